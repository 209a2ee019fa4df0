/*
 * Combines a KSY media player, a SurfaceView and a danmaku view into one frame layout that plays
 * an MV with an animated control bar, a seek bar and timed on-screen comments. The views,
 * listeners and player are set up in onFinishInflate, in that order. setMVActivity must be called
 * before preparation finishes, because the prepared callback reads the activity and its presenter.
 * Once the video is prepared, the layout sizes the video and comment areas, requests comments from
 * the presenter, and starts a one-second timer that sends each queued comment whose play second
 * matches the current position. A PlayerHandler refreshes progress (message 1), hides the controls
 * after a delay (message 2) and resets scaling after rotation (message 3). On networks other than
 * Wi-Fi, playback waits for a confirmation dialog unless autoStart is set.
 */
package com.prinodor.changke.ui.tvshow.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.model.MvDanmaku;
import com.prinodor.changke.ui.dialog.DoubleButtonDialog;
import com.prinodor.changke.ui.dialog.FlowDialog;
import com.prinodor.changke.ui.tvshow.mv.MVActivity;
import com.prinodor.changke.ui.tvshow.mv.MVContract;
import com.prinodor.changke.ui.view.danmaku.DanmakuController;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.GuidePrefs;
import com.prinodor.changke.utils.ImageBlurUtils;
import com.prinodor.changke.utils.NetworkUtils;
import com.prinodor.changke.utils.SettingsPrefs;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Description:自定义MV播放布局，继承于FrameLayout
 */
public class MediaPlayerFrameLayout extends FrameLayout implements View.OnClickListener {
    /**
     * Constructor context, cast to Activity for orientation and window calls, so this layout only
     * works when hosted directly in an Activity.
     */
    private Context context;

    /**
     * The three touch states are only compared with each other; togglePlayState cycles through
     * them on each tap, and the end of hideControls resets the state to idle.
     */
    private final int statePlaying = 1000;
    private final int statePaused = 1001;
    private final int stateIdle = 1002;

    private RelativeLayout controlLayout;
    private LinearLayout controlView; // 控制条
    private ImageButton playPauseButton; // 播放键
    private ImageButton playModeButton; // 播放类型
    private ImageButton fullButton; // 全屏
    private ImageButton barrageButton; // 弹幕
    private SurfaceView surfaceView; // 视频画面
    private SurfaceHolder surfaceHolder;
    private SeekBar seekBar; // 播放进度
    /**
     * Loaded from the "music_paly_modle" preference and cycled by the mode button; its value is
     * passed to CompletionListener when a track ends.
     */
    private int playMode = 3; // 3 全部循环, 2 随机, 1 单曲

    private TextView waitView;
    private TextView timeView; // 时间
    private ImageView coverView;

    /**
     * ksyPlayer is built in createPlayer and nulled in release. mediaPlayer is the player handed
     * to the prepared callback and stays null until preparation, so every method guarded on
     * mediaPlayer does nothing before then.
     */
    private KSYMediaPlayer ksyPlayer;
    private IMediaPlayer mediaPlayer;

    /**
     * Display size chosen by adjustVideoSize, not the stream's pixel size; the scale methods and
     * getters all work from these stored values.
     */
    private int videoW, videoH; // 视频宽高
    private float videoW2h; // 视频宽高比
    private String videoUrl = null;
    private AnimationDrawable loadingAnimation;
    private DanmakuView danmakuView;
    private DanmakuController danmakuHelper;
    /**
     * Filled by addDanmakus and read on the Timer thread, so every access locks on this list
     * object itself.
     */
    private List<MvDanmaku> danmakus = new ArrayList<>();
    /**
     * Whole seconds of playback, written both by the timer task and by refreshProgress.
     */
    private int playSecond;
    private Timer progressTimer;
    private MVContract.MVPresenter presenter;
    private int controlHeight = 0;
    private int controlWidth = 0;
    private float controlX = 0;
    private float controlY = 0;
    private int lastHeight = 0;
    private int lastWidth = 0;
    /**
     * Runs on the Timer thread once per second. It copies the queue under the lock and then
     * iterates the copy, so showing comments never holds the lock. Example: a position of 65400 ms
     * gives playSecond 65, and every queued comment with playSec 65 is sent. Comments with playSec
     * 0 are never sent.
     */
    TimerTask progressTask = new TimerTask() {

        @Override
        public void run() {
            // Reads the field once so this run keeps a usable reference even if release nulls
            // ksyPlayer at the same time.
            KSYMediaPlayer player = ksyPlayer;
            if (player != null) {
                // 按当前播放秒数取出对应的弹幕
                playSecond = (int) (player.getCurrentPosition() / 1000L);
                List<MvDanmaku> snapshot;
                synchronized (danmakus) {
                    snapshot = new ArrayList<>(danmakus);
                }
                for (int i = 0; i < snapshot.size(); i++) {

                    MvDanmaku danmaku = snapshot.get(i);

                    if (danmaku != null && (danmaku.getPlaySec() != 0) && danmaku.getPlaySec() == playSecond) {

                        // Comments are sent only while the player is playing, so comments whose
                        // second passes during a pause are not shown.
                        if (player.isPlaying()) {

                            showDanmaku(true, danmaku.getHeadIcon(), danmaku.getUserName(), danmaku.getContent(), (danmaku.getIsLike() == 1), danmaku.getLikeNum(), danmaku.getToUserName());
                        }
                    }
                }
            }

        }
    };
    /**
     * Read once when the view is created. When true, every network check below is skipped and
     * playback starts on any network. Confirming the Wi-Fi dialog sets it to true for this
     * instance.
     */
    boolean autoStart = SettingsPrefs.isWifiOnly();
    /**
     * Value from getMvId2, passed as the first argument to requestDanmakus.
     */
    private Long startTime;
    // 弹幕开关
    private boolean barrageEnabled;
    private int touchState = stateIdle;
    private boolean isVideoMode; // 视频模式
    private float lastX = 0;
    private float lastY = 0;
    private MVActivity mvActivity;

    /**
     * Steps run in this order: notify the prepare listener, mark the view as prepared, size the
     * views, start playback or ask for confirmation, then request comments and begin the
     * per-second comment check.
     */
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            if (prepareListener != null) {
                prepareListener.onPrepared2();
            }

            prepared = true;
            // 调整SurfaceView宽高
            adjustVideoSize(iMediaPlayer);

            handlePrepared(iMediaPlayer);

            startTime = mvActivity.getMvId2();
            reportProgress(startTime, 0, iMediaPlayer.getDuration());
            // Delay 0 makes the first comment check run at once, and it then repeats every 1000
            // ms.
            progressTimer = new Timer();
            progressTimer.schedule(progressTask, 0, 1000);
        }
    };
    protected CompletionListener completionListener;
    protected PrepareListener prepareListener;
    protected BarrageListener barrageListener;
    protected PlayStartListener playStartListener;
    private PlayerHandler playerHandler;
    /**
     * On completion the player rewinds to 0 and pauses, so it stays prepared and the play button
     * and controls reappear. The completion listener then gets playMode to choose what plays next.
     */
    private IMediaPlayer.OnCompletionListener completionListenerImpl = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {

            LogUtils.d("onCompletion" + iMediaPlayer);
            if (ksyPlayer != null) {
                ksyPlayer.seekTo(0);
                ksyPlayer.pause();
                updatePlayButton();

            }
            if (completionListener != null) {
                completionListener.onPlayCompleted(playMode);
            }
        }
    };
    /**
     * reset returns the player to idle, so a new data source is required before it can play again.
     * videoUrl keeps its value here, so a later setVideoUrl or reloadVideo with the same URL is
     * ignored.
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
            if (ksyPlayer != null) {
                ksyPlayer.reset();
            }
            ToastUtil.showShortToast(context.getString(R.string.resource_not_load_ok), context);
            if (loadingAnimation != null) {
                if (loadingAnimation.isRunning()) {
                    loadingAnimation.stop();
                }
            }
            waitView.setVisibility(View.GONE);
            return false;
        }
    };

    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
            LogUtils.d("onInfo" + iMediaPlayer + ",i=" + i);
            // Code 40020 reloads the current videoUrl. Every other info code is only logged.
            switch (i) {
                // 建议重新加载播放器
                case 40020:
                    if (ksyPlayer != null) {
                        ksyPlayer.reload(videoUrl, false);
                        LogUtils.d("MEDIA_INFO_SUGGEST_RELOAD");
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {

        }
    };
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {

        }
    };
    /**
     * When true, releasing the seek bar skips the seek but still restarts the refresh and hide
     * timers.
     */
    private boolean seekDisabled = false;
    private boolean prepared;
    private FlowDialog wifiDialog;

    /**
     * Seek bar progress runs from 0 to 1000 as thousandths of the duration. Dragging only updates
     * the time text, and the seek happens when the finger lifts. Example: with a duration of
     * 240000 ms, progress 250 gives 240000*250/1000 = 60000 ms, shown as "01:00/04:00".
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // 拖动进度条实时更新时间
            if (fromUser && mediaPlayer != null) {
                // Multiplying before dividing in long arithmetic keeps precision; dividing first
                // would round every position down to a whole multiple.
                long newPosition = mediaPlayer.getDuration() * progress / 1000;
                String time = formatTime(newPosition);
                String total = formatTime(mediaPlayer.getDuration());
                setTimeText(time, total);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (playerHandler != null) {
                // Cancels a pending hide so the controls stay visible while the user drags.
                playerHandler.removeMessages(2);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mediaPlayer != null) {
                if (!seekDisabled) {
                    mediaPlayer.seekTo(mediaPlayer.getDuration() * seekBar.getProgress() / 1000);
                }
                if (playerHandler != null) {
                    // Message 1 reschedules itself, so any pending copy is removed first to keep a
                    // single refresh loop running. Refresh resumes after 200 ms, and the controls
                    // hide 2 s later.
                    playerHandler.removeMessages(1);
                    playerHandler.removeMessages(2);
                    playerHandler.sendEmptyMessageDelayed(1, 200);
                    playerHandler.sendMessageDelayed(playerHandler.obtainMessage(2),
                            2000);
                }
            }
        }
    };
    /**
     * The player draws only while a surface exists: the display is attached when the surface is
     * created and detached when it is destroyed.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int i, int i1, int i2) {

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Set views
            if (ksyPlayer != null) {
                LogUtils.d("surfaceCreated.created");
                ksyPlayer.setDisplay(holder);
                ksyPlayer.setScreenOnWhilePlaying(true);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Set null views
            if (ksyPlayer != null) {
                LogUtils.d("surfaceCreated.destroyed");
                ksyPlayer.setDisplay(null);
            }
        }
    };
    /**
     * Changed only by setorientation. It is read by the touch listener, toggleOrientation and the
     * show/hide animations.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT; // 当前视频方向

    /**
     * slideY is the bar's on-screen y when shown, and hiding moves it down by controlHeight. In
     * portrait it is the measured controlY; in landscape it is screenHeight minus controlHeight.
     */
    private float slideY = 0;
    private float screenHeight = 0;
    /**
     * All three constructors only inflate the layout. Views, listeners and the player are wired in
     * onFinishInflate, which runs when this layout is inflated from XML.
     */
    public MediaPlayerFrameLayout(Context context) {
        super(context);
        this.context = context;
        initLayout();

    }

    public MediaPlayerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    public MediaPlayerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLayout();
    }

    /**
     * 开始播放MV
     * to start
     */
    public void start2() {
        // Plays only with autoStart or on Wi-Fi; otherwise the dialog is shown and nothing starts.
        // Refresh begins in 100 ms and a hide is queued for 500 ms, which only takes effect if the
        // player is still playing. Old copies of both messages are removed first so they do not
        // double up.
        if (autoStart || NetworkUtils.getNetworkType(context) == ConnectivityManager.TYPE_WIFI) {
            if (ksyPlayer != null) {
                ksyPlayer.start();
                playerHandler.removeMessages(1);
                playerHandler.removeMessages(2);
                playerHandler.sendMessageDelayed(playerHandler.obtainMessage(1),
                        100);
                playerHandler.sendMessageDelayed(
                        playerHandler.obtainMessage(2),
                        500);
            }
            updatePlayButton();
            // Comments resume only if the danmaku view is prepared and was paused, matching the
            // pause in pausePlayback.
            if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
                danmakuView.resume();
            }
        } else {
            showWifiDialog();
        }

    }

    /**
     * 播放器暂停
     * Pause the playback
     */
    public void pausePlayback() {
        if (ksyPlayer != null) {
            ksyPlayer.pause();
            // 停止自动隐藏控制栏
            playerHandler.removeMessages(1);
            playerHandler.removeMessages(2);
        }
        updatePlayButton();
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    /**
     * 释放播放器
     * Release the player
     */
    public void release() {
        // Releases the danmaku view, then the comment timer, the handler and the player. After
        // this call both the player and the handler are null and are not recreated. setorientation
        // with landscape uses playerHandler without a check, so it must not be called after
        // release.
        LogUtils.d("MediaPlayerFrameLayout", "onRelease()");
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
            progressTask.cancel();
        }

        if (playerHandler != null) {
            playerHandler.removeMessages(1);
            playerHandler = null;
        }
        if (ksyPlayer != null) {
            ksyPlayer.release();
            ksyPlayer = null;
        }
    }

    /**
     * 上报Media的进度——上报、加载弹幕
     */
    private void reportProgress(long startTime, long second, long totalTime) {
        // Both callers pass 0 as second. presenter comes from setMVActivity and is used here
        // without a null check.
        presenter.requestDanmakus(startTime, second, totalTime);
    }

    /**
     * 自适应SurfaceView：长宽
     */
    private void adjustVideoSize(IMediaPlayer iMediaPlayer) {
        // Portrait-shaped video (ratio below 1) gets a fixed 350 dp height, and its width follows
        // the ratio. Other video takes the screen width, with the height following the ratio and
        // floored at 200 dp. Example: 1920x1080 on a 1080 px-wide screen gives ratio 1.777 and
        // videoH 607. 720x1280 at density 3 gives videoH 1050 and videoW 590.
        int videoHeight = iMediaPlayer.getVideoHeight();
        int videoWidth = iMediaPlayer.getVideoWidth();

        surfaceView.measure(0, 0);
        // A height of 0 makes the ratio Infinity or NaN. Both fall into the else branch, where the
        // int cast gives videoH 0, and the 200 dp floor then applies.
        videoW2h = videoWidth * 1f / videoHeight;
        FrameLayout.LayoutParams pl = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();

        if (videoW2h < 1) {
            videoH = DensityUtils.dp2px(context, 350);
            videoW = (int) (videoH * videoW2h);
        } else {
            videoW = DensityUtils.getScreenWidth(context);
            videoH = (int) (videoW / videoW2h);
            if (videoH < DensityUtils.dp2px(context, 200)) {
                videoH = DensityUtils.dp2px(context, 200);
            }
        }
        surfaceView.setLayoutParams(pl);
        // The comment layer is made as tall as the computed video height so comments stay over the
        // picture.
        RelativeLayout.LayoutParams pdl = (RelativeLayout.LayoutParams) danmakuView.getLayoutParams();
        pdl.height = videoH;
        danmakuView.setLayoutParams(pdl);

    }

    private void setTimeText(String time, String total) {
        if (timeView != null) {
            // Produces text such as "01:30/04:00". Nothing happens if the time view was not found.
            timeView.setText(time + "/" + total);
        }
    }

    /**
     * Stores the prepared player in mediaPlayer, which is what enables every method guarded on it.
     * The play start listener is notified only on the paths that actually start playback.
     */
    private void handlePrepared(IMediaPlayer iMediaPlayer) {
        if (ksyPlayer != null && iMediaPlayer != null) {
            if (waitView != null) {
                waitView.setVisibility(View.GONE);
            }

            mediaPlayer = iMediaPlayer;


            ksyPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            if (autoStart) {
                LogUtils.d("autoStart.true");
                if (playStartListener != null) {
                    playStartListener.onPlayStart();
                }
                start2();
            } else {
                LogUtils.d("autoStart.false");
                int i = NetworkUtils.getNetworkType(context);
                // Without autoStart and off Wi-Fi, playback is held paused and the confirmation
                // dialog decides.
                if (i != ConnectivityManager.TYPE_WIFI) {
                    LogUtils.d("autoStart.wifi");
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    showWifiDialog();
                } else {
                    if (playStartListener != null) {
                        playStartListener.onPlayStart();
                    }
                    start2();
                }
            }
        }
    }

    private void initLayout() {
        prepared = false;
        // Inflates the layout with this view as parent and attaches it.
        View view = inflate(getContext(), R.layout.widget_mediaplayer_layout, this);
        view.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
    }


    /**
     * Restarts the 2 s hide countdown so the bar stays up while its buttons are being used.
     */
    private void resetHideTimer() {
        if (playerHandler != null) {
            playerHandler.removeMessages(2);
            playerHandler.sendEmptyMessageDelayed(2, 2000);
        }
    }

    /**
     * 设置监听器
     */
    private void bindListeners() {
        // Needs findViews to have run first, because it uses the buttons and the danmaku view.
        barrageButton.setOnClickListener(this);
        playModeButton.setOnClickListener(this);
        fullButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        // 显示/隐藏控制条
        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                // In video mode a tap toggles playback directly and shows the play button only
                // while paused. Otherwise the tap goes through the touchState cycle in
                // togglePlayState.
                if (isVideoMode) {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            touchState = statePlaying;
                            pauseIfPlaying();
                            playPauseButton.setVisibility(View.VISIBLE);
                        } else {
                            touchState = statePaused;
                            startIfPaused();
                            playPauseButton.setVisibility(View.GONE);

                        }
                    }

                } else {
                    togglePlayState();
                }

            }
        });

        // Returning false lets the click listener still receive the tap.
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 横屏时触摸后重新隐藏导航栏
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    View decorView = ((Activity) context).getWindow().getDecorView();
                    // The system clears the hide-navigation flag on user interaction, so the flags
                    // are applied again on each touch in landscape.
                    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | uiOptions);

                }

                return false;
            }
        });

        // Posting defers the read until after layout, so the bar's real height and position are
        // used. Until this runs, controlHeight is 0 and the animations move the bar nowhere.
        this.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("h.H=" + lastHeight + ",h.W=" + lastWidth + ",x=" + lastX + "," +
                        "y=" + lastY);

                controlHeight = controlView.getHeight();
                controlWidth = controlView.getWidth();
                controlX = controlView.getX();
                controlY = controlView.getY();
                slideY = controlY;
                LogUtils.d("h.H=" + controlHeight + ",h.W=" + controlWidth + ",x=" + controlX + "," +
                        "y=" + slideY);

            }
        });
        // A click on a comment is consumed only if the clicked set has a last item. A click on
        // empty space in the comment layer toggles the state like a tap on the layout.
        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onDanmakuClick(IDanmakus danmakus) {
                return danmakus.last() != null;
            }

            @Override
            public boolean onViewClick(IDanmakuView view) {
                togglePlayState();
                return false;
            }
        });
        // The controller is created once; showDanmaku does nothing before it exists.
        if (danmakuHelper == null) {
            danmakuHelper = new DanmakuController(this, danmakuView);

        }

    }


    // 获取控件load
    private void findViews() {
        // The surface is made transparent, keeps the screen on, and registers the callback that
        // attaches the player's display.
        surfaceView = findViewById(R.id.surface);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        surfaceView.setBackgroundColor(0);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        controlLayout = findViewById(R.id.rl_mv_control);
        barrageButton = findViewById(R.id.media_barrage);
        controlView = findViewById(R.id.ll_control_view);
        playModeButton = findViewById(R.id.media_play_modle);
        fullButton = findViewById(R.id.media_full);
        waitView = findViewById(R.id.iv_mv_wait);
        timeView = findViewById(R.id.media_time);
        playPauseButton = findViewById(R.id.btn_play_pause);
        playPauseButton.setOnClickListener(this);
        coverView = findViewById(R.id.iv_mv_bg);
        seekBar = findViewById(R.id.media_seekbar);
        // Sets a scale of 1000 for the seek bar, so buffering percent 0-100 is multiplied by 10 to
        // match it.
        seekBar.setMax(1000);

        // The handler binds to the looper of the thread that inflates the view, so its messages
        // run on the UI thread.
        playerHandler = new PlayerHandler(context);
        updatePlayModeIcon();
        danmakuView = findViewById(R.id.sv_danmaku);

        barrageEnabled = GuidePrefs.getBoolean2(context, "danmaku_stutas", true);
        if (barrageEnabled) {
            barrageButton.setImageResource(R.drawable.mv_barrage_on);
            danmakuView.setVisibility(VISIBLE);

        } else {
            barrageButton.setImageResource(R.drawable.mv_barrage_off);
            danmakuView.setVisibility(GONE);
        }
    }

    /**
     * Example cycle: the controls are hidden (idle) while playing. Tap 1 shows the controls and
     * sets paused. Tap 2 pauses playback and sets playing. Tap 3 resumes and sets paused again.
     * When the hide animation ends, the state returns to idle. Off Wi-Fi without autoStart, taps 2
     * and 3 open the dialog instead, but the state still advances.
     */
    private void togglePlayState() {
        if (playerHandler != null) {
            playerHandler.removeMessages(2);
        }

        if (touchState == stateIdle) {
            touchState = statePaused;
            // 显示控制栏
            if (controlView != null && !controlView.isShown()) {
                showControls();
            }

        } else if (touchState == statePaused) {
            touchState = statePlaying;
            if (autoStart || NetworkUtils.getNetworkType(context) == ConnectivityManager.TYPE_WIFI) {
                pauseIfPlaying();
            } else {
                showWifiDialog();
            }

        } else if (touchState == statePlaying) {

            touchState = statePaused;
            if (autoStart || NetworkUtils.getNetworkType(context) == ConnectivityManager.TYPE_WIFI) {
                startIfPaused();
            } else {
                showWifiDialog();
            }

        }

    }

    /**
     * Does nothing if the player is missing or already playing. Otherwise it restarts refresh
     * after 100 ms and queues a hide after 2 s.
     */
    private void startIfPaused() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            if (playPauseButton.isShown()) {
                playPauseButton.setVisibility(View.GONE);// 隐藏播放按钮
            }
            mediaPlayer.start();
            if (playerHandler != null) {
                playerHandler.removeMessages(2);
                playerHandler.removeMessages(1);
                playerHandler.sendMessageDelayed(playerHandler.obtainMessage(1),
                        100);
                playerHandler.sendMessageDelayed(playerHandler.obtainMessage(2),
                        2000);
            }
        }
    }

    private void pauseIfPlaying() {
        // Refresh is stopped and the play button shown only if the button was not already visible.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (!playPauseButton.isShown()) {
                playerHandler.removeMessages(2);
                playerHandler.removeMessages(1);
                // 暂停状态
                playPauseButton.setImageResource(isVideoMode ? R.drawable.madie_play : R.drawable.mv_play);
                playPauseButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every listener is attached before any data source is set, so no callback from preparation
     * can be missed.
     */
    private void createPlayer() {
        ksyPlayer = new KSYMediaPlayer.Builder(context).build();
        ksyPlayer.setOnCompletionListener(completionListenerImpl);
        ksyPlayer.setOnPreparedListener(preparedListener);
        ksyPlayer.setOnInfoListener(infoListener);
        ksyPlayer.setOnVideoSizeChangedListener(videoSizeListener);
        ksyPlayer.setOnErrorListener(errorListener);
        ksyPlayer.setOnSeekCompleteListener(seekCompleteListener);
        ksyPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
                if (seekBar != null) {
                    seekBar.setSecondaryProgress(percent * 10); // 总进度是1000
                }
            }
        });
    }

    // 更新切换播放模式按钮图标
    private void updatePlayModeIcon() {
        playMode = GuidePrefs.getInt2(context, "music_paly_modle",
                3);
        if (playModeButton != null) {
            if (playMode == 3) {
                playModeButton.setImageResource(R.drawable.mv_play_modle_all);
            } else if (playMode == 2) {
                playModeButton.setImageResource(R.drawable.mv_play_modle_random);
            } else if (playMode == 1) {
                playModeButton.setImageResource(R.drawable.mv_play_modle_single);
            }
        }
    }

    /**
     * 刷新进度条和时间
     */
    private void refreshProgress() {
        // Example: position 90000 ms of 240000 ms gives progress 375 and the text "01:30/04:00".
        // When the duration is 0 or less the seek bar is skipped to avoid dividing by zero, but
        // the text still updates.
        if (mediaPlayer != null) {
            long time = mediaPlayer.getCurrentPosition();
            long totalTime = mediaPlayer.getDuration();

            if (seekBar != null) {
                if (totalTime > 0) {
                    long pos = 1000 * time / totalTime;
                    seekBar.setProgress((int) pos);
                }
            }
            setTimeText(formatTime(time), formatTime(totalTime));

            playSecond = (int)(time / 1000L);
        }
    }

    /**
     * 每次播放或者暂停后更新播放按钮状态
     */
    private void updatePlayButton() {
        if (mediaPlayer != null && playModeButton != null) {
            if (mediaPlayer.isPlaying()) {
                playPauseButton.setVisibility(View.GONE);
            } else {
                playPauseButton.setImageResource(isVideoMode ? R.drawable.madie_play : R.drawable.mv_play);
                playPauseButton.setVisibility(View.VISIBLE);
                // 播放器暂停时显示控制条
                showControls();
            }
        }
    }

    /**
     * The dialog is created once and reused. Confirming sets autoStart, starts playback, and
     * stores "wifi" = true in the "preferences_setting" file. Declining cancels the dialog and
     * keeps the player paused.
     */
    private void showWifiDialog() {
        if (wifiDialog == null) {
            wifiDialog = new FlowDialog(context, new DoubleButtonDialog.DoubleButtonClickListener() {
                @Override
                public void onDoubleButtonClick(Dialog dialog, boolean isConfirmed) {
                    if (isConfirmed) {
                        autoStart = true;
                        if (playStartListener != null) {
                            playStartListener.onPlayStart();
                        }

                        start2();
                        updatePlayButton();
                        SharedPreferences mSharedPreferences = App.getContext().getSharedPreferences("preferences_setting", Context.MODE_PRIVATE);
                        android.content.SharedPreferences.Editor editor = mSharedPreferences.edit();
                        editor.putBoolean("wifi", true);
                        editor.apply();
                    } else {
                        dialog.cancel();

                        if (mediaPlayer != null) {
                            mediaPlayer.pause();
                        }
                    }
                }
            });
        }
        wifiDialog.show();
    }

    /**
     * Only requests the new orientation and changes the icon and bar position. The orientation
     * field changes only in setorientation, so that must be called after the rotation for the next
     * toggle to go the other way.
     */
    private void toggleOrientation() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) { // 全屏

            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fullButton.setImageResource(R.drawable.madie_small);

            screenHeight = DensityUtils.getScreenHeight(context);

            // Places the bar's shown position at the bottom edge of the landscape screen.
            slideY = screenHeight - controlHeight;
        } else { // 小屏
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullButton.setImageResource(R.drawable.madie_full);
            slideY = controlY;
        }
    }

    /**
     * 将毫秒数格式化为时分秒格式
     */
    public String formatTime(long millis) {
        // Example: 3725000 ms is 3725 s, which gives "01:02:05". 125000 ms gives "02:05", because
        // hours appear only when nonzero.
        int totalSeconds = (int) (millis / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    // --------------------------------------------- 提供给父层使用的公共方法 ----------------------------------//

    /**
     * 获取播放器当前位置 ms
     **/
    public long getCurrentPosition() {
        // Returns 0 before preparation, since mediaPlayer is still null then.
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 跳转到相应位置播放：param position 时间 ms
     **/
    public void setCurrentPosition(long position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    /**
     * 缩放SurfaceView：缩小
     */
    public void scaleSurfaceDown(float ratio) {
        // Scales from the stored video size, not the current size, so repeated calls do not
        // compound. Example: a ratio of 0.4 gives 80% of videoW and videoH, while scaleSurfaceUp
        // with 0.4 gives 140%.
        FrameLayout.LayoutParams sl = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        sl.width = (int) (videoW * (1 - ratio / 2));
        sl.height = (int) (videoH * (1 - ratio / 2));
        surfaceView.setLayoutParams(sl);
    }

    public void setSurfaceViewLp(FrameLayout.LayoutParams params) {
        surfaceView.setLayoutParams(params);
    }

    /**
     * 缩放SurfaceView：放大
     */
    public void scaleSurfaceUp(float ratio) {
        FrameLayout.LayoutParams sl = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        sl.width = (int) (videoW * (1 + ratio));
        sl.height = (int) (videoH * (1 + ratio));
        surfaceView.setLayoutParams(sl);
    }


    /**
     * 设置SurfaceView参数：长宽
     */
    public void setSurfaceSize(int width, int height) {
        FrameLayout.LayoutParams sl = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        sl.width = width;
        sl.height = height;
        surfaceView.setLayoutParams(sl);
    }

    /**
     * 重新加载播放地址
     */
    public void reloadVideo(String url) {
        // Ignores an empty URL or the current one. Unlike setVideoUrl, it stores the URL even when
        // no player exists.
        if (!TextUtils.isEmpty(url) && !url.equals(videoUrl)) {
            videoUrl = url;
            if (ksyPlayer != null) {
                ksyPlayer.reload(url, false);
            }
        }
    }

    /**
     * 添加弹幕到队列
     */
    public void addDanmakus(List<MvDanmaku> danmakus) {
        // Appends to the queue without removing duplicates. The queue is cleared only in restart.
        if (CollectionUtils.isNotEmpty(danmakus)) {
            synchronized (this.danmakus) {
                this.danmakus.addAll(danmakus);
            }
        }
    }

    /**
     * 发送弹幕消息
     */
    public void showDanmaku(boolean barrageSwitch, String portrait, String name, String content, boolean liked,
            int ups, String whom) {
        // Called from the Timer thread by the comment task, as well as by callers of this public
        // method.
        if (danmakuHelper != null) {
            danmakuHelper.sendDanmaku(barrageSwitch, portrait, name, content, liked, ups, whom);
        }
    }

    public boolean isPrepared() {
        return prepared;
    }


    /**
     * Clears the queued comments and requests them again under a new start value. Playback
     * position is not changed, and the call does nothing before preparation.
     */
    public void restart() {
        if (mediaPlayer != null) {
            startTime = mvActivity.getMvId2();
            synchronized (danmakus) {
                danmakus.clear();
            }
            reportProgress(startTime, 0, mediaPlayer.getDuration());
        }
    }

    public void setMVActivity(MVActivity mvActivity) {
        this.mvActivity = mvActivity;
        // Must happen before preparation finishes, because the prepared callback uses both the
        // activity and this presenter.
        presenter = mvActivity.getPresenter();
    }

    public void setMVPlayerCompletListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setMVPlayerPrepareListener(PrepareListener prepareListener) {
        this.prepareListener = prepareListener;
    }

    public void setMVPlayerStartListener(PlayStartListener playStartListener) {
        this.playStartListener = playStartListener;
    }

    public void setMvCover(String cover) {
        // The cover loads as a bitmap and is shown blurred in coverView, with the placeholder used
        // while loading or on error.
        com.bumptech.glide.Glide.with(context).load(cover).asBitmap()
                .placeholder(R.drawable.picture_placeholder)
                .error(R.drawable.picture_placeholder)
                .centerCrop().into(new SimpleTarget() {
            public void onBitmapReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
                ImageBlurUtils.blurBitmap(context, bitmap, coverView);

            }

            @Override
            public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation animation) {
                onBitmapReady((Bitmap) resource, animation);
            }
        });

    }

    /**
     * 设置播放视频地址
     */
    public void setVideoUrl(String videoUrl) {
        // Ignored when the URL is empty, equal to the current one, or set before the player
        // exists. If setDataSource throws, the player is reset, a message is shown and videoUrl is
        // cleared, so a later call with the same URL tries again.
        if (!TextUtils.isEmpty(videoUrl) && !videoUrl.equals(this.videoUrl) && ksyPlayer != null) {
            this.videoUrl = videoUrl;
            try {
                ksyPlayer.setDataSource(videoUrl);
                // prepareAsync returns at once, and preparedListener continues the flow when the
                // player is ready.
                ksyPlayer.prepareAsync();

            } catch (IOException e) {
                e.printStackTrace();
                this.videoUrl = null;
                ksyPlayer.reset();
                ToastUtil.showShortToast(context.getString(R.string.resource_not_load_ok), context);
            }
        }
    }

    /**
     * 显示控制条
     */
    public void showControls() {


        // The slide and fade run even when the bar is already visible, replaying the 500 ms
        // animation. When the fade ends, a hide is queued for 2 s later.
        if (!controlView.isShown()) {

            controlView.setVisibility(View.VISIBLE);


            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            }
        }

        // The bar slides up from one bar height below slideY to slideY.
        ObjectAnimator animY = ObjectAnimator.ofFloat(controlView, "y", slideY + controlHeight, slideY).setDuration(500);
        animY.start();


        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(controlView, "alpha", 0, 1).setDuration(500);

        alphaAnim.start();
        alphaAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                if (playerHandler != null) {
                    playerHandler.sendMessageDelayed(playerHandler.obtainMessage(2),
                            2000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


    }

    @Override
    public void onClick(View view) {
        // Every bar button except full screen restarts the hide countdown so the bar stays while
        // it is being used.
        switch (view.getId()) {
            case R.id.media_barrage:
                resetHideTimer();
                if (barrageEnabled) { // 关闭弹幕
                    barrageButton.setImageResource(R.drawable.mv_barrage_off);
                    barrageEnabled = false;
                    if(barrageListener != null){
                        barrageListener.onBarrageOff();
                    }
                    danmakuView.setVisibility(GONE);
                } else { // 打开弹幕
                    barrageButton.setImageResource(R.drawable.mv_barrage_on);
                    barrageEnabled = true;
                    if(barrageListener != null){
                        barrageListener.onBarrageOn();
                    }

                    danmakuView.setVisibility(VISIBLE);
                }
                // Saves the state so the next findViews starts with the same comment visibility.
                GuidePrefs.putBoolean2(context, "danmaku_stutas", barrageEnabled);
                break;

            case R.id.media_play_modle:
                resetHideTimer();
                // Cycles 3 → 1 → 2 → 3 (the order all, single, random per the icons) and saves the
                // result. A stored value outside 1-3 is never changed by a click.
                if (playMode == 3) {
                    playModeButton.setImageResource(R.drawable.mv_play_modle_single);
                    playMode = 1;
                    ToastUtil.showShortToast(context.getString(R.string.play_modle_single), context);
                } else if (playMode == 1) {
                    playModeButton.setImageResource(R.drawable.mv_play_modle_random);
                    playMode = 2;
                    ToastUtil.showShortToast(context.getString(R.string.play_modle_random), context);
                } else if (playMode == 2) {
                    playModeButton.setImageResource(R.drawable.mv_play_modle_all);
                    playMode = 3;
                    ToastUtil.showShortToast(context.getString(R.string.play_modle_all), context);
                }
                GuidePrefs.putInt2(context, "music_paly_modle", playMode);
                break;
            case R.id.media_full:
                toggleOrientation();
                break;
            case R.id.btn_play_pause:
                // Uses the same network gate as start2; togglePlayState also checks the network
                // itself.
                if (autoStart || NetworkUtils.getNetworkType(context) == ConnectivityManager.TYPE_WIFI) {
                    togglePlayState();
                } else {
                    showWifiDialog();
                }
                break;

            default:
                break;
        }
    }

    public void setOnBarrageStatusListener(BarrageListener barrageListener) {
        this.barrageListener = barrageListener;
    }

    /**
     * findViews must run before bindListeners, which uses the views it finds. The player is built
     * last, and surfaceCreated only attaches a display once ksyPlayer exists.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LogUtils.d("MediaPlayerFrameLayout", "onFinishInflate");
        findViews();
        bindListeners();
        createPlayer();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Switches the player to crop scaling. Video mode hides the whole control layout. Leaving it
     * resets touchState to idle while playing, so the next tap shows the controls first. ksyPlayer
     * is used without a check, so this needs the player to exist.
     */
    public void setVideoSizeStatus(boolean videoSizeStatu) {
        ksyPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

        isVideoMode = videoSizeStatu;
        if (videoSizeStatu) { // 视频模式
            playPauseButton.setImageResource(R.drawable.madie_play);
            controlLayout.setVisibility(View.GONE);
        } else {
            if (mediaPlayer != null) {
                if(mediaPlayer.isPlaying()){
                    touchState = stateIdle;
                }
            }
            controlLayout.setVisibility(View.VISIBLE);



            playPauseButton.setImageResource(R.drawable.mv_play);
        }

        surfaceView.getHeight();
        surfaceView.getWidth();
    }

    /**
     * 隐藏控制条
     */
    public void hideControls() {


        // The play button is hidden only while playing; when paused it stays visible.
        if (playPauseButton != null) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                playPauseButton.setVisibility(GONE);
            }
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        }

        // The bar slides down by its own height while it fades out over 500 ms.
        ObjectAnimator animY = ObjectAnimator.ofFloat(controlView, "y", slideY, slideY + controlHeight).setDuration(500);
        animY.start();


        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(controlView, "alpha", 1, 0).setDuration(500);

        alphaAnim.start();
        alphaAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // INVISIBLE keeps the bar's layout space, and resetting to idle makes the next tap
                // show the bar again.
                controlView.setVisibility(INVISIBLE);
                touchState = stateIdle;

                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * 横竖屏
     */
    public void setorientation(int orientation) {

        // Portrait applies crop scaling at once. Landscape sends message 3 to apply it 300 ms
        // later, after the rotation settles. Both branches recompute slideY for the new screen.
        this.orientation = orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) { // 小屏
            fullButton.setImageResource(R.drawable.madie_full);
            if (ksyPlayer != null) {
                ksyPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }

            slideY = controlY;

        } else { // 全屏
            fullButton.setImageResource(R.drawable.madie_small);
            playerHandler.sendEmptyMessageDelayed(3, 300);

            screenHeight = DensityUtils.getScreenHeight(context);
            slideY = screenHeight - controlHeight;
        }
    }

    /**
     * These return values from adjustVideoSize, so they are 0 until the first preparation.
     */
    public int getVideoH() {
        return videoH;
    }

    public int getVideoW() {
        return videoW;
    }

    public float getVideoW2h() {
        return videoW2h;
    }

    /**
     * Receives the play mode (3, 2 or 1) when a track completes.
     */
    public interface CompletionListener {
        void onPlayCompleted(int playMode);
    }

    public interface PrepareListener {
        void onPrepared2();
    }

    public interface BarrageListener {
        void onBarrageOn();

        void onBarrageOff();
    }

    public interface PlayStartListener {
        void onPlayStart();
    }

    /**
     * Handles messages only while the held context is still reachable. Message 1 reschedules
     * itself every 500 ms until it is removed by a pause, a new start or release.
     */
    private class PlayerHandler extends Handler {
        private WeakReference<Context> contextRef;

        public PlayerHandler(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (contextRef.get() != null) {
                switch (msg.what) {
                    case 2: // 隐藏控制条
                        // Hides only while playing, so a paused player keeps its controls on
                        // screen.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            touchState = stateIdle;
                            hideControls();
                        }
                        break;

                    case 1: // 刷新进度
                        refreshProgress();
                        sendMessageDelayed(
                                obtainMessage(1),
                                500);
                        break;
                    case 3: // 横屏后重设缩放模式
                        if (ksyPlayer != null) {
                            ksyPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                        }
                        break;
                    default:
                        break;

                }
            }
        }
    }
}
