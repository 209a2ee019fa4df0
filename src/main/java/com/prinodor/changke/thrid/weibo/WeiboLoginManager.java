/*
 * Logs a user in with Weibo in two steps: SSO authorization yields an OAuth2 token, then an HTTP
 * GET fetches the user's profile, and the two are combined into a ThirdInfo for the AuthListener.
 * The constructor installs the SDK and creates the SSO handler only when an app key is configured.
 * setAuthListener stores the listener and also starts authorization, and the hosting activity must
 * forward onActivityResult so that the SDK can reach authListener. A null token, a failed request
 * or a null user each end in onError.
 */
package com.prinodor.changke.thrid.weibo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.prinodor.changke.constant.JsonUtils;
import com.prinodor.changke.thrid.ThirdPartyConfig;
import com.prinodor.changke.thrid.base.AuthListener;
import com.prinodor.changke.thrid.base.ShareActivityCallback;
import com.prinodor.changke.thrid.base.ThirdInfo;
import com.prinodor.changke.thrid.base.WeiboInfoBuilder;
import com.prinodor.changke.thrid.weibo.model.WeiboUser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 微博登录：授权得到 token，再取用户信息
 */
public class WeiboLoginManager implements ShareActivityCallback {

    static final String SCOPE = "all";

    /**
     * Null when no app key is configured; every method then skips the SDK, so setAuthListener
     * stores the listener but it is never called.
     */
    private SsoHandler ssoHandler;
    private AuthListener loginCallback;

    public WeiboLoginManager(Activity activity) {
        String appKey = ThirdPartyConfig.getInstance().getWeiboAppKey();
        if (!TextUtils.isEmpty(appKey)) {
            WbSdk.install(activity, new AuthInfo(activity, appKey, ThirdPartyConfig.getInstance().getWeiboRedirectUrl(), SCOPE));
            ssoHandler = new SsoHandler(activity);
        }
    }

    @Override
    public void setAuthListener(AuthListener callback) {
        // Stored before authorize runs, so callbacks that follow already find the listener.
        this.loginCallback = callback;
        if (ssoHandler != null) {
            ssoHandler.authorize(authListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Success moves on to the profile request; cancel maps to onCancel and failure to onError,
     * each only when a listener is set.
     */
    private final WbAuthListener authListener = new WbAuthListener() {
        @Override
        public void onSuccess(Oauth2AccessToken token) {
            LogUtils.d("WeiboLoginManager onSuccess() called with: token = [" + token + "]");
            if (token != null) {
                requestUserInfo(token);
            } else if (loginCallback != null) {
                loginCallback.onError();
            }
        }

        @Override
        public void cancel() {
            if (loginCallback != null) {
                loginCallback.onCancel();
            }
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            LogUtils.d("WeiboLoginManager onFailure() called with: errorMessage = [" + errorMessage + "]");
            if (loginCallback != null) {
                loginCallback.onError();
            }
        }
    };

    /**
     * Sends the token and uid as query parameters to the Weibo user-info endpoint. A response body
     * is parsed into WeiboUser and passed with the token to deliverResult; a network error goes
     * straight to onError.
     */
    private void requestUserInfo(final Oauth2AccessToken token) {
        final String url = "https://api.weibo.com/2/users/show.json?access_token=" + token.getToken() + "&uid=" + token.getUid();
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d("WeiboLoginManager onError() called with: call = [" + call + "], e = [" + e + "], id = [" + id + "]");
                if (loginCallback != null) {
                    loginCallback.onError();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d("WeiboLoginManager onResponse() called with: response = [" + response + "], id = [" + id + "]");
                WeiboUser weiboUser = JsonUtils.fromJson(response, WeiboUser.class);
                deliverResult(token, weiboUser);
            }
        });
    }

    /**
     * Builds a ThirdInfo with WeiboInfoBuilder only when the token, the user and the listener are
     * all non-null; if a listener exists but either of the others is missing, the listener gets
     * onError instead.
     */
    private void deliverResult(Oauth2AccessToken token, WeiboUser weiboUser) {
        if (token != null && weiboUser != null && loginCallback != null) {
            WeiboInfoBuilder builder = new WeiboInfoBuilder();
            ThirdInfo thirdInfo = builder.buildWeiboInfo(token, weiboUser);
            loginCallback.onComplete(thirdInfo);
        } else if (loginCallback != null) {
            loginCallback.onError();
        }
    }
}
