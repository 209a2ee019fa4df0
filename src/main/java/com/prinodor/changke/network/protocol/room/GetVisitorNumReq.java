/*
 * Requests the visitor count of a room, with room id and user id as tags 1 and 2.
 * GetVisitorNumResp answers with visitorNum under tag 3, plus result and msg.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvMsg(moduleId = 24576, msgCode = 57)
public class GetVisitorNumReq extends TlvReqSignal {
    /**
     * 房间id
     */
    @TlvSignalField(tag = 1,unsigned=Unsigned.UINT32)
    private Long roomId;

    /**
     * Like roomId, this is flagged UINT32; a Long is used because the unsigned range up to
     * 4294967295 does not fit an int.
     */
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long userId;

    /**
     * @return the roomId
     */
    public Long getRoomId() {
        return roomId;
    }


    /**
     * @return the userId
     */
    public Long getUserId() {
        return userId;
    }

    /**
     * @param roomId the roomId to set
     */
    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }


    /**
     * @param userId the userId to set
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * The no-argument constructor leaves both ids null until the setters run.
     */
    public GetVisitorNumReq() {
        super();
    }

    @Override
    public String toString() {
        return "GetVisitorNumReq{" +
                "roomId=" + roomId +
                ", userId=" + userId +
                '}';
    }
}
