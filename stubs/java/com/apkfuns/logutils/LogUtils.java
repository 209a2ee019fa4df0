// Stand-in for com.apkfuns:LogUtils (class LogUtils, minified a = debug); not the real library. Writes to android.util.Log.
package com.apkfuns.logutils;

public final class LogUtils {

    private LogUtils() {
    }

    /** Debug level. */
    public static void a(Object msg) {
        d.a(msg);
    }
}
