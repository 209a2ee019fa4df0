/*
 * Request in module 24576, code 69, to start a live stream, carrying the host's user id at tag 1
 * and the live room name at tag 2. RoomOpenResp, code 70, carries the answer.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 开启直播
 *
 */
@TlvMsg(moduleId = 24576, msgCode = 69)
public class RoomOpenReq extends TlvReqSignal {
    /**
     * 主播云娃id
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long userId;
    /**
     * 直播间名称
     */
    @TlvSignalField(tag = 2)
    private String liveName;

    public String getLiveName() {
        return liveName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * liveName is printed inside single quotes, so a null name shows as 'null' while a null userId
     * shows bare as null.
     */
    @Override
    public String toString() {
        return "RoomOpenReq{" +
                "userId=" + userId +
                ", liveName='" + liveName + '\'' +
                '}';
    }
}
