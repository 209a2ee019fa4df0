// Stand-in for okhttputils (com.zhy:okhttputils); not the real library. Requests go out through okhttp3.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/** Result of a request: the body is parsed on the worker thread, results arrive on the main thread. */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
