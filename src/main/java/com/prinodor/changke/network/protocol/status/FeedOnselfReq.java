/*
 * Paged request for the user's own posts (code 0x03, module 0x7000). userId picks the owner, index
 * the start position and pageSize the number of rows per call.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 查看自己的发布请求
 * 
 * 
 */
@TlvMsg(msgCode = 0x03, moduleId = 0x7000)
public class FeedOnselfReq extends TlvReqSignal {

	@TlvSignalField(tag = 0x01)
	private long userId; // 用户ID

	/**
	 * index and pageSize are boxed Integer values that read null until set, while userId is a
	 * primitive long that starts at 0. For example, index 20 with pageSize 10 asks for ten rows
	 * from position 20.
	 */
	@TlvSignalField(tag = 0x02)
	private Integer index; // 查询起始位置

	@TlvSignalField(tag = 0x03)
	private Integer pageSize; // 一次取的条数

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
		return "FeedOnselfReq [userId=" + userId + ", index=" + index + ", pageSize=" + pageSize + "]";
	}
}
