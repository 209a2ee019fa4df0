/*
 * Server-pushed notice that a connection is being closed, in module 24576, code 23, giving the
 * room id, a tick value and a reason text. Unlike the reply classes, it has no result or msg
 * fields.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 服务器端发起的断开连接消息
 *
 */
@TlvMsg(moduleId = 24576, msgCode = 23)
public class RoomKickNotify extends TlvSignal {

    /**
     * 房间id
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long roomId;
    /**
     * tick is at tag 2, unsigned 32-bit, and kept in a Long so values up to 4294967295 keep their
     * value; nothing in this class states its unit.
     */
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long tick;
    /**
     * 提示
     */
    @TlvSignalField(tag = 3)
    private String reason;

    public String getReason() {
        return reason;
    }

    public Long getRoomId() {
        return roomId;
    }

    public Long getTick() {
        return tick;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setTick(Long tick) {
        this.tick = tick;
    }

    /**
     * reason is quoted in the output, so an absent reason shows as 'null' rather than an empty
     * pair of quotes.
     */
    @Override
    public String toString() {
        return "RoomKickNotify{" +
                "roomId=" + roomId +
                ", tick=" + tick +
                ", reason='" + reason + '\'' +
                '}';
    }
}
