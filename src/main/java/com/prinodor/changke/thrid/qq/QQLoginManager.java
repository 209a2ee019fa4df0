/*
 * Runs QQ login through the SDK and reports one ThirdInfo, or an error or cancel, to the
 * AuthListener passed to setAuthListener. setAuthListener stores the listener and starts
 * tencent.login with authListener. The login result comes back through onActivityResult, which the
 * hosting activity must forward here. onComplete then parses the token into tokenInfo, caches the
 * raw JSON and passes it to authListener. authListener puts the token on tencent and calls
 * fetchUserInfo, whose profile lands in userInfo, and deliverResult needs both fields.
 */
package com.prinodor.changke.thrid.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.connect.UserInfo;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.prinodor.changke.constant.JsonUtils;
import com.prinodor.changke.thrid.ThirdPartyConfig;
import com.prinodor.changke.thrid.base.AuthListener;
import com.prinodor.changke.thrid.base.QqInfoBuilder;
import com.prinodor.changke.thrid.base.ShareActivityCallback;
import com.prinodor.changke.thrid.base.ThirdInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginManager implements IUiListener, ShareActivityCallback {
    private Tencent tencent;
    private Context context;
    private String appId;
    private QQTokenInfo tokenInfo;
    private QQUserInfo userInfo;
    private AuthListener loginCallback;

    /**
     * The SDK instance is created only when the app id is non-empty, and only then is a cached
     * token restored. A cached string that is not valid JSON is just printed and ignored.
     */
    public QQLoginManager(Context context) {
        this.context = context;
        this.appId = ThirdPartyConfig.getInstance().getQqAppId();
        if (!TextUtils.isEmpty(appId)) {
            this.tencent = Tencent.createInstance(appId, context);
            final String content = QQLoginCache.getContent();
            if (!TextUtils.isEmpty(content)) {
                try {
                    saveTokens(new JSONObject(content));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only login results are handled. Both SDK calls receive this object as the listener, so
        // its onComplete, onError and onCancel below get the outcome.
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.handleResultData(data, this);
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }

    /**
     * Passed to tencent.login and also called directly from onComplete. JsonAuthListener drops
     * null and empty JSON, so onAuthJson only sees a populated response.
     */
    IUiListener authListener = new JsonAuthListener() {
        @Override
        protected void onAuthJson(JSONObject obj) {
            Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());

            // The token and openid must be set on tencent before fetchUserInfo, because the
            // UserInfo request is built from tencent.getQQToken().
            saveTokens(obj);

            fetchUserInfo();
        }
    };

    /**
     * Requests the profile with the current token. On success the response is parsed into userInfo
     * and sent through deliverResult, while an error or cancel goes straight to loginCallback.
     */
    final void fetchUserInfo() {
        final IUiListener listener = new IUiListener() {
            @Override
            public void onCancel() {
                if (loginCallback != null) {
                    loginCallback.onCancel();
                }
            }

            @Override
            public void onComplete(Object o) {
                Log.d("HELY", "onComplete");
                userInfo = JsonUtils.fromJson(o.toString(), QQUserInfo.class);
                deliverResult();
            }

            @Override
            public void onError(UiError uiError) {
                if (loginCallback != null) {
                    loginCallback.onError();
                }
            }
        };
        new UserInfo(context, tencent.getQQToken()).getUserInfo(listener);
    }

    /**
     * Sets the token on tencent only when access_token, expires_in and openid are all present and
     * non-empty. A missing key makes getString throw, the exception is swallowed, and tencent
     * keeps whatever token it had.
     */
    private void saveTokens(JSONObject obj) {
        try {
            final String access_token = obj.getString("access_token");
            final String expires_in = obj.getString("expires_in");
            final String openId = obj.getString("openid");
            if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(expires_in) && !TextUtils.isEmpty(openId)) {
                tencent.setAccessToken(access_token, expires_in);
                tencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Base listener that filters out null and empty results before onAuthJson. onAuthJson does
     * nothing here and is overridden by authListener, while errors and cancels both go to
     * loginCallback.
     */
    class JsonAuthListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            if (o != null) {
                JSONObject obj = (JSONObject) o;
                if (obj == null || obj.length() != 0) {
                    onAuthJson((JSONObject) o);
                }
            }
        }

        protected void onAuthJson(JSONObject obj) {

        }

        @Override
        public void onError(UiError uiError) {
            if (loginCallback != null) {
                loginCallback.onError();
            }
        }

        @Override
        public void onCancel() {
            if (loginCallback != null) {
                loginCallback.onCancel();
            }
        }
    }

    /**
     * Reports success only when both tokenInfo and userInfo are set. For example, if userInfo is
     * null after parsing the profile, the callback receives onError instead of a ThirdInfo.
     */
    private void deliverResult() {
        if (tokenInfo != null && userInfo != null && loginCallback != null) {
            QqInfoBuilder builder = new QqInfoBuilder();
            ThirdInfo thirdInfo = builder.buildQqInfo(tokenInfo, userInfo);
            loginCallback.onComplete(thirdInfo);
        } else if (loginCallback != null) {
            loginCallback.onError();
        }
    }

    /**
     * Starts a fresh login on every call: a still-valid session is logged out first, so the new
     * login replaces it. The callback is stored before login so that results can reach it, and
     * context must be an Activity because of the cast.
     */
    @Override
    public void setAuthListener(AuthListener callback) {
        if (!tencent.isSessionValid()) {
            this.loginCallback = callback;
            tencent.login((Activity) context, "all", authListener);
        } else {
            tencent.logout(context);
            this.loginCallback = callback;
            tencent.login((Activity) context, "all", authListener);
        }
    }

    @Override
    public void onComplete(Object o) {
        // The raw result is parsed into tokenInfo and cached as JSON, so the next QQLoginManager
        // can restore the token in its constructor. It then flows into authListener, which sets
        // the token and fetches the profile.
        tokenInfo = (JsonUtils.fromJson(o.toString(), QQTokenInfo.class));
        QQLoginCache.saveContent(((JSONObject) o).toString());
        authListener.onComplete(o);
    }

    @Override
    public void onError(UiError uiError) {
        if (loginCallback != null) {
            loginCallback.onError();
        }
    }

    @Override
    public void onCancel() {
        if (loginCallback != null) {
            loginCallback.onCancel();
        }
    }
}
