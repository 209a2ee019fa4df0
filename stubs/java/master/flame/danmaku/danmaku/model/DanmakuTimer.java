// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster); not the real library.
package master.flame.danmaku.danmaku.model;

/** Playback clock of a danmaku view. */
public class DanmakuTimer {
    public long currMillisecond;
}
