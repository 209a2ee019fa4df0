// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster); not the real library.
// A plain View that keeps its danmakus and state (prepared, started, paused, current time) and fires
// the callbacks: prepared() on the main looper after prepare(), view clicks to the click listener.
// It draws nothing.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Danmakus danmakus = new Danmakus();
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    /** Play time kept while paused or stopped. */
    private long baseTime;
    /** Uptime at the last start/resume. */
    private long runningSince;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Parses and calls prepared() on the main looper, while the library does both on its drawing
     * thread.
     */
    @Override
    public void prepare(final BaseDanmakuParser parser, DanmakuContext config) {
        if (parser != null) {
            parser.setDisplayer(new AndroidDisplayer(getResources().getDisplayMetrics().density));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (parser != null) {
                    parser.getDanmakus();
                }
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        baseTime = 0;
        runningSince = SystemClock.uptimeMillis();
    }

    @Override
    public void pause() {
        if (started && !paused) {
            baseTime = getCurrentTime();
            paused = true;
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void resume() {
        if (prepared && paused) {
            paused = false;
            runningSince = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        danmakus.clear();
        started = false;
        paused = false;
        prepared = false;
        baseTime = 0;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        danmakus.addItem(item);
    }

    @Override
    public void invalidateDanmaku(BaseDanmaku item, boolean remeasure) {
        // Ignores both arguments and only redraws the view, while the library hands them to its
        // drawing handler.
        postInvalidate();
    }

    @Override
    public long getCurrentTime() {
        if (!started || paused) {
            return baseTime;
        }
        return baseTime + SystemClock.uptimeMillis() - runningSince;
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Empty here, while the library draws an FPS counter when asked.
     */
    @Override
    public void showFPS(boolean show) {
    }

    /**
     * Empty here, while the library turns its drawing cache on or off.
     */
    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null) {
            return super.onTouchEvent(event);
        }
        // Every tap goes to onViewClick, while the library hit-tests danmakus and calls
        // onDanmakuClick on a hit.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            clickListener.onViewClick(this);
        }
        return true;
    }
}
