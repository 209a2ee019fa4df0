// Stand-in for the Weibo SDK (com.sina.weibo.sdk); not the real library. Weibo is never installed: sign-in fails with "not installed".
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/** Sends nothing; a share started here answers "cancelled" at the next doResultIntent. */
public class WbShareHandler {

    private boolean sharePending;

    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        sharePending = true;
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (sharePending && callback != null) {
            sharePending = false;
            callback.onWbShareCancel();
        }
    }
}
