/*
 * Reply with message code 103 of module 28672 carrying isPraise on tag 1 and result on tag 2, both
 * primitive ints that read 0 when unset.
 */
package com.prinodor.changke.network.protocol.leavemsg;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 28672 , msgCode = 103)
public class MuPraiseLeaveResp extends TlvSignal {
	@TlvSignalField(tag = 1)
	private int isPraise;
	
	@TlvSignalField(tag = 2)
	private int result;

	public int getIsPraise() {
		return isPraise;
	}

	public int getResult() {
		return result;
	}

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}

	public void setResult(int result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// Prints isPraise before result, in tag order, e.g. MuPraiseLeaveResp [isPraise=1,
		// result=0].
		return "MuPraiseLeaveResp [isPraise=" + isPraise + ", result=" + result
				+ "]";
	}
	
}
