/*
 * Request whose body holds a single user id field under tag 1.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 查询用户通知设置: sent as code 0x31 and answered by QueryNoticeConfResp, code 0x32.
 */
@TlvMsg(moduleId = 0x2000, msgCode = 0x31)
public class QueryNoticeConfReq extends TlvReqSignal {

    /**
     * With no unsigned option this Long is written as 8 signed bytes, not the 4-byte UINT32 form
     * the other user-id requests here use.
     */
    @TlvSignalField(tag = 1)
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "QueryNoticeConfReq{userId=" + userId +
                '}';
    }
}
