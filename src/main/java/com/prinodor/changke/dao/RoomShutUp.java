package com.prinodor.changke.dao;

/**
 * One mute ("禁言") of a user in a live room, stored so the room opens muted next time.
 */
public class RoomShutUp {

    private Long id;
    private Long roomId;
    private Long userId;

    public RoomShutUp() {
    }

    public RoomShutUp(Long roomId, Long userId) {
        this.roomId = roomId;
        this.userId = userId;
    }

    /**
     * Takes every column in order; RoomShutUpDao reads rows through it.
     */
    public RoomShutUp(Long id, Long roomId, Long userId) {
        this.id = id;
        this.roomId = roomId;
        this.userId = userId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRoomId() {
        return this.roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
