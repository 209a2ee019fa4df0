/*
 * Receives a server push made of an id string, an unsigned type number and a raw JSON message. The
 * class keeps messageInfo as a string and does no parsing. UserPushReceiptReq has matching pushId
 * and type fields, which a caller can fill from this object.
 */
package com.prinodor.changke.network.protocol.push;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * Push sent by the server (module 0xa000, code 0x1). type 1 to 6 says which message class messageInfo (JSON) holds; the client answers with UserPushReceiptReq.
 */
@TlvMsg(moduleId = 0xa000, msgCode = 0x1)
public class UserPushInfoToUserResp extends TlvSignal {

    /**
     * pushId is a String, not a number, and has the same type as the pushId field of
     * UserPushReceiptReq.
     */
    @TlvSignalField(tag = 1)
    private String pushId;

    /**
     * Marked UINT32 and held as a Long, so compare it with 1L rather than 1 when testing type,
     * because Long.equals with an Integer argument is false.
     */
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long type;

    /**
     * Raw JSON text, which nothing here parses or validates.
     */
    @TlvSignalField(tag = 3)
    private String messageInfo;

    public String getMessageInfo() {
        return messageInfo;
    }

    public String getPushId() {
        return pushId;
    }

    public Long getType() {
        return type;
    }

    public void setMessageInfo(String messageInfo) {
        this.messageInfo = messageInfo;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setType(Long type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // messageInfo is printed whole, so logging this object prints the full JSON payload.
        return "UserPushInfoToUserResp{pushId='" + pushId + '\'' +
                ", type=" + type +
                ", messageInfo='" + messageInfo + '\'' +
                '}';
    }
}
