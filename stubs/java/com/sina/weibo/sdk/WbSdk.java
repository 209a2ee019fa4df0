// Stand-in for the Weibo SDK (com.sina.weibo.sdk); not the real library. Weibo is never installed: sign-in fails with "not installed".
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {

    private WbSdk() {
    }

    public static void install(Context context, AuthInfo authInfo) {
    }

    /** The Weibo client is never installed. */
    public static boolean isWbInstall(Context context) {
        return false;
    }
}
