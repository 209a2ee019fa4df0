/*
 * Hands out the shared MusicPlayer as its binder, asks for music-stream audio focus on each start
 * command, and pauses playback when focus is lost. On destroy it releases the player and gives up
 * focus. The player itself is a singleton, so this service only connects it to the service
 * lifecycle and the audio focus system.
 */
package com.prinodor.changke.ui.tvshow.music.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class MusicService extends Service {
    private MusicPlayer musicBinder;
    private AudioManager audioManager;
    private AudioFocusListener audioFocusListener;
    private static final String TAG = MusicService.class.getSimpleName();



    private void requestAudioFocus() {
        int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.i(TAG,"requestAudioFocus successfully.");
        } else {
            Log.e(TAG,"requestAudioFocus failed.");
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same process-wide MusicPlayer, since getInstance returns the
        // singleton.
        return musicBinder;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // MusicPlayer stores this context statically, and the application context outlives the
        // service.
        musicBinder = MusicPlayer.getInstance(getApplicationContext());
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioFocusListener = new AudioFocusListener();
    }

    @Override
    public void onDestroy() {
        if (musicBinder != null) {
            // Releases the shared player; MusicPlayer rebuilds it on the next load.
            musicBinder.release();
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Focus is requested again on every start command, and the result is only logged.
        requestAudioFocus();

        return super.onStartCommand(intent, flags, startId);
    }
    private class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.i(TAG,"requestAudioFocus =" + focusChange);
            // A loss of focus pauses an active track; a regain leaves it as it is. Focus changes
            // never resume it.
            if (focusChange != AudioManager.AUDIOFOCUS_GAIN && musicBinder != null && musicBinder.isPlaying()) {
                musicBinder.pause();
            }
        }
    }

}
