/*
 * Paged request for an expert's posts (code 0x07, module 0x7000), with the same fields as
 * FeedOnselfReq: userId, then index and pageSize under tags 0x02 and 0x03.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 查看达人的发布请求
 * 
 * 
 */
@TlvMsg(msgCode = 0x07, moduleId = 0x7000)
public class FeedValidateReq extends TlvReqSignal {

	@TlvSignalField(tag = 0x01)
	private long userId; // 用户ID

	/**
	 * index and pageSize are boxed Integer values that stay null until set. They have no comment
	 * here; the fields of the same names in FeedOnselfReq are commented as start position and rows
	 * per call.
	 */
	@TlvSignalField(tag = 0x02)
	private Integer index;

	@TlvSignalField(tag = 0x03)
	private Integer pageSize;

	public Integer getIndex() {
		return index;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public long getUserId() {
		return userId;
	}

	public void setIndex(Integer pIndex) {
		index = pIndex;
	}

	public void setPageSize(Integer pPageSize) {
		pageSize = pPageSize;
	}

	public void setUserId(long pUserId) {
		userId = pUserId;
	}

	@Override
	public String toString() {
		return "FeedValidateReq [userId=" + userId + ", index=" + index + ", pageSize=" + pageSize + "]";
	}
}
