// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster); not the real library.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

/** A list of danmakus. */
public class Danmakus implements IDanmakus {

    /**
     * Kept in insertion order, while the library's Danmakus sorts them by time.
     */
    private final List<BaseDanmaku> items = new ArrayList<>();

    public Danmakus() {
    }

    public synchronized boolean addItem(BaseDanmaku item) {
        return item != null && items.add(item);
    }

    public synchronized void clear() {
        items.clear();
    }

    @Override
    public synchronized BaseDanmaku last() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }
}
