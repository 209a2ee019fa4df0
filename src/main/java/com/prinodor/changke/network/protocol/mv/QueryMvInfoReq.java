/*
 * Request for the details of one short video or audio item, bound to module 12288, code 1, with
 * QueryMvInfoResp answering on code 2. It sends the item id, the requesting user and the fileType.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 查询短视频或音频信息
 *
 */
@TlvMsg(moduleId = 12288, msgCode = 1)
public class QueryMvInfoReq extends TlvReqSignal
{
    /**
     * 短视频或音频ID，必填
     */
    @TlvSignalField(tag = 1)
    private Long mvId;

    /**
     * 用户ID，必填
     */
    @TlvSignalField(tag = 2)
    private Long userId;

    /**
     * 查询文件类型:1：短视频；2：音频文件
     */
    @TlvSignalField(tag = 3)
    private Byte fileType;

    public Byte getFileType()
    {
        return fileType;
    }

    /**
     * Neither the getters nor the setters check for null, so making sure the required ids are set
     * is up to the caller.
     */
    public Long getMvId()
    {
        return mvId;
    }

    public Long getUserId()
    {
        return userId;
    }

    public void setFileType(Byte fileType)
    {
        this.fileType = fileType;
    }

    public void setMvId(Long mvId)
    {
        this.mvId = mvId;
    }

    public void setUserId(Long userId)
    {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints fileType first, ahead of the two ids.
        return "QueryMvInfoReq{" +
                "fileType=" + fileType +
                ", mvId=" + mvId +
                ", userId=" + userId +
                '}';
    }
}
