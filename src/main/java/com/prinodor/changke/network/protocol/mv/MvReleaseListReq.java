/*
 * Request message that asks the server for a page of media a user has published, either short
 * videos or audio files depending on fileType. The TlvMsg annotation binds it to module 12288,
 * code 97, and MvReleaseListResp answers on code 98. Each annotated field is written under its tag
 * number, and the rest of the class is getters, setters and toString.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 自己发布MV列表或音频文件列表查询
 *
 */
@TlvMsg(moduleId = 12288, msgCode = 97)
public class MvReleaseListReq extends TlvReqSignal
{
    /**
     * Marked UINT32, so the Long can hold values from 0 to 4294967295, which a signed int could
     * not.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long userId;// 用户ID
    
    /**
     * Unlike the two user ids, it has no unsigned marker, so it travels as a signed value.
     */
    @TlvSignalField(tag = 2)
    private Long LastTime;// 最后一条的时间（不是第一页需要）。
    
    @TlvSignalField(tag = 3)
    private Integer pageSize;// 本页查询的数量
    
    @TlvSignalField(tag = 4)
    private Byte fileType;// 查询文件类型:1：短视频；2：音频文件

    @TlvSignalField(tag = 5, unsigned = Unsigned.UINT32)
    private Long CurUserId; //当前用户Id
    
    public Long getCurUserId() {
        return CurUserId;
    }

    public Byte getFileType() {
        return fileType;
    }

    public Long getLastTime() {
        return LastTime;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCurUserId(Long curUserId) {
        CurUserId = curUserId;
    }

    public void setFileType(Byte fileType) {
        this.fileType = fileType;
    }

    public void setLastTime(Long lastTime) {
        LastTime = lastTime;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "MvReleaseListReq{" +
                "userId=" + userId +
                ", LastTime=" + LastTime +
                ", pageSize=" + pageSize +
                ", fileType=" + fileType +
                ", CurUserId=" + CurUserId +
                '}';
    }


}
