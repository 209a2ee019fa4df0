/*
 * Holds the answer to a presale request: an unsigned result code at tag 1 and a message at tag 2.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 预购返回: module 16384, code 8, the reply to PresellReq (code 7).
 */
@TlvMsg(moduleId = 16384, msgCode = 8)
public class PresellResp extends TlvSignal {

    /**
     * Held as a Long, so compare it with 0L or use longValue(), because Long.equals with an
     * Integer argument is false.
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
        // msg is quoted and result is not.
        return "PresellResp{result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
