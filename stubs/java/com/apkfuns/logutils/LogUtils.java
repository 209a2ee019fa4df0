// Stand-in for com.apkfuns:LogUtils (class LogUtils, the static logger); not the real library. Writes to android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {

    static final String TAG = "LogUtils";

    private LogUtils() {
    }

    /** The log configuration. */
    public static LogConfig getLogConfig() {
        return LogConfig.INSTANCE;
    }

    /** Debug level. */
    public static void d(Object msg) {
        if (LogConfig.INSTANCE.allowLog) {
            Log.d(LogConfig.INSTANCE.tag, String.valueOf(msg));
        }
    }

    /** Debug level, message followed by its arguments. */
    public static void d(String msg, Object... args) {
        if (LogConfig.INSTANCE.allowLog) {
            Log.d(LogConfig.INSTANCE.tag, join(msg, args));
        }
    }

    /** Info level. */
    public static void i(Object msg) {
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
