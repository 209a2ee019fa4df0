/*
 * Wraps a KSYStreamer that pushes camera and microphone to a stream URL while previewing into a
 * GLSurfaceView, and turns its error events into retries and dialog callbacks. Callers construct
 * it, call init to set resolution, frame rate, bitrates, encoder and listeners, then
 * initDataSuouce to set the URL and start pushing. onPause, onResume and onDestroy are meant to
 * follow the host screen's lifecycle. Stream errors stop the push and post the reload runnable on
 * a main-looper handler five seconds later. Reload restarts, checks the network, counts failures
 * in flag and reports through KysStreamListener.
 */
package com.prinodor.changke.ui.live.phone.ksy;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterBase;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.changke.utils.NetworkUtils;
import com.prinodor.xingle.R;

/**
 * 金山直播
 */
public class KysStream implements ImgTexFilterBase.OnErrorListener, KSYStreamer.OnErrorListener,
		KSYStreamer.OnInfoListener {

	private final String TAG = KysStream.class.getSimpleName();

	/**
	 * Request code passed to requestPermissions, so the host Activity's permission result callback
	 * receives this value.
	 */
	public static final int PERMISSION_REQUEST_CAMERA_AUDIOREC = 1;

	// 对外接口，用于通过代码控制kSYStreamer的运行状态
	private KSYStreamer mStreamer;

	// 摄像头预览View
	private GLSurfaceView textureView = null;

	/**
	 * 从0开始，每2次错误，提示用户一次。 达到18次，关闭流，结束当前直播。
	 */
	int flag = 0;

	private String mDataSource;

	/**
	 * Sticky flags set by handleEncodeError and never cleared, so an encoder that failed once is
	 * not chosen again while the other one is available.
	 */
	private boolean mHWEncoderUnsupported;
	private boolean mSWEncoderUnsupported;
	private Context mContext;
	private KysStreamListener kysStreamListener;

	public interface KysStreamListener {
		/**
		 * 出现错误时，弹出框提示的内容
		 * 
		 * @param text
		 *            具体内容
		 * @param showRetry
		 *            是否可以点击重试
		 * @param isKeepShow
		 *            弹出框是否保持存在、需要主动隐藏
		 */
		public void streamDialogMsg(String text, boolean showRetry, boolean isKeepShow);

		/**
		 * 出现错误时，网络恢复时
		 */
		public void streamReload();

		/**
		 * 出现错误时，连续网络错误达到18次时，结束当前直播
		 */
		public void streamOver();
	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param previewView
	 *            本地摄像头预览View
	 * @param streamListener
	 *            接口回调：当前金山流出现错误时使用
	 */
	public KysStream(Context context, GLSurfaceView previewView, KysStreamListener streamListener) {
		mContext = context;
		textureView = previewView;
		textureView.setKeepScreenOn(true);
		kysStreamListener = streamListener;
		// The streamer exists from here, but init must run before initDataSuouce so the preview
		// view, encoder settings and listeners are in place before pushing starts.
		mStreamer = new KSYStreamer(context);
	}

	/**
	 * 初始化
	 * 
	 */
	public void init() {
		if (mStreamer == null) {
			return;
		}
		mStreamer.setDisplayPreview(textureView);
		mStreamer.setPreviewResolution(3);
		mStreamer.setTargetResolution(3);
		mStreamer.setPreviewFps(15);
		mStreamer.setTargetFps(15);
		mStreamer.setVideoKBitrate(600, 800, 400);
		mStreamer.setAudioSampleRate(44100);
		mStreamer.setAudioKBitrate(48);
		mStreamer.setEncodeMethod(2);// 硬编
		mStreamer.setRotateDegrees(0);
		// 设置监听器
		mStreamer.setOnInfoListener(this);
		mStreamer.setOnErrorListener(this);
		mStreamer.getImgTexFilterMgt().setOnErrorListener(this);
	}

	/**
	 * 初始化数据源。并且立马开始推流
	 * 
	 * recordUrl 推流地址
	 */
	public void initDataSuouce(String recordUrl) {
		// A null URL is ignored, so nothing starts and mDataSource keeps its previous value.
		if (mStreamer == null || recordUrl == null)
			return;
		mDataSource = recordUrl;
		mStreamer.setUrl(mDataSource);
		startStream();
	}

	/**
	 * 在需要的时候（如activity onDestroy）需要停止kStreamer并清理
	 */
	public void onDestroy() {
		LogUtils.d("KsyStream onDestroy");
		if (mStreamer != null) {
			mStreamer.stopStream();
			mStreamer.release();
			mStreamer = null;
		}
		// mStreamer is null after this, so later calls on this object do nothing. The pending
		// reload, camera retry and resume are cleared so they cannot run afterwards.
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * 处理ImgTexFilterMgt 的 OnErrorListener的错误事件：提示用户并关闭美颜滤镜
	 */
	@Override
	public void onError(ImgTexFilterBase arg0, int arg1) {
		if (mStreamer != null) {
			Toast.makeText(mContext, mContext.getResources().getString(R.string.camera_beaty), Toast.LENGTH_SHORT)
					.show();
			// Filter id 0 is the same value setBeatyFiter uses for choice 0, so a filter error
			// puts the image back to that setting.
			mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 0);
		}
	}

	/**
	 * 处理KSYStreamer 的OnErrorListener 的错误事件。 摄像头和音频录制错误不重连，其余错误停止推流并在5秒后重连
	 */
	@Override
	public void onError(int what, int msg1, int msg2) {
		LogUtils.d(TAG + "_onError_what" + what + "  msg1:" + msg1 + "  msg2:" + msg2);
		if (mStreamer == null) {
			return;
		}
		// This first switch only logs a name for each code; what happens next is decided by the
		// second switch.
		switch (what) {
		// AV sync error
		case -2004:
			LogUtils.d(TAG + "KSY_STREAMER_ERROR_AV_ASYNC " + msg1 + "ms");
			break;
		// 连接失败
		case -1006:
			LogUtils.d(TAG + "KSY_STREAMER_ERROR_CONNECT_FAILED");
			break;
		// 域名解析失败
		case -1009:
			LogUtils.d(TAG + "KSY_STREAMER_ERROR_DNS_PARSE_FAILED");
			break;
		// 连接断开
		case -1007:
			LogUtils.d(TAG + "KSY_STREAMER_ERROR_CONNECT_BREAKED");
			break;
		// 推流失败
		case -1010:
			LogUtils.d(TAG + "KSY_STREAMER_ERROR_PUBLISH_FAILED");
			break;
		// Camera open failed
		case -2001:
			LogUtils.d(TAG + "KSY_STREAMER_CAMERA_ERROR_UNKNOWN");
			break;
		// 视频编码启动失败
		case -1003:
			LogUtils.d(TAG + "KSY_STREAMER_VIDEO_ENCODER_ERROR_UNKNOWN");
			break;
		// 视频编码兼容性错误
		case -1004:
			LogUtils.d(TAG + "KSY_STREAMER_VIDEO_ENCODER_ERROR_UNSUPPORTED");
			break;
		// 音频编码启动错误
		case -1011:
			LogUtils.d(TAG + "KSY_STREAMER_AUDIO_ENCODER_ERROR_UNKNOWN");
			break;
		// 音频编码兼容性错误
		case -1008:
			LogUtils.d(TAG + "KSY_STREAMER_AUDIO_ENCODER_ERROR_UNSUPPORTED");
			break;
		// 音频录制启动错误
		case -2003:
			LogUtils.d(TAG + "KSY_STREAMER_AUDIO_RECORDER_ERROR_START_FAILED");
			break;
		// 音频录制兼容性错误
		case -2005:
			LogUtils.d(TAG + "KSY_STREAMER_AUDIO_RECORDER_ERROR_UNKNOWN");
			break;
		// 摄像头启动失败
		case -2002:
			LogUtils.d(TAG + "KSY_STREAMER_CAMERA_ERROR_START_FAILED");
			break;
		// 摄像头被占用
		case -2006:
			LogUtils.d(TAG + "KSY_STREAMER_CAMERA_ERROR_SERVER_DIED");
			break;
		default:
			LogUtils.d(TAG + "what=" + what + " msg1=" + msg1 + " msg2=" + msg2);
			break;
		}
		switch (what) {
		// A camera held by another user stops only the preview and retries it after 5 seconds; the
		// return skips the stream stop and reconnect below.
		case -2006:
			// 摄像头被占用时，关闭预览，5秒后重新开启
			mStreamer.stopCameraPreview();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					startCameraPreviewWithPermCheck();
				}
			}, 5000);
			return;
		case -2005:
		// Other camera and audio-recorder errors return with no reconnect, because restarting the
		// push would not bring back capture.
		case -2003:
		case -2002:
		case -2001:
			return;
		case -1004:
		case -1003:
			// Encoder errors switch the encode method first and then fall through to the same stop
			// and reconnect, so the retried stream uses the new encoder.
			handleEncodeError();
			break;
		default:
			break;
		}
		stopStream();// 停止推流
		// Removing before posting keeps at most one pending reload, so a burst of errors within
		// the 5 seconds leads to one retry, not many.
		mHandler.removeCallbacks(reload);// 接着开启等待线程
		mHandler.postDelayed(reload, 5000);
	}

	/**
	 * 处理KSYStreamer 的OnInfoListener 的通知事件，收到通知时隐藏弹出框
	 */
	@Override
	public void onInfo(int what, int msg1, int msg2) {
		LogUtils.d(TAG + "_onInfo_what" + what + "  msg1:" + msg1 + "  msg2:" + msg2);
		// Called for every info code, whatever its value, so any progress event clears the error
		// dialog.
		kysStreamListener.streamDialogMsg(null, false, true);//弹出框去掉
	}

	private boolean startCameraPreviewWithPermCheck() {
		boolean ret = true;
		int cameraPerm = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
		int audioPerm = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
		// Both permissions must be granted; if either is missing no preview is started and false
		// is returned.
		if (cameraPerm != PackageManager.PERMISSION_GRANTED || audioPerm != PackageManager.PERMISSION_GRANTED) {
			// 没有开启摄像头和录音的权限
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				LogUtils.d("startCameraPreviewWithPermCheck");
				String[] permissions = { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
						Manifest.permission.READ_EXTERNAL_STORAGE };
				// The cast requires mContext to be an Activity; the request also asks for external
				// storage read access.
				ActivityCompat.requestPermissions((Activity) mContext, permissions, PERMISSION_REQUEST_CAMERA_AUDIOREC);
				ret = false;
			} else {
				LogUtils.d("startCameraPreviewWithPermCheck toast");
				ToastUtil.showShortToastMessage(mContext, mContext.getString(R.string.open_camera_permission));
				ret = false;
			}
		} else {
			if (mStreamer != null) {
				mStreamer.startCameraPreview();
			}
		}
		// True only when both permissions were already granted, even if mStreamer is null; resume
		// relies on this to decide whether to resume the streamer.
		return ret;
	}

	public void startStream() {
		if (mStreamer != null) {
			mStreamer.startStream();
		}
	}

	private void stopStream() {
		if (mStreamer != null) {
			mStreamer.stopStream();
		}
	}

	/**
	 * 延迟500毫秒后恢复：检查权限、启动预览、恢复streamer，如果正在推流则恢复视频
	 */
	public void onResume() {
		LogUtils.d("KsyStream onResume");
		// Message 0 is handled by mHandler on the main thread, which calls resume about 500 ms
		// later.
		mHandler.sendEmptyMessageDelayed(0, 500);
	}

	/**
	 * 暂停streamer和摄像头采集，如果正在推流则切换为纯音频
	 */
	public void onPause() {
		LogUtils.d("KsyStream onPause");
		if (mStreamer != null) {
			mStreamer.onPause();
			mStreamer.stopCameraPreview();
			// While pushing, the stream continues as audio only while the screen is paused; resume
			// restores video.
			if (mStreamer.isRecording()) {
				mStreamer.setAudioOnly(true);
			}
		}
	}

	/**
	 * 推流出错后的重连：网络恢复时重新开始推流并清零flag，
	 * 网络不可用时累加flag，达到18次时结束当前直播
	 */
	private Runnable reload = new Runnable() {
		@Override
		public void run() {
			// Reload only runs when onError posts it, so each count reflects one stream error, not
			// a timer tick.
			if (flag >= 18) {
				stopStream();
			} else {
				startStream();
				if (NetworkUtils.isNetworkAvailable(mContext)) {// 有网
					flag = 0;// 网络OK后清除标志位
					kysStreamListener.streamReload();
					kysStreamListener.streamDialogMsg(mContext.getResources().getString(R.string.video_reload_strean),
							true, false);
					// The pause and resume cycle restarts the camera preview and streamer after a
					// successful reconnect.
					onPause();
					onResume();
				} else {
					flag++;
					LogUtils.d("flag==========" + flag);
					// Example: flag at 17 and still offline becomes 18 here, so the stream stops,
					// pending reloads are dropped and streamOver fires.
					if (flag >= 18) {
						stopStream();
						mHandler.removeCallbacks(reload);
						kysStreamListener.streamOver();
					} else {
						if (flag % 2 == 1) {
							kysStreamListener.streamDialogMsg(mContext.getResources().getString(R.string.net_error),
									true, false);// 显示网络无法连接
						}
					}
				}
			}
		}
	};

	/**
	 * Bound to the main looper, so delayed reloads, camera retries and resume run on the UI thread
	 * even when the streamer reports errors from another thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				resume();
				break;
			default:
				break;
			}
		}
	};

	private void resume() {
		// 开启预览并恢复streamer
		if (startCameraPreviewWithPermCheck()) {
			if (mStreamer == null) {
				return;
			}
			mStreamer.startCameraPreview();
			mStreamer.onResume();
			// 由后台切入前台时，如果streamer处于推流状态，恢复视频推流
			if (mStreamer.isRecording()) {
				mStreamer.setAudioOnly(false);
			}
		}
	}

	private void handleEncodeError() {
		if (mStreamer == null) {
			return;
		}
		int encodeMethod = mStreamer.getVideoEncodeMethod();
		// Method 2 is treated as hardware, 3 as software and 1 as software-compat. Example:
		// hardware fails, so 3 is tried; if software then fails, hardware is already marked and 1
		// is chosen. Any other current method leaves the encoder unchanged.
		if (encodeMethod == 2) {
			mHWEncoderUnsupported = true;
			if (mSWEncoderUnsupported) {
				mStreamer.setEncodeMethod(1);
				Log.e(TAG, "Got HW encoder error, switch to SOFTWARE_COMPAT mode");
			} else {
				mStreamer.setEncodeMethod(3);
				Log.e(TAG, "Got HW encoder error, switch to SOFTWARE mode");
			}
		} else if (encodeMethod == 3) {
			mSWEncoderUnsupported = true;
			if (mHWEncoderUnsupported) {
				mStreamer.setEncodeMethod(1);
				Log.e(TAG, "Got SW encoder error, switch to SOFTWARE_COMPAT mode");
			} else {
				mStreamer.setEncodeMethod(2);
				Log.e(TAG, "Got SW encoder error, switch to HARDWARE mode");
			}
		}
	}

	/**
	 * 旋转摄像头
	 */
	public void onSwitchCamera() {
		if (mStreamer != null) {
			mStreamer.switchCamera();
		}
	}

	/**
	 * 切换美颜
	 */
	public void setBeatyFiter(int bf) {
		if (mStreamer == null) {
			return;
		}
		// Maps UI choices 0 to 7 onto streamer filter ids; any other value changes nothing.
		switch (bf) {
		case 0:
			mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 0);
			break;
		case 1:
			mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 19);
			break;
		case 2:
			mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 17);
			break;
		case 3:
			mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 18);
			break;
		case 4:
			mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 22);
			break;
		case 5:
			mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 21);
			break;
		case 6:
			mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 20);
			break;
		case 7:
			mStreamer.getImgTexFilterMgt().setFilter(mStreamer.getGLRender(), 16);
		}
	}

	/**
	 * 设置美白
	 * 
	 * @param mb
	 *            美白程度
	 */
	public void setMb(int mb) {
		ToastUtil.showShortToastMessage(mContext, "美白：" + mb);
	}

	/**
	 * 设置磨皮
	 * 
	 * @param mp
	 *            磨皮程度
	 */
	public void setMp(int mp) {
		ToastUtil.showShortToastMessage(mContext, "磨皮：" + mp);
	}

	public void startCameraPreview() {
		if (mStreamer != null) {
			mStreamer.startCameraPreview();
		}
	}
}
