// Stand-in for the QQ open SDK (Tencent open_sdk); not the real library. Helper of the stand-in only:
// answers a listener, on the main thread, that the QQ client is not installed.
package com.tencent.open.utils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public final class NotInstalled {

    public static final int ERROR_CODE = -1;

    private NotInstalled() {
    }

    public static void answer(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_CODE, "QQ is not installed",
                        "QQ SDK stand-in: no QQ client on this device"));
            }
        });
    }
}
