/*
 * Response under module 0x2000, code 0x14, answering SetUserInfoReq with a result code and message
 * at tags 1 and 2.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 0x2000 , msgCode = 0x14)
public class SetUserInfoResp extends TlvSignal{

    @TlvSignalField(tag = 1)
    private Integer result;

    @TlvSignalField(tag = 2)
    private String msg;

    public String getMsg() {
        return msg;
    }

    /**
     * Unboxes the stored Integer, so it throws NullPointerException if result was never set.
     */
    public int getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "SetUserInfoResp:{" +
                "result:" + result +
                "|msg:" +msg +
                "}";
    }

}
