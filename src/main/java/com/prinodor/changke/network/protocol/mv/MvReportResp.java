/*
 * Reply to MvReportReq on module 12288, code 8, holding a Byte result code and a message.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 短视频或音频 举报
 *
 */
@TlvMsg(moduleId = 12288, msgCode = 8)
public class MvReportResp extends TlvSignal
{
    /**
     * This is a boxed Byte, so it stays null until setResult is called.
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
        // Only result is included in the text, and msg is left out.
        return "UpMvLikeResp [result=" + result + "]";
    }
}
