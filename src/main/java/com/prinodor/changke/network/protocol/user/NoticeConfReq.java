/*
 * Request under module 0x2000, code 0x23, carrying a user id and two Byte values, confItem and
 * status, at tags 1 to 3. NoticeConfResp, code 0x24, is the matching reply.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 0x2000, msgCode = 0x23) public class NoticeConfReq extends TlvReqSignal {

    @TlvSignalField(tag = 1) private Long userId;

    /**
     * Byte holds any value from -128 to 127. All three fields are boxed and stay null until set.
     */
    @TlvSignalField(tag = 2) private Byte confItem;

    @TlvSignalField(tag = 3) private Byte status;

    public Byte getConfItem() {
        return confItem;
    }

    public Byte getStatus() {
        return status;
    }

    public Long getUserId() {
        return userId;
    }

    public void setConfItem(Byte confItem) {
        this.confItem = confItem;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override public String toString() {
        return "NoticeConfReq{" + "userId='" + userId + '\'' + ", confItem=" + confItem + ", status=" + status + '}';
    }

}
