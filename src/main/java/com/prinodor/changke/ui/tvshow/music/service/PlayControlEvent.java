/*
 * Event whose paused flag makes MusicPlayer pause when true and play otherwise.
 */
package com.prinodor.changke.ui.tvshow.music.service;

public class PlayControlEvent {
    public boolean paused;

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }
}
