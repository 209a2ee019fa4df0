/*
 * Reply to PraiseMVReq on module 12288, code 6, returning a result code, a message and an isLike
 * flag.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 短视频点赞或取消点赞
 * 
 */
@TlvMsg(moduleId = 12288, msgCode = 6)
public class PraiseMVResp extends TlvSignal
{
    @TlvSignalField(tag = 1)
    private Byte result;// 0：成功；1：失败

    @TlvSignalField(tag = 2)
    private String msg;// 提示信息

    /**
     * This is a primitive byte, so it reads 0 when the response never set it, while result and msg
     * stay null.
     */
    @TlvSignalField(tag = 3)
    private byte isLike;// 是否点赞:1: 点赞,0:取消点赞

    public byte getIsLike() {
        return isLike;
    }

    public String getMsg()
    {
        return msg;
    }

    public Byte getResult()
    {
        return result;
    }

    public void setIsLike(byte isLike) {
        this.isLike = isLike;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public void setResult(Byte result)
    {
        this.result = result;
    }

    @Override
    public String toString()
    {
        // Lists isLike first, ahead of result and msg, which differs from the tag order.
        return "PraiseMVResp{" +
                "isLike=" + isLike +
                ", result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
