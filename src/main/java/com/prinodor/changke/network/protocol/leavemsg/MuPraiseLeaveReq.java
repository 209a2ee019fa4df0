/*
 * Request with message code 102 of module 28672 naming muUserId, userId and toUserId, an int
 * isPraise and resouceId on tags 1 to 5.
 */
package com.prinodor.changke.network.protocol.leavemsg;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 28672 , msgCode = 102)
public class MuPraiseLeaveReq extends TlvReqSignal {
	@TlvSignalField(tag = 1)
	private long muUserId;
	
	@TlvSignalField(tag = 2)
	private long userId;
	
	@TlvSignalField(tag = 3)
	private long toUserId;
	
	/**
	 * Held as a plain int, so it defaults to 0 when never set.
	 */
	@TlvSignalField(tag = 4)
	private int isPraise;
	
	/**
	 * Integer, unlike the other four fields, so it alone can stay null when unset.
	 */
	@TlvSignalField(tag = 5)
	private Integer resouceId;

	public int getIsPraise() {
		return isPraise;
	}

	public long getMuUserId() {
		return muUserId;
	}
	
	public Integer getResouceId() {
		return resouceId;
	}

	public long getToUserId() {
		return toUserId;
	}

	public long getUserId() {
		return userId;
	}

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}

	public void setMuUserId(long muUserId) {
		this.muUserId = muUserId;
	}

	public void setResouceId(Integer resouceId) {
		this.resouceId = resouceId;
	}

	public void setToUserId(long toUserId) {
		this.toUserId = toUserId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// The text covers four fields, muUserId, userId, toUserId and isPraise; resouceId does not
		// appear in it.
		return "MuPraiseLeaveReq [muUserId=" + muUserId + ", userId=" + userId
				+ ", toUserId=" + toUserId + ", isPraise=" + isPraise + "]";
	}

}
