/*
 * Asks for the contributor ranking of one room on behalf of a user, with roomId, userId and
 * pageSize under tags 1 to 3. There is no page or index field, so only the size of the returned
 * list can be chosen.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 贡献榜: module 16384, code 9, answered by GiverRankListResp (code 10).
 */
@TlvMsg(moduleId = 16384, msgCode = 9)
public class GiverRankListReq extends TlvReqSignal {

    /**
     * Both ids are marked UINT32 and held as Longs, so either may be above 2147483647.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long roomId;

    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long userId;

    /**
     * pageSize is sent as set, with no bound applied here.
     */
    @TlvSignalField(tag = 3)
    private Integer pageSize;

    public Integer getPageSize() {
        return pageSize;
    }

    public Long getRoomId() {
        return roomId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Unset fields print as null.
        return "GiverRankListReq{roomId=" + roomId +
                ", userId=" + userId +
                ", pageSize=" + pageSize +
                '}';
    }
}
