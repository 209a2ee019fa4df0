// Stand-in for the Weibo SDK (com.sina.weibo.sdk); not the real library. Weibo is never installed: sign-in fails with "not installed", so no token is issued.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
