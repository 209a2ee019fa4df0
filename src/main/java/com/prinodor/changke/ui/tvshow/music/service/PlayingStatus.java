/*
 * Event that MusicPlayer's playing-changed listener posts on each change, carrying whether
 * playback is now running.
 */
package com.prinodor.changke.ui.tvshow.music.service;

public class PlayingStatus {
    public boolean playing;

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean getPlaying() {
        return playing;
    }

    @Override
    public String toString() {
        return "PlayingStatus{" +
                "isPlaying=" + playing +
                '}';
    }
}
