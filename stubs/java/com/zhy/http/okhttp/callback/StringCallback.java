// Stand-in for okhttputils (com.zhy:okhttputils); not the real library. Requests go out through okhttp3.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/** Hands on the response body as a String. */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body() != null ? response.body().string() : "";
    }
}
