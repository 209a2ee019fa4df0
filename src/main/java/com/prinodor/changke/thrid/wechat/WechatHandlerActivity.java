/*
 * Activity that both starts WeChat login and receives the replies from WeChat. Started with
 * extra_auth true, it sends a SendAuth request; otherwise it closes right after handling its
 * intent. Replies reach onResp through handleIntent, and onResp reads the listener from
 * WechatLoginManager and checks the state with consumeAuthState. It then runs two HTTP GETs: the
 * code is exchanged for a token, and the token plus openid fetch the profile. deliverResult
 * combines the two into a ThirdInfo, and a successful reply of any other type is shown as a share
 * toast.
 */
package com.prinodor.changke.thrid.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.apkfuns.logutils.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.prinodor.changke.constant.JsonUtils;
import com.prinodor.changke.thrid.ThirdPartyConfig;
import com.prinodor.changke.thrid.base.AuthListener;
import com.prinodor.changke.thrid.base.ThirdInfo;
import com.prinodor.changke.thrid.base.WechatInfoBuilder;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class WechatHandlerActivity extends Activity implements IWXAPIEventHandler {
    private AuthListener callback;
    private Context context;
    private IWXAPI api;
    private boolean authRequested = false;
    private boolean resultPending = false;

    private String appId = null;
    private WechatUserInfo userInfo;
    private WechatTokenInfo tokenInfo;

    /**
     * Each request takes a new state from WechatLoginManager, replacing any earlier one, so only
     * the reply to the latest request passes consumeAuthState in onResp.
     */
    private void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.state = WechatLoginManager.newAuthState();
        req.scope = "snsapi_userinfo";
        if (api != null) {
            api.sendReq(req);
        }
    }

    /**
     * Success needs both the token and the profile; if either is null the callback receives
     * onError instead.
     */
    private void deliverResult() {
        if (tokenInfo != null && userInfo != null && callback != null) {
            WechatInfoBuilder builder = new WechatInfoBuilder();
            ThirdInfo thirdInfo = builder.buildWechatInfo(tokenInfo, userInfo);
            callback.onComplete(thirdInfo);
        } else if (callback != null) {
            callback.onError();
        }
    }

    /**
     * Exchanges the one-time code from the auth reply for a token. A network failure goes to
     * onError, and the app id and secret come from ThirdPartyConfig.
     */
    public void requestAccessToken(String code) {
        LogUtils.d("WechatHandlerActivity getWechatInfo() called");
        final String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + ThirdPartyConfig.getInstance().getWechatAppId() + "&secret=" + ThirdPartyConfig.getInstance().getWechatAppSecret() + "&code=" + code + "&grant_type=authorization_code";
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d("WechatHandlerActivity onError() called with: call = [" + call + "], e = [" + e + "], id = [" + id + "]");
                if (WechatHandlerActivity.this.callback != null) {
                    WechatHandlerActivity.this.callback.onError();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                onTokenJson(response, id);
            }

            public void onTokenJson(String response, int id) {
                LogUtils.d("WechatHandlerActivity onResponse() called with: id = [" + id + "]");
                final WechatTokenInfo tokenInfo = JsonUtils.fromJson(response, WechatTokenInfo.class);
                // A reply that does not parse, or lacks access_token or openid, ends the flow with
                // onError, and no profile request is made.
                if (tokenInfo == null || tokenInfo.getAccessToken() == null || tokenInfo.getOpenId() == null) {
                    if (WechatHandlerActivity.this.callback != null) {
                        WechatHandlerActivity.this.callback.onError();
                    }
                    return;
                }
                // Stored on the activity so that deliverResult can later pair it with the profile.
                WechatHandlerActivity.this.tokenInfo = tokenInfo;
                requestUserInfo(tokenInfo.getAccessToken(), tokenInfo.getOpenId());
            }
        });
    }

    /**
     * Fetches the profile for the given token and openid. Whatever parses goes into userInfo, and
     * deliverResult then picks onComplete or onError.
     */
    public void requestUserInfo(String access_token, String openid) {
        LogUtils.d("WechatHandlerActivity getWechatUserInfo() called with: openid = [" + openid + "]");
        final String tokenUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        OkHttpUtils.get().url(tokenUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d("WechatHandlerActivity onError() called with: call = [" + call + "], e = [" + e + "], id = [" + id + "]");
                if (WechatHandlerActivity.this.callback != null) {
                    WechatHandlerActivity.this.callback.onError();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                onUserInfoJson(response, id);
            }

            public void onUserInfoJson(String response, int id) {
                LogUtils.d("WechatHandlerActivity onResponse() called with: response = [" + response + "], id = [" + id + "]");
                userInfo = (JsonUtils.fromJson(response, WechatUserInfo.class));
                deliverResult();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        appId = ThirdPartyConfig.getInstance().getWechatAppId();
        if (getIntent() != null) {
            // Defaults to false when the extra is absent, which makes the activity a pure relay
            // for the intent.
            authRequested = getIntent().getBooleanExtra("extra_auth", false);
        }
        api = WXAPIFactory.createWXAPI(this, appId, true);
        if (!api.isWXAppInstalled()) {
            finish();
        }
        api.registerApp(appId);
        // The launching intent is handed to the SDK before any auth request, so an intent carrying
        // a WeChat reply is dispatched to onResp or onReq first.
        api.handleIntent(getIntent(), this);
        if (authRequested) {
            sendAuthRequest();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (api != null) {
            api.unregisterApp();
        }
    }

    /**
     * Replies that arrive while this activity instance is still alive come in here and are
     * dispatched the same way as in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The listener is read from WechatLoginManager when the reply arrives, because this
        // activity is created separately and never receives it directly.
        callback = WechatLoginManager.getCallback();

        // Only these three codes are handled; any other code falls through to finish with no
        // callback.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && callback != null) {
                    callback.onError();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && callback != null) {
                    callback.onCancel();
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    final SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    // The state must match the one stored by the latest newAuthState call and is
                    // cleared on a match. A repeated or outdated reply, such as one carrying an
                    // older state, therefore gets onError.
                    if (WechatLoginManager.consumeAuthState(resp.state)) {
                        requestAccessToken(resp.code);
                    } else if (callback != null) {
                        callback.onError();
                    }
                } else {
                    LogUtils.d("share_success");
                    ToastUtil.showShortToast(context.getString(R.string.share_success),context);
                }
                break;
        }
        // The activity closes after every reply. HTTP requests started above still finish and
        // report through their callbacks.
        finish();
    }
}
