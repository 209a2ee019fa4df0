/*
 * Holds the reply at module 0x2000, code 0x10: an Integer result and a message under tags 1 and 2.
 * It declares no constructor, so the default public no-argument one applies, and its toString
 * prints both fields.
 */
package com.prinodor.changke.network.protocol.sms;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 0x2000, msgCode = 0x10)
public class UserValidateResp extends TlvSignal {
    @TlvSignalField(tag = 1)
    private Integer result;
    @TlvSignalField(tag = 2)
    private String msg;


    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "UserValidateResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
