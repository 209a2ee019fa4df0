/*
 * Request message for a user's favourites list, bound to module 0x3000 and code 0x41. It names the
 * user whose list is wanted and, separately at tag 0x5, the logged-in user, along with the last
 * time, a page size and the favourite file type.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 获取用户收藏列表请求
 */
@TlvMsg(moduleId = 0x3000, msgCode = 0x41)
public class GetMvLikeReq extends TlvReqSignal {

    /**
     * 用户ID
     */
    @TlvSignalField(tag = 0x1)
    private Long userId;
    /**
     * 最后一个时间
     */
    @TlvSignalField(tag = 0x2)
    private Long LastTime;
    /**
     * 返回条数
     */
    @TlvSignalField(tag = 0x3)
    private Integer pageSize;

    /**
     * 用户收藏的类型
     */
    @TlvSignalField(tag = 0x4)
    private Byte fileType;

    /**
     * 当前登录用户Id
     */
    @TlvSignalField(tag = 0x5)
    private Long CurUserId;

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
        // No this. is needed: the parameter curUserId and the field CurUserId differ in case,
        // which Java treats as different names, so the assignment writes the field.
        CurUserId = curUserId;
    }

    public void setFileType(Byte fileType) {
        this.fileType = fileType;
    }

    public void setLastTime(Long lastTime) {
        // Same case distinction as setCurUserId: lastTime is the parameter and LastTime the field.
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
        return "GetMvLikeReq{" +
                "userId=" + userId +
                ", LastTime=" + LastTime +
                ", pageSize=" + pageSize +
                ", fileType=" + fileType +
                ", CurUserId=" + CurUserId +
                '}';
    }
}
