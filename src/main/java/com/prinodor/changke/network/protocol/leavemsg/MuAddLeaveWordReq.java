/*
 * Request with message code 100 in module 28672 that carries a leaveWord text on tag 3 together
 * with two user ids, muUserId on tag 1 and usreId on tag 2.
 */
package com.prinodor.changke.network.protocol.leavemsg;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 28672 , msgCode = 100)
public class MuAddLeaveWordReq extends TlvReqSignal {
	/**
	 * Both ids are primitive long, so an unset id reads as 0, never null.
	 */
	@TlvSignalField(tag = 1)
	private long muUserId;

	@TlvSignalField(tag = 2)
	private long usreId;

	@TlvSignalField(tag = 3)
	private String leaveWord;

	/**
	 * 内容
	 * @return
	 */
	public String getLeaveWord() {
		return leaveWord;
	}

	/**
	 * muid
	 * @return
	 */
	public long getMuUserId() {
		return muUserId;
	}

	/**
	 * 留言者用户id
	 * @return
	 */
	public long getUsreId() {
		return usreId;
	}

	public void setLeaveWord(String leaveWord) {
		this.leaveWord = leaveWord;
	}

	public void setMuUserId(long muUserId) {
		this.muUserId = muUserId;
	}

	public void setUsreId(long usreId) {
		this.usreId = usreId;
	}

	@Override
	public String toString() {
		// A null leaveWord is printed as the text null by string concatenation.
		return "MuAddLeaveWordReq [muUserId=" + muUserId + ", usreId=" + usreId
				+ ", leaveWord=" + leaveWord + "]";
	}

}
