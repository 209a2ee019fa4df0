/*
 * Response under module 0x2000, code 0x28, carrying an Integer result, a message and a list of
 * Opinion entries at tags 1 to 3.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.protocol.model.Opinion;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 0x2000, msgCode = 0x28)
public class GetOpinionResp extends TlvSignal {

    @TlvSignalField(tag = 1)
    private Integer result;

    @TlvSignalField(tag = 2)
    private String msg;

    @TlvSignalField(tag = 3)
    private List<Opinion> opinions;

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this response. It
     * is null until setOpinions is called.
     */
    public List<Opinion> getOpinions() {
        return opinions;
    }

    /**
     * Boxed, so null is returned when no result has been set.
     */
    public Integer getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOpinions(List<Opinion> opinions) {
        this.opinions = opinions;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "GetOpinionResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", opinions=" + opinions +
                '}';
    }
}
