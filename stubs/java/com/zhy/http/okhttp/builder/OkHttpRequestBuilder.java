// Stand-in for okhttputils (com.zhy:okhttputils); not the real library. Requests go out through okhttp3.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

/** Common parts of a request builder: url, tag and id. */
public abstract class OkHttpRequestBuilder<B extends OkHttpRequestBuilder<B>> {

    protected String url;
    protected Object tag;
    protected int id;

    @SuppressWarnings("unchecked")
    public B url(String url) {
        this.url = url;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B tag(Object tag) {
        this.tag = tag;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B id(int id) {
        this.id = id;
        return (B) this;
    }

    protected Request.Builder requestBuilder() {
        Request.Builder builder = new Request.Builder().url(url);
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    public abstract RequestCall build();
}
