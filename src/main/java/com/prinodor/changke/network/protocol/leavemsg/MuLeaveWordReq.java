/*
 * Request with message code 98 of module 28672 whose four tagged fields are two user ids, index
 * and pagaSize; all are primitives, so any field left unset reads as 0.
 */
package com.prinodor.changke.network.protocol.leavemsg;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 拉取留言(分页)
 */
@TlvMsg(moduleId = 28672 , msgCode = 98)
public class MuLeaveWordReq extends TlvReqSignal {

    @TlvSignalField(tag = 1)
    private long muUserId;
    
    @TlvSignalField(tag = 2)
    private long usreId;
    
    /**
     * Nothing in this class checks its range, so any int the caller sets, negative included, is
     * kept as is; the same holds for pagaSize.
     */
    @TlvSignalField(tag = 3)
    private int index;
    
    @TlvSignalField(tag = 4)
    private int pagaSize;
    
	public int getIndex() {
		return index;
	}
	public long getMuUserId() {
		return muUserId;
	}
	public int getPagaSize() {
		return pagaSize;
	}
	public long getUsreId() {
		return usreId;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public void setMuUserId(long muUserId) {
		this.muUserId = muUserId;
	}
	public void setPagaSize(int pagaSize) {
		this.pagaSize = pagaSize;
	}
	public void setUsreId(long usreId) {
		this.usreId = usreId;
	}
	@Override
	public String toString() {
		// Lists all four fields, e.g. MuLeaveWordReq [muUserId=1, usreId=2, index=0, pagaSize=20].
		return "MuLeaveWordReq [muUserId=" + muUserId + ", usreId=" + usreId
				+ ", index=" + index + ", pagaSize=" + pagaSize + "]";
	}
    
}
