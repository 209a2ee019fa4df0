// Stand-in for the Weibo SDK (com.sina.weibo.sdk); not the real library. Weibo is never installed: sign-in fails with "not installed".
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
