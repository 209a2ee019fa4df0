/*
 * Reply to PraiseMVCommentReq on module 12288, code 22, with a Byte result code and a message.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 短视频评论点赞/取消点赞
 * 
 */
@TlvMsg(moduleId = 12288, msgCode = 22)
public class PraiseMVCommentResp extends TlvSignal
{

    /**
     * Null until setResult is called.
     */
    @TlvSignalField(tag = 1)
    private Byte result;// 0：成功；1：失败

    @TlvSignalField(tag = 2)
    private String msg;// 提示信息

    public String getMsg()
    {
        return msg;
    }

    public Byte getResult()
    {
        return result;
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
        // Only result appears in the text, and msg is not included.
        return "setMvCommentResp [result=" + result + "]";
    }
}
