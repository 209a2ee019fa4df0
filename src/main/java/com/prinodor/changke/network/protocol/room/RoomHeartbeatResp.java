/*
 * Carries the reply to a heartbeat in module 20480, code 2: a result code and message text at tags
 * 208 and 209, plus a sequence id at tag 1. Each field is bound to its tag by its annotation and
 * exposed through plain getters and setters.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 心跳
 */
@TlvMsg(moduleId = 20480, msgCode = 2)
public class RoomHeartbeatResp extends TlvSignal {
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
    /**
     * 序列id
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long seqNo;

    public String getMsg() {
        return msg;
    }

    public Long getResult() {
        return result;
    }

    /**
     * seqNo is tagged as unsigned 32-bit, so it can reach 4294967295, which is past Integer's
     * limit; that is why it is a Long.
     */
    public Long getSeqNo() {
        return seqNo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Long result) {
        this.result = result;
    }

    public void setSeqNo(Long seqNo) {
        this.seqNo = seqNo;
    }

    @Override
    public String toString() {
        return "RoomHeartbeatResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", seqNo=" + seqNo +
                '}';
    }

}
