/*
 * Wraps a KSYMediaPlayer that plays a live stream onto a SurfaceHolder and reports progress to a
 * LoadListener. The call order is: construct, setLoadListener, init to register callbacks, then
 * initDataSouce to prepare asynchronously; videoPlayEnd releases the player. onPrepared starts
 * playback and reports the orientation. An error schedules a reload of the current source after 5
 * seconds on the main thread, and videoPlayEnd cancels that pending reload. The listener is used
 * without a null check, so it must be set before any callback fires.
 */
package com.prinodor.changke.ui.live.phone.ksy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import com.apkfuns.logutils.LogUtils;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.prinodor.changke.utils.NetworkUtils;
import com.prinodor.xingle.R;

import java.io.IOException;

public class KysPlayer {
    private final String TAG = KysPlayer.class.getSimpleName();
    private Context mContext;
    private String mDataSource;

    private LoadListener mLoadListener;
    private KSYMediaPlayer mMediaPlayer;
    private SurfaceHolder mSurfaceHolder = null;
    /**
     * Its handleMessage adds nothing; the handler is used only to post the delayed reload on the
     * main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }

    };
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(IMediaPlayer mp) {
            LogUtils.d(TAG + ":mOnPreparedListener");
            // 直播加载完成后进行通知
            mLoadListener.loading(mp.getVideoHeight() < mp.getVideoWidth(), false);
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }
        }
    };
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            if (mMediaPlayer != null) {
                long duration = mMediaPlayer.getDuration();
                long progress = duration * percent / 100;
            }

        }
    };

    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangeListener = new IMediaPlayer.OnVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            if (mMediaPlayer != null) {
                // Reports the orientation again on each size change, using the player's current
                // size rather than the callback's arguments.
                mLoadListener.loading(mp.getVideoHeight() < mp.getVideoWidth(), false);
            }
        }
    };


    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompletedListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            LogUtils.d(TAG + ":onSeekComplete...............");
        }
    };

    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            LogUtils.d(TAG + ":OnCompletionListener...............");
        }
    };


    // 播放出错
    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case KSYMediaPlayer.MEDIA_ERROR_UNKNOWN: {
                    LogUtils.d(TAG + ":OnErrorListener, Error Unknown:" + what + ",extra:" + extra);
                    break;
                }
                default: {
                    LogUtils.d(TAG + ":OnErrorListener, Error:" + what + ",extra:" + extra);
                }
            }
            // Each error posts another reload 5 seconds later, and videoPlayEnd removes any
            // pending one.
            mHandler.postDelayed(reload, 5000);
            return false;
        }
    };

    // 播放相关信息
    public IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case KSYMediaPlayer.MEDIA_INFO_BUFFERING_END: {
                    LogUtils.d(TAG + ":Buffering End.");
                    mLoadListener.loading(mp.getVideoHeight() < mp.getVideoWidth(), true);
                    break;
                }
                // On this info code, the current source is reloaded immediately, with no listener
                // notification.
                case 40020:
                    LogUtils.d(TAG + ":mOnInfoListener...............");
                    if (mMediaPlayer != null) {
                        mMediaPlayer.reload(mDataSource, false);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * The player draws only while the surface exists: the display is attached on creation and
     * detached on destruction, so a surface that comes back re-attaches.
     */
    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.setVideoScalingMode(KSYMediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(holder);
            }

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtils.d(TAG + ":surfaceDestroyed");
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(null);
            }
        }
    };

    public KysPlayer(Context context, SurfaceHolder surfaceHolder) {
        LogUtils.d("KysPlayer");
        mContext = context;
        mSurfaceHolder = surfaceHolder;
        // The player is built here, but no listeners are attached until init runs.
        mMediaPlayer = new KSYMediaPlayer.Builder(mContext).build();
    }

    /**
     * init, like initDataSouce, uses mMediaPlayer directly, so both must run before videoPlayEnd
     * nulls it.
     */
    public void init() {
        mSurfaceHolder.addCallback(mSurfaceCallback);
        mSurfaceHolder.setKeepScreenOn(true);

        mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        mMediaPlayer.setOnInfoListener(mOnInfoListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangeListener);
        mMediaPlayer.setOnErrorListener(mOnErrorListener);
        mMediaPlayer.setOnSeekCompleteListener(mOnSeekCompletedListener);
        mMediaPlayer.setScreenOnWhilePlaying(true);
        mMediaPlayer.setVideoScalingMode(KSYMediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        mMediaPlayer.setBufferTimeMax(2);
    }

    public void initDataSouce(String dataSourceUrl) {
        // A different URL after one is already set reloads the running player; the first call, or
        // the same URL again, sets the source and starts async preparation, which ends in
        // onPrepared.
        if (mDataSource != null && !mDataSource.equals(dataSourceUrl)) {
            mMediaPlayer.reload(dataSourceUrl, true);
        } else {
            try {
                mMediaPlayer.setDataSource(dataSourceUrl);
                mMediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                // On failure, the message says "reload" when the network is up and "no network"
                // otherwise, and mDataSource is left unchanged.
                mLoadListener.playDialogMsg(mContext.getResources().getString(NetworkUtils.isNetworkAvailable(mContext)
                        ? R.string.video_reload : R.string.no_net_work), true, false);
                return;
            }
        }

        // Recorded only on success, so the next call can tell whether the URL changed.
        mDataSource = dataSourceUrl;
    }

    /**
     * Reloads the last recorded source, then tells the listener either to reload with a progress
     * message or that there is no network.
     */
    private Runnable reload = new Runnable() {
        public void run() {
            if (mMediaPlayer != null) {
                LogUtils.d(TAG + ":mDataSource:" + mDataSource);
                mMediaPlayer.reload(mDataSource, false);
            }
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                mLoadListener.playReload();
                mLoadListener.playDialogMsg(mContext.getResources().getString(R.string.video_reload), true, false);
            } else {
                mLoadListener.playDialogMsg(mContext.getResources().getString(R.string.no_net_work), true, false);
            }
        }
    };

    public void setLoadListener(LoadListener listener) {
        mLoadListener = listener;
    }

    public void videoPlayEnd() {
        LogUtils.d(TAG + ":videoPlayEnd");
        // The pending reload is removed first, so it cannot run against a released or nulled
        // player.
        mHandler.removeCallbacks(reload);
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * loading reports orientation and whether buffering has finished; playDialogMsg passes text
     * and two display flags; playReload is called when the network is up after an error.
     */
    public interface LoadListener {

        void playDialogMsg(String msg, boolean isShowProgress, boolean dismiss);

        void loading(boolean videoIsLandscape, boolean canPlay);

        void playReload();

    }
}
