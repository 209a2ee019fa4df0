// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster); not the real library.
package master.flame.danmaku.danmaku.model;

/** One danmaku: its text, look and show time. */
public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public int textColor;
    public float textSize;
    public int textShadowColor;
    public int underlineColor;
    public int padding;
    public byte priority;
    public boolean isLive;
    public Object tag;

    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** The stand-in keeps no show window, so a danmaku never times out. */
    public boolean isTimeOut() {
        return false;
    }
}
