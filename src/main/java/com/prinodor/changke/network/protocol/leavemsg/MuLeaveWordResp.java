/*
 * Reply with message code 99 of module 28672 holding an int result, a list of LeaveWordInfo
 * entries, an int size and muUserId on tags 1 to 4.
 */
package com.prinodor.changke.network.protocol.leavemsg;

import com.prinodor.changke.network.protocol.model.LeaveWordInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 28672 , msgCode = 99)
public class MuLeaveWordResp extends TlvSignal {

    @TlvSignalField(tag = 1)
    private int result;
    
    /**
     * The only reference-typed field here, so it is the one that may be null; getListInfo hands
     * back the stored list, not a copy.
     */
    @TlvSignalField(tag = 2)
    private List<LeaveWordInfo> listInfo;
    
    /**
     * Kept apart from listInfo; nothing in this class ties it to the list's length.
     */
    @TlvSignalField(tag = 3)
    private int size;
    
    @TlvSignalField(tag = 4)
    private long muUserId;

	public List<LeaveWordInfo> getListInfo() {
		return listInfo;
	}

	public long getMuUserId() {
		return muUserId;
	}

	public int getResult() {
		return result;
	}

	public int getSize() {
		return size;
	}

	public void setListInfo(List<LeaveWordInfo> listInfo) {
		this.listInfo = listInfo;
	}

	public void setMuUserId(long muUserId) {
		this.muUserId = muUserId;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public String toString() {
		return "MuLeaveWordResp [result=" + result + ", listInfo=" + listInfo
				+ ", size=" + size + ", muUserId=" + muUserId + "]";
	}
    
}
