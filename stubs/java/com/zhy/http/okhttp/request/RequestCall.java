// Stand-in for okhttputils (com.zhy:okhttputils); not the real library. Requests go out through okhttp3.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** One built request; execute sends it asynchronously. */
public class RequestCall {

    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    /**
     * Unlike okhttputils, this stub runs no onBefore or onAfter hook around the request.
     */
    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        deliverError(c, new IOException("request cancelled"));
                        return;
                    }
                    // Checks isSuccessful itself, while okhttputils asks the callback to validate
                    // the response, which a subclass can override.
                    if (!response.isSuccessful()) {
                        deliverError(c, new IOException("HTTP " + response.code() + " from " + request.url()));
                        return;
                    }
                    final T result = callback != null ? callback.parseNetworkResponse(response, id) : null;
                    utils.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResponse(result, id);
                            }
                        }
                    });
                } catch (Exception e) {
                    deliverError(c, e);
                } finally {
                    response.close();
                }
            }

            private void deliverError(final Call c, final Exception e) {
                utils.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(c, e, id);
                        }
                    }
                });
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
