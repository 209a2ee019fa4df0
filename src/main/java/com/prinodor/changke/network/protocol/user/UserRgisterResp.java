/*
 * Registration reply holding only a result code and a message. The codec builds it with its
 * no-argument constructor and then fills the fields by tag.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * Reply to UserRgisterReq (code 0x1); result 0 means registered.
 */
@TlvMsg(moduleId = 0x2000, msgCode = 0x2)
public class UserRgisterResp extends TlvSignal {

    /**
     * Stays null when the packet has no tag 1, since readBody sets only the fields whose tags
     * appear.
     */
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
        return "UserRgisterResp{result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
