/*
 * Request to delete a published resource (code 0x01, module 0x7000), naming the user and the
 * resouceId to remove.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 删除发布资源请求
 * 
 * 
 */
@TlvMsg(msgCode = 0x01, moduleId = 0x7000)
public class FeedDeleteResouceReq extends TlvReqSignal {

	/**
	 * Both IDs are primitive long values, so an unset one reads 0 rather than null, unlike the
	 * boxed Long IDs in the dynamic requests.
	 */
	@TlvSignalField(tag = 0x01)
	private long userId; // 用户ID

	@TlvSignalField(tag = 0x02)
	private long resouceId; // 要删除的资源ID

	public long getResouceId() {
		return resouceId;
	}

	public long getUserId() {
		return userId;
	}

	public void setResouceId(long pResouceId) {
		resouceId = pResouceId;
	}

	public void setUserId(long pUserId) {
		userId = pUserId;
	}

	@Override
	public String toString() {
		return "FeedDeleteResouceReq [userId=" + userId + ", resouceId=" + resouceId + "]";
	}
}
