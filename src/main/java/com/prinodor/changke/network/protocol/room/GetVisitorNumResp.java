package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * Module 24576, code 64. result is UINT32. visitorNum under tag 3 has no unsigned option.
 */
@TlvMsg(moduleId = 24576, msgCode = 64)
public class GetVisitorNumResp extends TlvSignal {


    /**
     * 错误码
     */
    @TlvSignalField(tag = 208, unsigned = Unsigned.UINT32)
    private Long result;
    /**
     * 错误信息
     */
    @TlvSignalField(tag = 209)
    private String msg;

    /**
     * 当前房间游客人数
     */
    @TlvSignalField(tag = 3)
    private Long visitorNum;

    /**
     * @return the result
     */
    public Long getResult() {
        return result;
    }

    /**
     * @return the msg
     */
    public String getMsg() {
        return msg;
    }


    /**
     * @return the visitorNum
     */
    public Long getVisitorNum() {
        // Boxed, so this is null when the count was never set. Check before unboxing.
        return visitorNum;
    }


    /**
     * @param result the result to set
     */
    public void setResult(Long result) {
        this.result = result;
    }

    /**
     * @param msg the msg to set
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * @param visitorNum the visitorNum to set
     */
    public void setVisitorNum(Long visitorNum) {
        this.visitorNum = visitorNum;
    }

    public GetVisitorNumResp() {
        super();
    }

    @Override
    public String toString() {
        return "GetVisitorNumResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", visitorNum=" + visitorNum +
                '}';
    }
}
