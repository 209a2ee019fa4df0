/*
 * Plays a room's live stream with KSYMediaPlayer on a SurfaceView and overlays the anchor's avatar
 * and name, report, close and fullscreen buttons. The stream URL and ids come from the arguments
 * that newInstance stores and onCreate reads. onCreateView binds the views and starts the loading
 * animation. onViewCreated builds the player, registers its listeners and starts asynchronous
 * preparation. When preparation finishes, the spinner is hidden and playback starts, and the first
 * rendered frame hides the cover image. Completion, errors and one info code all reload the same
 * source. The surface callback attaches and detaches the display, and stopping and releasing the
 * player are both synchronized on the fragment.
 */
package com.prinodor.changke.ui.live.pc;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.dialog.DoubleButtonDialog;
import com.prinodor.changke.ui.dialog.ReportDialog;
import com.prinodor.changke.ui.dialog.UserDialog;
import com.prinodor.changke.ui.widget.GlideCircleTransform;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

public class KsyFragment extends BaseFragment {
    private static final String TAG = KsyFragment.class.getSimpleName();
    /**
     * Stream URL, passed to setDataSource and to every reload.
     */
    private String mDataSource;
    private long mRoomId;
    private long mAnchorId;
    private String bgUrl;
    @BindView(R.id.surface)
    SurfaceView surface;
    @BindView(R.id.headIcon)
    CircleImageView mHeadIcon;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.close)
    ImageButton mClose;
    @BindView(R.id.report)
    ImageButton mReport;
    @BindView(R.id.full)
    ImageButton mFull;
    @BindView(R.id.top_layout)
    LinearLayout mTopLayout;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.loading)
    ImageView loading;
    @BindView(R.id.ll_live_media_right)
    LinearLayout mLlRight;
    @BindView(R.id.rl_live_media_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.ib_live_pc_chat)
    ImageButton mIbChat;
    @BindView(R.id.ib_live_pc_gift)
    ImageButton mIbGift;
    @BindView(R.id.ib_live_pc_praise)
    ImageButton mIbPraise;


    /**
     * Created in onViewCreated and set to null after release in onDestroy. The null checks in the
     * callbacks cover the time outside that window.
     */
    private KSYMediaPlayer ksyMediaPlayer;
    private SurfaceHolder mSurfaceHolder = null;

    /**
     * Runs once asynchronous preparation ends. It hides the loading animation, applies the scaling
     * mode and starts playback.
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            loading.setVisibility(View.GONE);
            ksyMediaPlayer.setVideoScalingMode(2);
            ksyMediaPlayer.start();
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            long duration = ksyMediaPlayer.getDuration();
            long progress = duration * percent / 100;

        }
    };

    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        }

    };

    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompletedListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            Log.e(TAG, "onSeekComplete...............");
        }
    };
    /**
     * Playback ending is not treated as final: the same URL is loaded again.
     */
    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            Log.e(TAG, "OnCompletionListener...............");
            if (null != ksyMediaPlayer)
                ksyMediaPlayer.reload(mDataSource, false);
        }
    };
    /**
     * Logs the error, with a separate message for the unknown-error code, then reloads the same
     * URL. It returns true to report the error as handled.
     */
    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case KSYMediaPlayer.MEDIA_ERROR_UNKNOWN:
                    Log.e(TAG, "OnErrorListener, Error Unknown:" + what + ",extra:" + extra);
                    break;
                default:
                    Log.e(TAG, "OnErrorListener, Error:" + what + ",extra:" + extra);
            }
            ksyMediaPlayer.reload(mDataSource, false);
            return true;
        }
    };

    public IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // First-frame rendering hides the cover image bg. Info code 40020 triggers a reload of
            // the same URL, and other codes are ignored. It returns false in every case.
            switch (what) {
                case KSYMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Log.d(TAG, "Buffering End.");
                    break;
                case KSYMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    bg.setVisibility(View.GONE);
                    break;
                case 40020:
                    if (null != ksyMediaPlayer)

                        ksyMediaPlayer.reload(mDataSource, false);
                }
            return false;
        }
    };

    /**
     * Registered in onViewCreated before the player is built. Each method checks for a player
     * before touching it.
     */
    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            if (ksyMediaPlayer != null) {
                if (ksyMediaPlayer != null && ksyMediaPlayer.isPlaying()) {
                    ksyMediaPlayer.setVideoScalingMode(2);
                }
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (ksyMediaPlayer != null)
                ksyMediaPlayer.setDisplay(holder);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG, "surfaceDestroyed");
            if (ksyMediaPlayer != null)
                ksyMediaPlayer.setDisplay(null);
        }
    };

    /**
     * Shows the bad_wifi layout as a centered, long-duration toast. It is used when the data
     * source cannot be set.
     */
    private void badNetWorkToast() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.bad_wifi, null);
        Toast toast = new Toast(mContext);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    /**
     * Packs the room id, anchor id, stream URL and cover URL into the arguments that onCreate
     * reads back.
     */
    public static KsyFragment newInstance(long roomId, long anchorId, String url, String bgUrl) {
        Bundle bundle = new Bundle();
        bundle.putLong("roomId", roomId);
        bundle.putLong("anchorId", anchorId);
        bundle.putString("url", "" + url);
        bundle.putString("bgUrl", bgUrl);
        KsyFragment ksyFragment = new KsyFragment();
        ksyFragment.setArguments(bundle);
        return ksyFragment;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_surface;
    }


    /**
     * Handles the four views wired up by the generated binding, dispatching on the clicked view's
     * id.
     */
    @OnClick({R.id.report, R.id.close, R.id.full, R.id.top_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.report:
                // Records the report statistic before the login check, so it is counted even when
                // the user is not logged in.
                StatEvents.onEvent(getActivity(), "1002");
                if (ActivityNavigator.isLoggedInOrLogin(getActivity())) {
                    DoubleButtonDialog doubleButtonDialog = new ReportDialog(getActivity(), new
                            DoubleButtonDialog.DoubleButtonClickListener() {
                                @Override
                                public void onDoubleButtonClick(Dialog dialog, boolean isCommited) {
                                    // Confirming sends the report from the current user for this
                                    // anchor and room. Cancelling dismisses the dialog.
                                    if (isCommited) {
                                        UserLogic.reportRoom(UserManager.getInstance().getUserId(), mAnchorId, mRoomId);

                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            });
                    doubleButtonDialog.show();
                }
                break;
            case R.id.full:
                fullScreen();
                break;
            case R.id.close:
                // In portrait, close stops the player and finishes the activity. In landscape, it
                // only returns to the portrait layout, the same result fullScreen gives in
                // landscape.
                if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    videoPlayEnd();
                    StatEvents.onEvent(getActivity(), "1003");
                    getActivity().finish();
                } else {
                    mRlBottom.setVisibility(View.GONE);
                    mLlRight.setVisibility(View.VISIBLE);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mFull.setImageResource(R.drawable.btn_live_full);
                }
                break;
            case R.id.top_layout:
                // Tapping the anchor header opens the anchor's profile dialog.
                new UserDialog(getActivity(), mAnchorId).show();
                break;
        }
    }

    /**
     * 全屏
     */
    private void fullScreen() {
        // Toggles on the current orientation. Portrait switches to landscape, shows the bottom
        // bar, hides the right column and shows the shrink icon. Landscape does the reverse.
        StatEvents.onEvent(getActivity(), "1001");
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mRlBottom.setVisibility(View.VISIBLE);
            mLlRight.setVisibility(View.GONE);
            mFull.setImageResource(R.drawable.btn_live_small);
        } else {
            mRlBottom.setVisibility(View.GONE);
            mLlRight.setVisibility(View.VISIBLE);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mFull.setImageResource(R.drawable.btn_live_full);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The URL and cover URL have no default. The room id defaults to 0, and getLong also gives
        // 0 for a missing anchor id.
        mDataSource = arguments.getString("url");
        mRoomId = arguments.getLong("roomId", 0);
        mAnchorId = arguments.getLong("anchorId");
        bgUrl = arguments.getString("bgUrl");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated by BaseFragment and then bound here, so the annotated fields are
        // usable from onViewCreated on.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // The loading view's background must be an AnimationDrawable, or this cast throws. The
        // animation runs until onPrepared or a data source error hides the view.
        AnimationDrawable da = (AnimationDrawable) loading.getBackground();
        da.start();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped and the player released when the fragment is destroyed.
        videoPlayEnd();
        // Locks the same monitor as videoPlayEnd, so stopping and releasing cannot interleave.
        // Setting the field to null makes later callbacks skip the player.
        synchronized (this) {
            if (ksyMediaPlayer != null) {
                ksyMediaPlayer.release();
                ksyMediaPlayer = null;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        mSurfaceHolder = surface.getHolder();
        mSurfaceHolder.addCallback(mSurfaceCallback);
        // Keeps the screen on while this surface is shown.
        mSurfaceHolder.setKeepScreenOn(true);


        // The listeners are registered before the data source is set, so the prepared, error and
        // info events of this first load reach them.
        ksyMediaPlayer = new KSYMediaPlayer.Builder(getActivity()).build();
        ksyMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        ksyMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        ksyMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        ksyMediaPlayer.setOnInfoListener(mOnInfoListener);
        ksyMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangeListener);
        ksyMediaPlayer.setOnErrorListener(mOnErrorListener);

        ksyMediaPlayer.setOnSeekCompleteListener(mOnSeekCompletedListener);
        ksyMediaPlayer.setScreenOnWhilePlaying(true);
        ksyMediaPlayer.setBufferTimeMax(0);
        try {
            ksyMediaPlayer.setDataSource(mDataSource);
            // Preparation runs in the background, and playback begins only in onPrepared.
            ksyMediaPlayer.prepareAsync();
        } catch (IOException e) {
            // If the source cannot be set, the spinner is hidden and the network toast shown, and
            // no prepared callback follows.
            e.printStackTrace();
            loading.setVisibility(View.GONE);
            badNetWorkToast();
        }
    }

    public void setAnchorIcon(String icon) {

        BitmapTransformation bitmapTransformation;
        // Loads the avatar URL through Glide with a circular transform into the header image.
        bitmapTransformation = new GlideCircleTransform(getActivity());
        Glide.with(getActivity()).load(icon).transform(bitmapTransformation).into(mHeadIcon);
    }

    public void setAnchorName(String name) {
        mName.setText(name);
    }

    /**
     * The bottom bar follows isPortrait. The right column is changed only for 1v1 play and then
     * takes the opposite state. For example, portrait with 1v1 shows the bottom bar and hides the
     * right column.
     */
    public void setBottomVisible(boolean isPortrait, boolean isLivePlay1V1) {
        mRlBottom.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        if (isLivePlay1V1) {
            mLlRight.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * Only stops playback and keeps the player. Release happens in onDestroy.
     */
    public synchronized void videoPlayEnd() {
        LogUtils.d("videoPlayEnd");
        if (ksyMediaPlayer != null) {
            ksyMediaPlayer.stop();
        }

    }


    /**
     * 设置各种操作的点击事件
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // One listener serves chat, gift and praise, so the caller tells them apart by view id.
        // The views must already be bound.
        mIbChat.setOnClickListener(onClickListener);
        mIbGift.setOnClickListener(onClickListener);
        mIbPraise.setOnClickListener(onClickListener);
    }


}
