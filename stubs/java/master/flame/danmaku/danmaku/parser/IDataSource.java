// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster); not the real library.
package master.flame.danmaku.danmaku.parser;

/** Raw danmaku data read by a loader. */
public interface IDataSource<T> {
    T data();

    void release();
}
