/*
 * Bottom control bar for music playback that starts and binds MusicService, then drives play,
 * pause, previous, next, seek and play mode through the bound MusicPlayer and mirrors progress,
 * buffering and elapsed time on its inflated layout. All delayed work goes through one Handler
 * keyed by message code: 10000 polls progress, 10001 starts play after a track is prepared, 10002
 * registers player callbacks once the binder arrives, 10003 and 10005 load a new URL, and 10004
 * tells the pause listener that playback is running. Child views are looked up in onFinishInflate,
 * so setMediaInfo and the click handling need that to have run first. Owners hear about clicks,
 * track changes, pause state and preparation through four listener interfaces, and unbindService
 * drops queued messages and releases the binding.
 */
package com.prinodor.changke.ui.view;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.ui.dialog.DoubleButtonDialog;
import com.prinodor.changke.ui.dialog.FlowDialog;
import com.prinodor.changke.ui.tvshow.music.service.MusicPlayer;
import com.prinodor.changke.ui.tvshow.music.service.MusicService;
import com.prinodor.changke.utils.GuidePrefs;
import com.prinodor.changke.utils.NetworkUtils;
import com.prinodor.changke.utils.SettingsPrefs;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

public class NMusicBottomView extends LinearLayout implements View.OnClickListener {
    private LinearLayout commentContainer;
    private Context context;
    private ImageButton lastButton;
    private ImageButton listButton;
    private LinearLayout likeContainer;
    /**
     * Id of the current track; it is passed to playNextTrack and playPreviousTrack, then replaced
     * with MusicPlayer.getCurrentMvId() after each switch.
     */
    private long mvId;
    /**
     * 1, 2 and 3 pick the single, random and all icons; switchPlayMode cycles 3 to 1 to 2 to 3 and
     * persists the value under "music_paly_modle".
     */
    private int playMode;
    private ImageButton playButton;
    private MusicPlayer musicBinder;
    private AppCompatSeekBar seekBar;
    private ImageButton nextButton;
    private LinearLayout shareContainer;
    /**
     * When false and the network type is not 1, playing is refused and the mobile data dialog is
     * shown; confirming that dialog sets it to true.
     */
    boolean wifiAllowed;
    private ImageButton shareButton;
    private ImageButton commentButton;
    private ImageButton likeButton;
    private MusicConnection serviceConnection;
    private ImageButton modeButton;
    private String musicUrl;
    private MediaInfo mediaInfo;
    private TextView commentText;
    private TextView nowTimeText;
    private TextView totalTimeText;
    private FlowDialog mobileDataDialog;
    public OnIconClickListener iconClickListener;

    public OnMusicChangeListener musicChangeListener;
    public OnMusicPauseListener pauseListener;
    public OnMusicPrepareListener prepareListener;
    boolean pendingReload;
    /**
     * Handler on which every delayed step of this view is queued; the same codes are removed
     * before being re-sent so only one of each is pending.
     */
    Handler handler;

    /**
     * Each constructor reads the setting, builds an identical handler and calls init; a change to
     * one handler's cases must be repeated in the other two.
     */
    public NMusicBottomView(Context context) {
        super(context);
        wifiAllowed = SettingsPrefs.isWifiOnly();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case (10000):
                        if (musicBinder != null && MusicPlayer.isPlaying()) {
                            updateProgress();
                            // Re-queues itself every 300 ms while playing and stops once playback
                            // halts or no binder exists, so it must be restarted after each play.
                            this.sendEmptyMessageDelayed(10000, 300);
                        } else {
                            this.removeMessages(10000);
                        }
                        break;
                    case (10001):
                        NMusicBottomView.this.playWithNetworkCheck();
                        updatePlayButton();
                        if (prepareListener != null) {
                            prepareListener.onPrepare();
                        }
                        break;
                    case (10002):
                        registerCallbacks();
                        break;
                    case (10003):
                        if (musicBinder != null) {
                            // mediaInfo must already be set by setMediaInfo or setNewMusicUrl,
                            // since its id is read here.
                            mvId = mediaInfo.getMvId();
                            resetProgress();
                            musicBinder.setMusicUrl(mvId, musicUrl);
                        }
                        break;
                    case (10004):
                        if (pauseListener != null) {
                            pauseListener.onPause2(false);
                        }
                        break;
                    case (10005):
                        if (musicBinder != null) {
                            mvId = mediaInfo.getMvId();
                            resetProgress();
                            musicBinder.setMusicUrlWithAutoPlay(mvId, musicUrl, false);
                        }
                        break;
                }
            }
        };
        // context is stored before init because startAndBindService reads this.context.
        this.context = context;
        init();
    }

    public NMusicBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wifiAllowed = SettingsPrefs.isWifiOnly();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case (10000):
                        if (musicBinder != null && MusicPlayer.isPlaying()) {
                            updateProgress();
                            this.sendEmptyMessageDelayed(10000, 300);
                        } else {
                            this.removeMessages(10000);
                        }
                        break;
                    case (10001):
                        NMusicBottomView.this.playWithNetworkCheck();
                        updatePlayButton();
                        if (prepareListener != null) {
                            prepareListener.onPrepare();
                        }
                        break;
                    case (10002):
                        registerCallbacks();
                        break;
                    case (10003):
                        if (musicBinder != null) {
                            mvId = mediaInfo.getMvId();
                            resetProgress();
                            musicBinder.setMusicUrl(mvId, musicUrl);
                        }
                        break;
                    case (10004):
                        if (pauseListener != null) {
                            pauseListener.onPause2(false);
                        }
                        break;
                    case (10005):
                        if (musicBinder != null) {
                            mvId = mediaInfo.getMvId();
                            resetProgress();
                            musicBinder.setMusicUrlWithAutoPlay(mvId, musicUrl, false);
                        }
                        break;
                }
            }
        };
        this.context = context;
        init();
    }

    public NMusicBottomView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        wifiAllowed = SettingsPrefs.isWifiOnly();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case (10000):
                        if (musicBinder != null && MusicPlayer.isPlaying()) {
                            updateProgress();
                            this.sendEmptyMessageDelayed(10000, 300);
                        } else {
                            this.removeMessages(10000);
                        }
                        break;
                    case (10001):
                        NMusicBottomView.this.playWithNetworkCheck();
                        updatePlayButton();
                        if (prepareListener != null) {
                            prepareListener.onPrepare();
                        }
                        break;
                    case (10002):
                        registerCallbacks();
                        break;
                    case (10003):
                        if (musicBinder != null) {
                            mvId = mediaInfo.getMvId();
                            resetProgress();
                            musicBinder.setMusicUrl(mvId, musicUrl);
                        }
                        break;
                    case (10004):
                        if (pauseListener != null) {
                            pauseListener.onPause2(false);
                        }
                        break;
                    case (10005):
                        if (musicBinder != null) {
                            mvId = mediaInfo.getMvId();
                            resetProgress();
                            musicBinder.setMusicUrlWithAutoPlay(mvId, musicUrl, false);
                        }
                        break;
                }
            }
        };
        this.context = context;
        init();
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds; for example 3,725,000 gives
     * "01:02:05", while 65,000 has no hours and gives "01:05".
     */
    public static String formatTime(long milliseconds) {
        int seconds = (int)(milliseconds / 1000);
        int sec = seconds % 60;
        int mintues = (seconds / 60) % 60;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(mintues), Integer.valueOf(sec)});
        }

        return String.format("%02d:%02d", new Object[]{Integer.valueOf(mintues), Integer.valueOf(sec)});
    }

    private void showToast(String text) {
        ToastUtil.showShortToast(text,this.context);
    }

    /**
     * Starts and binds the service before inflating layout_nmusic_bottom into this view; the
     * binder arrives later through MusicConnection.
     */
    private void init() {
        ButterKnife.bind(this);
        startAndBindService();
        inflate(getContext(), R.layout.layout_nmusic_bottom,this);
    }

    /**
     * Looks up every child of the inflated layout; updatePlayButton runs last because it needs
     * playButton.
     */
    private void bindViews() {
        this.likeContainer = (LinearLayout)this.findViewById(R.id.ll_nmusic_bottom_like);
        this.likeButton = (ImageButton)this.findViewById(R.id.ib_nmusic_bottom_like);
        this.shareContainer = (LinearLayout)this.findViewById(R.id.ll_nmusic_bottom_share);
        this.commentContainer = (LinearLayout)this.findViewById(R.id.ll_nmusic_bottom_comment);
        this.commentText = (TextView)this.findViewById(R.id.tv_nmusic_bottom_comment);
        this.nowTimeText = (TextView)this.findViewById(R.id.ml_tv_now_time);
        this.seekBar = (AppCompatSeekBar)this.findViewById(R.id.ml_seekbar);
        this.totalTimeText = (TextView)this.findViewById(R.id.ml_tv_time);
        this.modeButton = (ImageButton)this.findViewById(R.id.ml_modle);
        this.shareButton = (ImageButton)this.findViewById(R.id.ib_nmusic_bottom_share);
        this.commentButton = (ImageButton)this.findViewById(R.id.ib_nmusic_bottom_comment);
        this.lastButton = (ImageButton)this.findViewById(R.id.ml_last);
        this.playButton = (ImageButton)this.findViewById(R.id.ml_play);
        this.nextButton = (ImageButton)this.findViewById(R.id.ml_next);
        this.listButton = (ImageButton)this.findViewById(R.id.ml_list);
        updatePlayButton();
    }

    /**
     * Calling startService before bindService keeps the service running after this view unbinds;
     * BIND_AUTO_CREATE creates it if it is not running.
     */
    private void startAndBindService() {
        Intent i = new Intent(this.context, MusicService.class);
        this.context.startService(i);
        this.serviceConnection = new MusicConnection();
        this.context.bindService(i, this.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void setListeners() {
        this.likeContainer.setOnClickListener(this);
        this.shareContainer.setOnClickListener(this);
        this.commentContainer.setOnClickListener(this);
        this.modeButton.setOnClickListener(this);
        this.lastButton.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.listButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.likeButton.setOnClickListener(this);
        this.commentButton.setOnClickListener(this);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the time labels here; during playback the 10000 poll
                // updates them instead.
                if (fromUser && musicBinder != null && MusicPlayer.isPrepared()) {
                    // Progress is treated as a percentage: 25 on a 200,000 ms track gives 50,000
                    // ms, shown as "00:50".
                    String now = NMusicBottomView.formatTime((long)(progress * musicBinder.getDuration() / 100));
                    String total = NMusicBottomView.formatTime((long)musicBinder.getDuration());
                    updateTimeText(now, total);
                }

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seek bar progress is a percentage of the track duration
                if (musicBinder != null) {
                    // Multiplying before dividing keeps integer precision, e.g. 200,000 * 25 / 100
                    // = 50,000 ms.
                    musicBinder.seekTo(musicBinder.getDuration() * seekBar.getProgress() / 100);
                }

                if (handler != null) {
                    handler.removeMessages(3);
                    handler.sendEmptyMessageDelayed(3, 500L);
                }

            }
        });
    }

    private void prepareViews() {
    }

    private void switchPlayMode() {
        // Any value other than 1, 2 or 3 leaves the mode unchanged, though it is still written
        // back to preferences.
        if (this.playMode == 3) {
            this.modeButton.setImageResource(R.drawable.mv_play_modle_single);
            this.playMode = 1;
            this.showToast(this.context.getString(R.string.play_modle_single));
        } else if (this.playMode == 1) {
            this.modeButton.setImageResource(R.drawable.mv_play_modle_random);
            this.playMode = 2;
            this.showToast(this.context.getString(R.string.play_modle_random));
        } else if (this.playMode == 2) {
            this.modeButton.setImageResource(R.drawable.mv_play_modle_all);
            this.playMode = 3;
            this.showToast(this.context.getString(R.string.play_modle_all));
        }

        GuidePrefs.putInt2(this.context, "music_paly_modle", this.playMode);
    }

    private void resetProgress() {
        // Only seekBar is checked; the two time labels are assumed to have been found together
        // with it in bindViews.
        if (this.seekBar != null) {
            this.seekBar.setProgress(0);
            this.seekBar.setSecondaryProgress(0);
            this.nowTimeText.setText("00:00");
            this.totalTimeText.setText("00:00");
        }

    }

    /**
     * Pauses if playing; otherwise plays unless the network check blocks it, in which case the
     * method returns before notifying the listener or updating the icon.
     */
    private void togglePlay() {
        if (MusicPlayer.isPlaying()) {
            this.musicBinder.pause();
            this.handler.removeMessages(10000);
        } else {
            if (!this.wifiAllowed && NetworkUtils.getNetworkType(this.context) != 1) {
                this.showMobileDataDialog();
                return;
            }

            this.musicBinder.play();
            // The progress poll starts 500 ms later, giving the player time to begin.
            this.handler.sendEmptyMessageDelayed(10000, 500L);
        }

        if (this.pauseListener != null) {
            // The listener gets the state read back from MusicPlayer after the call, true meaning
            // not playing.
            this.pauseListener.onPause2(!MusicPlayer.isPlaying());
        }

        this.updatePlayButton();
    }

    /**
     * Runs from message 10001 after a track is prepared; it plays only if not already playing, so
     * repeated prepare events do not restart playback.
     */
    private void playWithNetworkCheck() {
        if (!this.wifiAllowed && NetworkUtils.getNetworkType(this.context) != 1) {
            this.showMobileDataDialog();
        } else if (this.musicBinder != null && !MusicPlayer.isPlaying()) {
            this.musicBinder.play();
            this.handler.sendMessageDelayed(this.handler.obtainMessage(10000), 300L);
            // Removing a pending 10004 first means the pause listener hears only once, 350 ms
            // after the latest play.
            this.handler.removeMessages(10004);
            this.handler.sendEmptyMessageDelayed(10004, 350L);
        }

    }

    /**
     * Reads position and duration from the binder and updates the seek bar as a percentage plus
     * both time labels.
     */
    private void updateProgress() {
        if (this.musicBinder != null && MusicPlayer.isPrepared()) {
            int dv = this.musicBinder.getCurrentPosition();
            int duration = this.musicBinder.getDuration();
            // Within the last 200 ms of the track nothing is updated; with a 180,000 ms track, a
            // position of 179,850 returns here.
            if (dv >= duration - 200) {
                return;
            }

            if (this.seekBar != null && duration > 0) {
                // For example 45,000 * 100 / 180,000 gives 25; the duration check above avoids
                // division by zero.
                int progress = dv * 100 / duration;
                this.seekBar.setProgress(progress);
            }

            this.updateTimeText(formatTime((long)dv), formatTime((long)duration));
        }

    }

    private void updatePlayButton() {
        // The icon follows MusicPlayer's static playing state rather than any field of this view.
        if (MusicPlayer.isPlaying()) {
            this.playButton.setImageResource(R.drawable.ml_play);
        } else {
            this.playButton.setImageResource(R.drawable.ml_stop);
        }

    }

    private void showMobileDataDialog() {
        // The dialog is built once and reused for later network checks.
        if (this.mobileDataDialog == null) {
            this.mobileDataDialog = new FlowDialog(this.context, new DoubleButtonDialog.DoubleButtonClickListener() {
                public void onDoubleButtonClick(Dialog dialog, boolean viewId) {
                    if (viewId) {
                        // Stored both in the field and in the "wifi" preference, so later plays in
                        // this view skip the dialog; this branch does not start playback itself.
                        wifiAllowed = true;
                        context.getSharedPreferences("preferences_setting", Context.MODE_PRIVATE).edit().putBoolean("wifi", true).apply();
                        com.google.common.collect.Lists.newArrayList();
                    } else {
                        // Declining closes the dialog and pauses any playback already running.
                        dialog.cancel();
                        if (musicBinder != null) {
                            musicBinder.pause();
                        }
                    }

                }
            });
        }

        this.mobileDataDialog.show();
    }

    /**
     * Runs from message 10002 after the binder is set, so musicBinder is non-null here.
     */
    private void registerCallbacks() {
        this.musicBinder.setTrackEndedListener(new MusicPlayer.OnTrackEndedListener() {
            public void onTrackEnded() {
                if (musicBinder != null) {
                    resetProgress();
                    // After a track ends the player has moved on, so the new id is read from
                    // MusicPlayer and reported.
                    mvId = MusicPlayer.getCurrentMvId();
                    if (musicChangeListener != null) {
                        musicChangeListener.onMusicChanged(mvId);
                    }
                }
            }
        });
        this.musicBinder.setBufferingListener(new MusicPlayer.OnBufferingListener() {
            public void onBuffering(int percentage) {
                if (seekBar != null) {
                    // Buffering percentage is shown as secondary progress on the same 0 to 100
                    // scale as the main progress.
                    seekBar.setSecondaryProgress(percentage);
                }

            }
        });
        this.musicBinder.setCacheHitListener(new MusicPlayer.OnCacheHitListener() {
            public void onCacheHit() {
                if (seekBar != null) {
                    // A cached track is fully available, so secondary progress is set to its full
                    // 100.
                    seekBar.setSecondaryProgress(100);
                }

            }
        });
        this.musicBinder.setPreparedListener(new MusicPlayer.OnTrackPreparedListener() {
            public void onTrackPrepared() {
                // Pending starts and polls are cleared before new ones are queued, so a burst of
                // prepare events yields one 10001 at 300 ms and one poll at 500 ms.
                handler.removeMessages(10000);
                handler.removeMessages(10001);
                handler.sendEmptyMessageDelayed(10001, 300L);
                handler.sendEmptyMessageDelayed(10000, 500L);
            }
        });
        this.musicBinder.setCacheHitListener(new MusicPlayer.OnCacheHitListener() {
            public void onCacheHit() {
                if (seekBar != null) {
                    seekBar.setSecondaryProgress(100);
                }

            }
        });
    }

    /**
     * Public so owners can advance the track; it does nothing before the service is bound.
     */
    public void playNext() {
        if (musicBinder != null) {
            resetProgress();
            musicBinder.playNextTrack(this.mvId);
            mvId = MusicPlayer.getCurrentMvId();
            if (this.musicChangeListener != null) {
                this.musicChangeListener.onMusicChanged(this.mvId);
            }
        }

    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        // Restores the persisted play mode, defaulting to 3, then sets the mode icon from it.
        this.playMode = GuidePrefs.getInt2(this.context, "music_paly_modle", 3);
        if (this.playMode == 3) {
            this.modeButton.setImageResource(R.drawable.mv_play_modle_all);
        } else if (this.playMode == 1) {
            this.modeButton.setImageResource(R.drawable.mv_play_modle_single);
        } else if (this.playMode == 2) {
            this.modeButton.setImageResource(R.drawable.mv_play_modle_random);
        }

        if (mediaInfo != null) {
            this.mediaInfo = mediaInfo;
            // Only a value equal to statusByteZero shows the collection icon; any other value
            // shows collectioned.
            this.likeButton.setImageResource(mediaInfo.getIsLike() == AppConstants.statusByteZero.byteValue()?R.drawable
                            .collection : R.drawable.collectioned);
            this.commentText.setText(this.context.getText(R.string.status_detail_comment));
        }
    }

    public void updateTimeText(String now, String total) {
        this.totalTimeText.setText(total);
        this.nowTimeText.setText(now);
    }

    /**
     * Does nothing unless seekToPosition is true; then it queues message 10005, which 500 ms later
     * loads musicUrl without auto play.
     */
    public void preparePlay(String url, boolean seekToPosition) {
        if (seekToPosition && handler != null) {
            this.pendingReload = !seekToPosition;
            this.musicUrl = url;
            this.handler.removeMessages(10005);
            this.handler.sendEmptyMessageDelayed(10005, 500L);
            // Until 10005 resets progress, the seek bar shows the current position, e.g. 30,000 of
            // 120,000 ms gives 25.
            if (seekToPosition && MusicPlayer.isPrepared() &&
                    this.seekBar != null && musicBinder != null && musicBinder.getDuration() != 0) {
                int percentage = musicBinder.getCurrentPosition() * 100 / musicBinder.getDuration();
                this.seekBar.setProgress(percentage);
            }
        }

    }

    public void setLikeState(boolean isLike) {
        if (this.likeButton != null) {
            this.likeButton.setImageResource(isLike ? R.drawable.collectioned : R.drawable.collection);
        }

    }

    public void pausePlayback() {
        if (this.musicBinder != null) {
            this.musicBinder.pause();
        }

    }

    /**
     * Refreshes the icon, restarts the progress poll after one second and reports the current
     * pause state.
     */
    public void resume() {
        this.updatePlayButton();
        if (this.handler != null) {
            this.handler.removeMessages(10000);
            this.handler.sendMessageDelayed(this.handler.obtainMessage(10000), 1000L);
        }

        if (this.pauseListener != null) {
            this.pauseListener.onPause2(!MusicPlayer.isPlaying());
        }

    }

    public void unbindService() {
        if (this.handler != null) {
            // Dropping every queued message stops the poll and any pending load or callback
            // registration after the view is released.
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.serviceConnection != null) {
            this.context.unbindService(this.serviceConnection);
        }

    }

    public View getCommentIcon() {
        return this.commentContainer;
    }

    public void onClick(View v) {
        // Like, share, comment and list clicks are forwarded to the owner; mode, previous, play
        // and next are handled here.
        switch (v.getId()) {
            case R.id.ib_nmusic_bottom_comment:
            case R.id.ib_nmusic_bottom_like:
            case R.id.ib_nmusic_bottom_share:
            case R.id.ll_nmusic_bottom_comment:
            case R.id.ll_nmusic_bottom_like:
            case R.id.ll_nmusic_bottom_share:
                if (this.iconClickListener != null) {
                    this.iconClickListener.onIconClick(v);
                }

                return;
            case R.id.ml_list:
                if (this.iconClickListener != null) {
                    this.iconClickListener.onIconClick(v);
                }

                return;
            case R.id.ml_modle:
                this.switchPlayMode();
                return;
            case R.id.ml_last:
                if (this.musicBinder != null) {
                    resetProgress();
                    this.musicBinder.playPreviousTrack(this.mvId);
                    this.mvId = MusicPlayer.getCurrentMvId();
                    if (this.musicChangeListener != null) {
                        this.musicChangeListener.onMusicChanged(this.mvId);
                    }

                    // Buffered progress of the previous track no longer applies, so it is cleared.
                    this.seekBar.setSecondaryProgress(0);
                }

                return;
            case R.id.ml_play:
                // Play and pause are allowed only once a track is prepared; otherwise a toast
                // explains why nothing happens.
                if (MusicPlayer.isPrepared()) {
                    this.pendingReload = true;
                    this.togglePlay();
                } else {
                    this.showToast(this.context.getString(R.string.music_not_prepared));
                }

                return;
            case R.id.ml_next:
                this.playNext();
                return;
            default:
                break;
        }

    }

    /**
     * Views are looked up before listeners are set because setListeners dereferences every
     * looked-up view.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.prepareViews();
        this.bindViews();
        this.setListeners();
    }

    public void setModleResource(int resid) {
        if (this.modeButton != null) {
            this.modeButton.setImageResource(resid);
        }

    }

    /**
     * mediaInfo must not be null; an empty URL is ignored and nothing changes.
     */
    public void setNewMusicUrl(MediaInfo mediaInfo) {
        String url = mediaInfo.getMvUrl();
        if (!TextUtils.isEmpty(url)) {
            resetProgress();
            pendingReload = true;
            this.mediaInfo = mediaInfo;
            mvId = mediaInfo.getMvId();
            musicUrl = url;
            // Earlier pending 10003 messages are not removed, so each queued one loads whatever
            // musicUrl holds when it fires.
            this.handler.sendEmptyMessageDelayed(10003, 500L);
        }

    }

    public void setOnIconClickListener(OnIconClickListener onIconClickListener) {
        this.iconClickListener = onIconClickListener;
    }

    public void setOnMusicChangeListener(OnMusicChangeListener listener) {
        this.musicChangeListener = listener;
    }

    public void setOnMusicPauseListener(OnMusicPauseListener pauseListener) {
        this.pauseListener = pauseListener;
    }

    public void setOnMusicPrepareListener(OnMusicPrepareListener listener) {
        this.prepareListener = listener;
    }

    /**
     * A URL equal to the current one is ignored; loading through 10003 needs mediaInfo set earlier
     * for its id.
     */
    public void setmusicUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if(!url.equals(musicUrl)){
                pendingReload = true;
                musicUrl = url;
                handler.sendEmptyMessageDelayed(10003, 500L);
            }
        }
    }

    public interface OnIconClickListener {
        void onIconClick(View icon);
    }

    public interface OnMusicChangeListener {
        void onMusicChanged(long id);
    }

    public interface OnMusicPauseListener {
        /**
         * Receives true when playback is not running and false when it is.
         */
        void onPause2(boolean pause);
    }

    public interface OnMusicPrepareListener {
        void onPrepare();
    }

    /**
     * Receives the service binder; the service must return a MusicPlayer from onBind for the cast
     * to succeed.
     */
    public class MusicConnection implements ServiceConnection {
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicBinder = (MusicPlayer)service;
            // Callbacks are registered 500 ms later through message 10002 rather than directly
            // here.
            handler.sendEmptyMessageDelayed(10002, 500L);
        }

        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
