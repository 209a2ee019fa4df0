/*
 * Request under module 0x6000, code 0x37, naming the querying user and the user whose live state
 * is checked. CheckUserLiveResp, code 0x38 in the same module, holds the answer.
 */
package com.prinodor.changke.network.protocol.user;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 当前用户用于检查某个用户是否在播的消息
 */
@TlvMsg(moduleId = 0x6000, msgCode = 0x37) public class CheckUserLiveReq extends TlvReqSignal {

    /**
     * UINT32 marks both ids as unsigned 32-bit values, whose range of 0 to 4294967295 exceeds int,
     * which is why they are held in Long.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32) private Long userId;    //查询者用户id
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32) private Long checkUid;  //需要检查直播状态的用户

    public Long getCheckUid() {
        return checkUid;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCheckUid(Long checkUid) {
        this.checkUid = checkUid;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override public String toString() {
        return "CheckUserLiveReq{" + "userId=" + userId + ", checkUid=" + checkUid + '}';
    }
}
