/*
 * Reply in module 24576, code 52, with the result and msg pair at tags 208 and 209 used by the
 * other replies here, then a viewing time, a visit total and the type byte. Tag numbers only hold
 * within one message: tag 3 is mvName in RoomHistoryReq but mvTime here, and the type moves from
 * tag 4 to tag 5.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.io.Serializable;

/**
 * 获取视频访问量
 *
 */
@TlvMsg(moduleId = 24576, msgCode = 52)
public class RoomHistoryResp extends TlvSignal implements Serializable {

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
     * 视频观看时间
     */
    @TlvSignalField(tag = 3)
    private Long mvTime;
    /**
     * Visit total at tag 4; unlike result it has no unsigned setting. Like every field in this
     * class it has no initializer, so it stays null until set.
     */
    @TlvSignalField(tag = 4)
    private Long visitTotal;

    /**
     * 1查询视频访问量2删除观看的视频
     */
    @TlvSignalField(tag = 5)
    private Byte type;

    public String getMsg() {
        return msg;
    }

    public Long getMvTime() {
        return mvTime;
    }

    public Long getResult() {
        return result;
    }

    public Byte getType() {
        return type;
    }

    public Long getVisitTotal() {
        return visitTotal;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMvTime(Long mvTime) {
        this.mvTime = mvTime;
    }

    public void setResult(Long result) {
        this.result = result;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public void setVisitTotal(Long visitTotal) {
        this.visitTotal = visitTotal;
    }

    /**
     * A reply with result 0 and everything else unset prints as RoomHistoryResp{result=0,
     * msg='null', mvTime=null, visitTotal=null, type=null}.
     */
    @Override
    public String toString() {
        return "RoomHistoryResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", mvTime=" + mvTime +
                ", visitTotal=" + visitTotal +
                ", type=" + type +
                '}';
    }

}
