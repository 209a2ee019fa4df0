// Stand-in for com.apkfuns:LogUtils (minified class d, the static logger); not the real library. Writes to android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

public final class d {

    static final String TAG = "LogUtils";

    private d() {
    }

    /** The log configuration. */
    public static LogConfig a() {
        return LogConfig.INSTANCE;
    }

    /** Debug level. */
    public static void a(Object msg) {
        if (LogConfig.INSTANCE.allowLog) {
            Log.d(LogConfig.INSTANCE.tag, String.valueOf(msg));
        }
    }

    /** Debug level, message followed by its arguments. */
    public static void a(String msg, Object... args) {
        if (LogConfig.INSTANCE.allowLog) {
            Log.d(LogConfig.INSTANCE.tag, join(msg, args));
        }
    }

    /** Other (info) level. */
    public static void b(Object msg) {
        if (LogConfig.INSTANCE.allowLog) {
            Log.i(LogConfig.INSTANCE.tag, String.valueOf(msg));
        }
    }

    static String join(String msg, Object... args) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        if (args != null) {
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
        }
        return sb.toString();
    }
}
