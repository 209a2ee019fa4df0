// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster); not the real library.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

/** Settings of a danmaku view. */
public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /**
     * Each setter here ignores its arguments and returns this, while the library's setters store
     * the setting and apply it.
     */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        return this;
    }

    public DanmakuContext setCacheStuffer(ViewCacheStuffer cacheStuffer, Object proxy) {
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> preventPair) {
        return this;
    }
}
