/*
 * Request message for MVs related to a given one, bound to module 0x3000 and code 0x3, carrying
 * the MV id, the user id and an MV style string at tags 0x1 to 0x3.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 获取关联mv请求
 */
@TlvMsg(moduleId = 0x3000, msgCode = 0x3)
public class GetRelatedMvReq extends TlvReqSignal {

    /**
     * MV文件ID
     */
    @TlvSignalField(tag = 0x1)
    private Long mvId;

    /**
     * 用户id
     */
    @TlvSignalField(tag = 0x2)
    private Long userId;

    /**
     * MV风格
     */
    @TlvSignalField(tag = 0x3)
    private String mvStyle;

    public String getMvStyle() {
        return mvStyle;
    }

    /**
     * The accessors spell the ids as getMvid, setMvid, getUserid and setUserid while the fields
     * are mvId and userId, so callers must use these spellings.
     */
    public Long getMvid() {
        return mvId;
    }

    public Long getUserid() {
        return userId;
    }

    public void setMvStyle(String mvStyle) {
        this.mvStyle = mvStyle;
    }

    public void setMvid(Long mvid) {
        this.mvId = mvid;
    }

    public void setUserid(Long userid) {
        this.userId = userid;
    }

    @Override
    public String toString() {
        return "GetRelatedMvReq [mvId=" + mvId + ", userId=" + userId
                + ", mvStyle=" + mvStyle + "]";
    }
}
