/*
 * Request message registered under module 0x7000, code 0x21. It carries a resource id, an action
 * type and two int values named index and pageSize, bound to tags 1 to 4 by TlvSignalField. It
 * extends TlvReqSignal, and its getters and setters only read and write those fields.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 0x7000, msgCode = 0x21) public class ShowPraiseUserReq extends TlvReqSignal {

    /**
     * Boxed Long, so it stays null until setResouceId is called, while the three int fields below
     * default to 0.
     */
    @TlvSignalField(tag = 1) private Long resouceId;//资源ID

    @TlvSignalField(tag = 2) private int actionType;

    @TlvSignalField(tag = 3) private int index;

    @TlvSignalField(tag = 4) private int pageSize;

    public int getActionType() {
        return actionType;
    }

    public int getIndex() {
        return index;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Long getResouceId() {
        return resouceId;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResouceId(Long resouceId) {
        this.resouceId = resouceId;
    }

    @Override public String toString() {
        return "ShowPraiseUserReq [resouceId=" + resouceId + ", actionType=" + actionType + ", index=" + index + ", pageSize=" + pageSize + "]";
    }

}
