/*
 * Response under module 0x2000, code 0x26, holding a boxed result code and message at tags 1 and
 * 2.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 0x2000, msgCode = 0x26)
public class OpinionResp extends TlvSignal {
    @TlvSignalField(tag = 1)
    private Integer result;

    @TlvSignalField(tag = 2)
    private String msg;

    public String getMsg() {
        return msg;
    }

    /**
     * Boxed Integer returned as stored, so null means no result was set.
     */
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
        return "HelpResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
