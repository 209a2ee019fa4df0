/*
 * Reply to QueryMvInfoReq on module 12288, code 2, holding a Byte result code, a message and a
 * QueryMVInfo record with the item's details.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.protocol.model.QueryMVInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 查询短视频或音频信息
 *
 */
@TlvMsg(moduleId = 12288, msgCode = 2)
public class QueryMvInfoResp extends TlvSignal
{

    @TlvSignalField(tag = 1)
    private Byte result;// 返回结果，0：成功；1：失败

    @TlvSignalField(tag = 2)
    private String msg;// 提示信息

    /**
     * This is only meaningful when result is 0, so check result before use. The setter keeps the
     * reference it is passed rather than a copy.
     */
    @TlvSignalField(tag = 3)
    private QueryMVInfo mvInfo;// 短视频或音频信息,只有result=0时才填

    public String getMsg()
    {
        return msg;
    }

    public QueryMVInfo getMvInfo()
    {
        return mvInfo;
    }

    public Byte getResult()
    {
        return result;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public void setMvInfo(QueryMVInfo mvInfo)
    {
        this.mvInfo = mvInfo;
    }

    public void setResult(Byte result)
    {
        this.result = result;
    }

    @Override
    public String toString()
    {
        // Includes the nested mvInfo through its own toString, and leaves msg unquoted.
        return "QueryMvInfoResp [result=" + result + ", msg=" + msg + ", mvInfo=" + mvInfo + "]";
    }
}
