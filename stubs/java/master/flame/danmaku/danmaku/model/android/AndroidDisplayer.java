// Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster); not the real library.
package master.flame.danmaku.danmaku.model.android;

/** Screen facts a parser uses to size danmakus. */
public class AndroidDisplayer {

    public static class DisplayerConfig {
    }

    private final float density;

    public AndroidDisplayer(float density) {
        this.density = density;
    }

    public float getDensity() {
        return density;
    }
}
