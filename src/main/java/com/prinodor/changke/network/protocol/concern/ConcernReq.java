/*
 * Request message for module 0x8000, code 1, carrying the two user ids described below and an
 * operation type under tag 3.
 */
package com.prinodor.changke.network.protocol.concern;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 关注用户
 */
@TlvMsg(moduleId = 0x8000, msgCode = 1)
public class ConcernReq extends TlvReqSignal {
	/**
	 * 自己用户ID
	 */
	@TlvSignalField(tag = 1)
	private Long userId;
	/**
	 * 被关注用户ID
	 */
	@TlvSignalField(tag = 2)
	private Long uids;
	
	/**
	 * A primitive, unlike the Long fields, so it reads as 0 rather than null when never set.
	 */
	@TlvSignalField(tag = 3)
	private int type ;
	

	public int getType() {
		return type;
	}

	public Long getUids() {
		return uids;
	}

	public Long getUserId() {
		return userId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUids(Long uids) {
		this.uids = uids;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "ConcernReq{" +
				"userId=" + userId +
				", uids=" + uids +
				", type=" + type +
				'}';
	}
}
