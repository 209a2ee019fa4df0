/*
 * EventBus payload that MusicPlayer posts when a new load begins, carrying the track id and the
 * url it was handed.
 */
package com.prinodor.changke.ui.tvshow.music.service;

public class MusicSwitchEvent {
    private long mvId;
    private String picUrl;
    public MusicSwitchEvent(long mvId, String picUrl) {
        this.mvId = mvId;
        this.picUrl = picUrl;
    }

    public long getMvId() {
        return mvId;
    }

    @Override
    public String toString() {
        return "MusicSwitchEvent{" +
                "mvId=" + mvId +
                ", picUrl='" + picUrl + '\'' +
                '}';
    }
}
