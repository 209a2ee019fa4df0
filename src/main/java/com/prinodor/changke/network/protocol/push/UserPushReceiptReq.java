/*
 * Reports back to the server on a push, identified by pushId, with an unsigned result and the push
 * type under tags 1 to 3. The field types match UserPushInfoToUserResp, so a received push's
 * pushId and type can be copied straight into the setters.
 */
package com.prinodor.changke.network.protocol.push;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 推送的反馈: module 0xa000, code 0x2, answered by UserPushReceiptResp (0x3).
 */
@TlvMsg(moduleId = 0xa000, msgCode = 0x2)
public class UserPushReceiptReq extends TlvReqSignal {

    @TlvSignalField(tag = 1)
    private String pushId;

    /**
     * A UINT32 result held as a Long; no set of allowed values is defined here.
     */
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long result;

    /**
     * type is tag 3 here but tag 2 in UserPushInfoToUserResp, because tags are counted per
     * message.
     */
    @TlvSignalField(tag = 3, unsigned = Unsigned.UINT32)
    private Long type;

    public String getPushId() {
        return pushId;
    }

    public Long getResult() {
        return result;
    }

    public Long getType() {
        return type;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setResult(Long result) {
        this.result = result;
    }

    public void setType(Long type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "UserPushReceiptReq{pushId='" + pushId + '\'' +
                ", result=" + result +
                ", type=" + type +
                '}';
    }
}
