/*
 * Response to MvReleaseListReq on module 12288, code 98. It carries a result code, a message, the
 * page of MediaInfo entries and the fileType that was queried. Callers should check result before
 * reading the list, since the list is only meaningful when result is 0.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

/**
 * 自己发布MV列表或音频文件列表查询
 *
 */
@TlvMsg(moduleId = 12288, msgCode = 98)
public class MvReleaseListResp extends TlvSignal
{
    /**
     * Declared as Integer here, while several other responses in this package declare result as
     * Byte.
     */
    @TlvSignalField(tag = 1)
    private Integer result;// 0：成功；1：失败

    @TlvSignalField(tag = 2)
    private String msg;// 提示信息

    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * a change made through either side shows in the other.
     */
    @TlvSignalField(tag = 3)
    private List<MediaInfo> mvReleaseList;// 我发布的短视频列表,只有当result为0时才使用

    @TlvSignalField(tag = 4)
    private Byte fileType;// 查询文件类型:1：短视频；2：音频文件

    public Byte getFileType()
    {
        return fileType;
    }

    public String getMsg()
    {
        return msg;
    }

    public List<MediaInfo> getMvReleaseList()
    {
        return mvReleaseList;
    }

    public Integer getResult()
    {
        return result;
    }

    public void setFileType(Byte fileType)
    {
        this.fileType = fileType;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public void setMvReleaseList(List<MediaInfo> mvReleaseList)
    {
        this.mvReleaseList = mvReleaseList;
    }

    public void setResult(Integer result)
    {
        this.result = result;
    }

    @Override
    public String toString()
    {
        return "MvReleaseListResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", mvReleaseList=" + mvReleaseList +
                ", fileType=" + fileType +
                '}';
    }
}
