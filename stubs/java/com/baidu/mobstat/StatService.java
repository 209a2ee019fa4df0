// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat); not the real library. Nothing is sent; calls are logged.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public final class StatService {

    private static final String TAG = "StatService";

    private StatService() {
    }

    public static void start(Context context) {
        Log.d(TAG, "start");
    }

    public static void setAppChannel(Context context, String channel, boolean saveChannel) {
        Log.d(TAG, "setAppChannel " + channel);
    }

    public static void setDebugOn(boolean debugOn) {
        Log.d(TAG, "setDebugOn " + debugOn);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "onEvent " + eventId + " " + label);
    }
}
