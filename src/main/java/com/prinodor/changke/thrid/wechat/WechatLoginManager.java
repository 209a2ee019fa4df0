/*
 * Starts WeChat login from the app side and holds the state that WechatHandlerActivity needs: the
 * listener and a one-time state string. Both are static so the activity can reach them.
 * setAuthListener sends a SendAuth request with a fresh state. WechatHandlerActivity handles the
 * reply, checks the state through consumeAuthState and reads the listener through getCallback.
 */
package com.prinodor.changke.thrid.wechat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.prinodor.changke.thrid.ThirdPartyConfig;
import com.prinodor.changke.thrid.base.AuthListener;
import com.prinodor.changke.thrid.base.ShareActivityCallback;
import com.prinodor.xingle.R;

import java.math.BigInteger;
import java.security.SecureRandom;

public class WechatLoginManager implements ShareActivityCallback {
    private static IWXAPI api;
    private String appId = ThirdPartyConfig.getInstance().getWechatAppId();
    private static AuthListener callback;
    private static final SecureRandom STATE_RANDOM = new SecureRandom();
    private static String authState;

    /**
     * Draws a 130-bit random number and renders it in base 32, which gives at most 26 characters
     * since each digit carries 5 bits. It stores the result, replacing any earlier state.
     */
    static synchronized String newAuthState() {
        authState = new BigInteger(130, STATE_RANDOM).toString(32);
        return authState;
    }

    /**
     * A state is accepted once only: a match clears the stored value, so a second call with the
     * same string returns false. With no stored state, any input returns false.
     */
    static synchronized boolean consumeAuthState(String state) {
        if (authState != null && authState.equals(state)) {
            authState = null;
            return true;
        }
        return false;
    }

    /**
     * api is static and is replaced by every new manager. When WeChat is not installed, a toast is
     * shown and api is still kept, just not registered.
     */
    public WechatLoginManager(Context context) {
        if (!TextUtils.isEmpty(appId)) {
            api = WXAPIFactory.createWXAPI(context, appId, true);
            if (!api.isWXAppInstalled()) {
                Toast.makeText(context,context.getString(R.string.share_install_wechat_tips),Toast.LENGTH_SHORT).show();
            } else {
                Log.d("HELY", "registerApp");
                api.registerApp(appId);
            }
        }
    }

    public static AuthListener getCallback() {
        return callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Does nothing while api has never been created. In that case the callback is not stored and
     * no request is sent.
     */
    @Override
    public void setAuthListener(AuthListener callback) {
        if (api != null) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = newAuthState();
            api.sendReq(req);
            // this.callback writes the static field, so the latest listener replaces any earlier
            // one for all instances and for WechatHandlerActivity.
            this.callback = callback;
            Log.d("HELY", "register");
        }
    }

    public void clearCallback() {
        this.callback = null;
    }
}
