/*
 * Request in module 24576, code 51, naming a user, a room and a video, plus a type byte that picks
 * between querying the video's view count and deleting the watched video. RoomHistoryResp uses
 * code 52 in the same module.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 获取历史视频，获取视频的访问量
 */
@TlvMsg(moduleId = 24576, msgCode = 51)
public class RoomHistoryReq extends TlvReqSignal {
    /**
     * 云娃id
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long userId;
    /**
     * 房间id
     */
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long roomId;
    /**
     * 视频名称
     */
    @TlvSignalField(tag = 3)
    private String mvName;
    /**
     * 1查询视频访问量2删除观看的视频
     */
    @TlvSignalField(tag = 4)
    private Byte type;

    public String getMvName() {
        return mvName;
    }

    public Long getRoomId() {
        return roomId;
    }

    /**
     * type is a signed Byte with no unsigned setting, so only -128 to 127 fit; the two listed
     * values, 1 and 2, lie well inside that range.
     */
    public Byte getType() {
        return type;
    }

    public Long getUserId() {
        return userId;
    }

    public void setMvName(String mvName) {
        this.mvName = mvName;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Strings are wrapped in single quotes, so an unset mvName prints as 'null', while the numbers
     * and the type byte print bare.
     */
    @Override
    public String toString() {
        return "RoomHistoryReq{" +
                "userId=" + userId +
                ", roomId=" + roomId +
                ", mvName='" + mvName + '\'' +
                ", type=" + type +
                '}';
    }
}
