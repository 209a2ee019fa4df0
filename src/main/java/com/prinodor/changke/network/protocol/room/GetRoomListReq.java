/*
 * Carries only a user id, at tag 1, for the room-list request.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * Module 24576, code 33. GetRoomListResp uses code 34.
 */
@TlvMsg(moduleId = 24576, msgCode = 33)
public class GetRoomListReq extends TlvReqSignal {

    /**
     * Marked UINT32, and the Long type lets ids up to 4294967295 stay positive.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // A null userId prints as userId=null.
        return "GetRoomListReq{userId=" + userId +
                '}';
    }
}
