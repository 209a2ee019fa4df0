/*
 * Response to PlayHistoryReq on module 12288, code 82. It carries a result code, a message, the
 * page of MediaInfo records and the queried fileType. Its field layout and tags are the same as in
 * MvReleaseListResp, and only the list field's name differs.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

/**
 * 播放记录查询
 *
 */
@TlvMsg(moduleId = 12288, msgCode = 82)
public class PlayHistoryResp extends TlvSignal
{
    /**
     * This is an Integer result, and playHistoryList should only be read once it is 0.
     */
    @TlvSignalField(tag = 1)
    private Integer result;// 0：成功；1：失败

    @TlvSignalField(tag = 2)
    private String msg;// 提示信息

    /**
     * The setter stores the caller's list reference itself and the getter returns it, so the list
     * is shared rather than copied.
     */
    @TlvSignalField(tag = 3)
    private List<MediaInfo> playHistoryList;// 播放记录列表,只有当result为0时才使用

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

    public List<MediaInfo> getPlayHistoryList()
    {
        return playHistoryList;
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

    public void setPlayHistoryList(List<MediaInfo> playHistoryList)
    {
        this.playHistoryList = playHistoryList;
    }

    public void setResult(Integer result)
    {
        this.result = result;
    }

    @Override
    public String toString()
    {
        return "PlayHistoryResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", playHistoryList=" + playHistoryList +
                ", fileType=" + fileType +
                '}';
    }
}
