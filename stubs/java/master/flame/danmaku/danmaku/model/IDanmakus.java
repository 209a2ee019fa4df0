// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster); not the real library.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    /** The last danmaku, or null when empty. */
    BaseDanmaku last();
}
