/*
 * Guest login reply: a result code, a message and the user id the server assigned, each set only
 * when its tag is present in the packet.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * Reply to VisitorLoginReq (code 0x7) with the visitor id the server gave.
 */
@TlvMsg(moduleId = 0x2000, msgCode = 0x8)
public class VisitorLoginResp extends TlvSignal {

    /**
     * Plain Integer, four signed bytes when written.
     */
    @TlvSignalField(tag = 1)
    private Integer result;

    @TlvSignalField(tag = 2)
    private String msg;

    /**
     * Read as up to 4 unsigned bytes into a Long, so ids from 2147483648 to 4294967295 stay
     * positive.
     */
    @TlvSignalField(tag = 3, unsigned = Unsigned.UINT32)
    private Long userId;

    public String getMsg() {
        return msg;
    }

    public Integer getResult() {
        return result;
    }

    public Long getUserId() {
        return userId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "VisitorLoginResp{result=" + result +
                ", msg='" + msg + '\'' +
                ", userId=" + userId +
                '}';
    }
}
