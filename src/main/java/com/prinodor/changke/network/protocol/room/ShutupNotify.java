/*
 * Notice in module 20480, code 18, that a user has been muted, holding only the result and msg
 * pair at tags 208 and 209 that the reply classes here also use.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 禁言
 */
@TlvMsg(moduleId = 20480, msgCode = 18)
public class ShutupNotify extends TlvSignal {

    /**
     * 请求结果
     */
    @TlvSignalField(tag = 208, unsigned = Unsigned.UINT32)
    private Long result;
    /**
     * 请求结果
     */
    @TlvSignalField(tag = 209)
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

    /**
     * result is unsigned 32-bit in a Long, so codes up to 4294967295 keep their value; toString
     * prints it bare and msg in quotes.
     */
    public void setResult(Long result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ShutupNotify{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
