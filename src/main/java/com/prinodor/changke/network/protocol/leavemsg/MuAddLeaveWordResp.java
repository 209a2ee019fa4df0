/*
 * Reply with message code 101 of module 28672, pairing an int result on tag 1 with a LeaveWordInfo
 * object on tag 2.
 */
package com.prinodor.changke.network.protocol.leavemsg;

import com.prinodor.changke.network.protocol.model.LeaveWordInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 28672 , msgCode = 101)
public class MuAddLeaveWordResp extends TlvSignal {

    /**
     * Primitive int, so it defaults to 0 when never set.
     */
    @TlvSignalField(tag = 1)
    private int result;
    
    @TlvSignalField(tag = 2)
    private LeaveWordInfo info;

	public LeaveWordInfo getInfo() {
		return info;
	}

	public int getResult() {
		return result;
	}

	public void setInfo(LeaveWordInfo info) {
		this.info = info;
	}

	public void setResult(int result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// Appends info through its own toString, or null when info is absent.
		return "MuAddLeaveWordResp [result=" + result + ", info=" + info + "]";
	}
    
}
