/*
 * Requests one page of comments for a user as three tagged TLV fields, with index and pageSize
 * together choosing the page. The reply arrives as MyselfComentResp, and this class does nothing
 * beyond storing the values.
 */
package com.prinodor.changke.network.protocol.notification;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 查询评论: module 0x7000, code 0x27, answered by MyselfComentResp (0x28).
 */
@TlvMsg(moduleId = 0x7000, msgCode = 0x27)
public class MyselfComentReq extends TlvReqSignal {

    /**
     * Marked UINT32 and held as a Long, so user ids up to 4294967295 stay positive.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long userId;

    /**
     * index is sent as it was set, with no range or sign check here, so a negative value goes out
     * unchanged.
     */
    @TlvSignalField(tag = 2)
    private Integer index;

    @TlvSignalField(tag = 3)
    private Integer pageSize;

    public Integer getIndex() {
        return index;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Long getUserId() {
        return userId;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // The same userId, index and pageSize layout under tags 1 to 3 also appears in
        // MyselfLikeReq and SysMsgReq.
        return "MyselfComentReq{userId=" + userId +
                ", index=" + index +
                ", pageSize=" + pageSize +
                '}';
    }
}
