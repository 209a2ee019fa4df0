// Stand-in for the KSY live streamer SDK (com.ksyun.media:libksylive); not the real library.
// A plain streamer that keeps its settings and state (previewing, recording) and fires
// onInfo on the main looper when streaming starts. It captures and sends nothing.
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYStreamer {

    /** onInfo code sent once streaming has started. */
    public static final int KSY_STREAMER_OPEN_STREAM_SUCCESS = 0;

    public interface OnInfoListener {
        void onInfo(int what, int msg1, int msg2);
    }

    public interface OnErrorListener {
        void onError(int what, int msg1, int msg2);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImgTexFilterMgt imgTexFilterMgt = new ImgTexFilterMgt();
    private final GLRender glRender = new GLRender();
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private GLSurfaceView displayPreview;
    private String url;
    private int encodeMethod;
    private boolean previewing;
    private boolean recording;
    private boolean audioOnly;
    private boolean frontCamera = true;

    public KSYStreamer(Context context) {
    }

    public void setDisplayPreview(GLSurfaceView view) {
        displayPreview = view;
    }

    public void setPreviewResolution(int resolution) {
    }

    public void setTargetResolution(int resolution) {
    }

    public void setPreviewFps(float fps) {
    }

    public void setTargetFps(float fps) {
    }

    public void setVideoKBitrate(int initKBitrate, int maxKBitrate, int minKBitrate) {
    }

    public void setAudioSampleRate(int sampleRate) {
    }

    public void setAudioKBitrate(int kBitrate) {
    }

    public void setEncodeMethod(int encodeMethod) {
        this.encodeMethod = encodeMethod;
    }

    public int getVideoEncodeMethod() {
        return encodeMethod;
    }

    public void setRotateDegrees(int degrees) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public ImgTexFilterMgt getImgTexFilterMgt() {
        return imgTexFilterMgt;
    }

    public GLRender getGLRender() {
        return glRender;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Streaming always reports OPEN_STREAM_SUCCESS once a url is set, without connecting, whereas
     * the KSY streamer connects to the url and can report errors through OnErrorListener.
     */
    public boolean startStream() {
        if (url == null || recording) {
            return false;
        }
        recording = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (recording && onInfoListener != null) {
                    onInfoListener.onInfo(KSY_STREAMER_OPEN_STREAM_SUCCESS, 0, 0);
                }
            }
        });
        return true;
    }

    public boolean stopStream() {
        if (!recording) {
            return false;
        }
        recording = false;
        return true;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    /**
     * Only a flag is set; no camera is opened and nothing is drawn into the GLSurfaceView preview,
     * as the KSY streamer does.
     */
    public void startCameraPreview() {
        previewing = true;
    }

    public void stopCameraPreview() {
        previewing = false;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        recording = false;
        previewing = false;
        onInfoListener = null;
        onErrorListener = null;
        displayPreview = null;
    }
}
