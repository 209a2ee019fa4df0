/*
 * Request for a page of a user's play history filtered by fileType, bound to module 12288, code
 * 81, with PlayHistoryResp answering on code 82. Its fields match MvReleaseListReq one for one,
 * with the same tags, order and paging fields: a page size plus the time of the last entry already
 * received.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 播放记录查询
 *
 */
@TlvMsg(moduleId = 12288, msgCode = 81)
public class PlayHistoryReq extends TlvReqSignal
{
    /**
     * The UINT32 marker lets the Long carry the full unsigned 32-bit range, up to 4294967295.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long userId;// 用户ID
    @TlvSignalField(tag = 2)
    private Long LastTime;// 最后一条的时间（不是第一页需要）。

    @TlvSignalField(tag = 3)
    private Integer pageSize;// 本页查询的数量

    /**
     * This is a primitive byte, unlike the boxed Byte in MvReleaseListReq, so it is 0 rather than
     * null when setFileType is never called.
     */
    @TlvSignalField(tag = 4)
    private byte fileType;// 查询文件类型:1：短视频；2：音频文件

    @TlvSignalField(tag = 5, unsigned = Unsigned.UINT32)
    private Long CurUserId; //当前用户Id

    public Long getCurUserId() {
        return CurUserId;
    }

    public byte getFileType() {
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

    public void setFileType(byte fileType) {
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
        return "PlayHistoryReq{" +
                "userId=" + userId +
                ", LastTime=" + LastTime +
                ", pageSize=" + pageSize +
                ", fileType=" + fileType +
                ", CurUserId=" + CurUserId +
                '}';
    }
}
