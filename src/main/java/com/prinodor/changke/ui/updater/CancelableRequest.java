/*
 * Cancels the wrapped OkHttp request call if one is held, and does nothing otherwise.
 */
package com.prinodor.changke.ui.updater;

import com.zhy.http.okhttp.request.RequestCall;

public class CancelableRequest implements Cancelable {

    private RequestCall call;

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
