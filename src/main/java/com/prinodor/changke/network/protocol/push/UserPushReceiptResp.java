/*
 * Holds the server's answer to a push receipt: an unsigned result code and a message string under
 * tags 1 and 2.
 */
package com.prinodor.changke.network.protocol.push;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * Reply to UserPushReceiptReq (code 0x2).
 */
@TlvMsg(moduleId = 0xa000, msgCode = 0x3)
public class UserPushReceiptResp extends TlvSignal {

    /**
     * The same UINT32 code shape as PresellResp; this class fixes no meaning for its values.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long result;

    @TlvSignalField(tag = 2)
    private String msg;

    public String getMsg() {
        return msg;
    }

    public Long getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Long result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // msg is quoted in the output and result is not.
        return "UserPushReceiptResp{result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
