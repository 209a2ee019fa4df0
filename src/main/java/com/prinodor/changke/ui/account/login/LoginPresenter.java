/*
 * Drives the login screen. Phone-and-password login goes through UserLogic.login. QQ, WeChat or
 * Weibo login goes through a platform manager, whose AuthListener callbacks then call
 * UserLogic.thirdLogin. Server replies arrive as EventBus events, so start must run before a reply
 * is expected, and stop removes the subscription. On a successful reply the user info is saved
 * through UserManager, the view is told, and a LoginSuccessEvent is posted. The password and
 * third-party info held in fields between request and reply are merged into that saved info.
 */
package com.prinodor.changke.ui.account.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.event.LoginSuccessEvent;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.user.ThirdLoginResp;
import com.prinodor.changke.network.protocol.user.UserLoginResp;
import com.prinodor.changke.thrid.base.AuthListener;
import com.prinodor.changke.thrid.base.ShareActivityCallback;
import com.prinodor.changke.thrid.base.ThirdInfo;
import com.prinodor.changke.thrid.qq.QQLoginManager;
import com.prinodor.changke.thrid.wechat.WechatLoginManager;
import com.prinodor.changke.thrid.weibo.WeiboLoginManager;
import com.prinodor.xingle.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPresenter implements AuthListener, LoginContract.LoginPresenter {
    private final LoginContract.LoginView view;

    /**
     * Set only when a third-party login goes on to the server, and cleared on cancel or error.
     * onThirdLoginResp reads it to fill in account type and phone.
     */
    private ThirdInfo thirdLoginInfo;

    /**
     * Kept from loginWithAccount because the reply does not carry it. onLoginResp writes it into
     * the saved UserInfo, so start can prefill it next time.
     */
    private String password;

    public LoginPresenter(LoginContract.LoginView view) {
        this.view = view;
        // Hands this presenter to the view, so the view's taps can reach the login methods.
        this.view.setPresenter(this);
    }

    @Override
    public void loginWithAccount(String phone, String password) {
        view.showProgressMessage(R.string.account_login_tip);
        this.password = password;
        doLogin(phone, password);
    }

    private void doLogin(String loginName, String password) {
        UserLogic.login(loginName, password);
    }

    @Override
    public void start() {
        // The guard skips registering a second time when start runs again without stop, which
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 登录前预填充账号信息
        UserInfo userInfo = UserManager.getInstance().getCachedUserInfo();
        if (userInfo != null) {
            view.fillAccount(userInfo.getPhone(), userInfo.getPassword());
        }
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loginWithWechat(Activity activity) {
        // Each platform manager is created on first use and then reused, so repeated taps keep one
        // instance; the listener is set again each time, as for QQ and Weibo below.
        if (null == wechatLogin) {
            wechatLogin = new WechatLoginManager(activity);
        }
        wechatLogin.setAuthListener(this);
    }

    private ShareActivityCallback wechatLogin; // 微信登录
    private ShareActivityCallback weiboLogin;
    private ShareActivityCallback qqLogin;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every created manager sees every activity result; a manager not yet created is skipped.
        if (qqLogin != null) {
            qqLogin.onActivityResult(requestCode, resultCode, data);
        }
        if (weiboLogin != null) {
            weiboLogin.onActivityResult(requestCode, resultCode, data);
        }
        if (wechatLogin != null) {
            wechatLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void loginWithQQ(Activity activity) {
        if (null == qqLogin) {
            qqLogin = new QQLoginManager(activity);
        }
        qqLogin.setAuthListener(this);
    }

    @Override
    public void release() {
        if (wechatLogin != null) {
            // The cast holds because wechatLogin is only ever assigned a WechatLoginManager.
            WechatLoginManager manager = (WechatLoginManager) wechatLogin;
            manager.clearCallback();
        }
    }

    @Override
    public void loginWithWeibo(Activity activity) {
        if (null == weiboLogin) {
            weiboLogin = new WeiboLoginManager(activity);
        }
        weiboLogin.setAuthListener(this);
    }

    @Override
    public void onCancel() {
        LogUtils.d("LoginPresenter onCancel() called with: ");
        // Clearing the pending info means a later onThirdLoginResp leaves account type and phone
        // as the server sent them.
        thirdLoginInfo = null;
        view.hideProgress();
    }

    @Override
    public void onError() {
        LogUtils.d("LoginPresenter onError() called with: ");
        thirdLoginInfo = null;
        view.hideProgress();
    }

    @Override
    public void onComplete(ThirdInfo loginInfo) {
        LogUtils.d("LoginPresenter onComplete() called with: info = [" + loginInfo + "]");
        // A null result is ignored, and any progress already shown stays as it is.
        if (loginInfo == null) return;
        view.showProgressMessage(R.string.account_login_tip);
        // Without a unique user id no server call is made, and the failure text shown is the
        // WeChat one for every platform.
        if (TextUtils.isEmpty(loginInfo.getUserUniqueId())) {
            view.showToast(App.getTopContext().getString(R.string.ck_login_wechat_failure));
            view.hideProgress();
        } else {
            thirdLoginInfo = loginInfo;
            UserLogic.thirdLogin(loginInfo.getPipe(), loginInfo.getUserUniqueId(), loginInfo.getNickname(), loginInfo
                    .getIconUrl());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResp(UserLoginResp resp) {
        LogUtils.d("LoginPresenter onLoginResp() called with: resp = [" + resp + "]");
        // A result code of -1 only shows the server message and hides progress; nothing is saved.
        if (-1 == resp.getResultCode()) {
            view.showToast(resp.getResultMsg());
            view.hideProgress();
        } else {
            // Result 0 means success. The remembered password and account type 0 are written in
            // before saving, so the cached info is what start reads to prefill the form.
            if (resp.getResult() == 0) { // 登录成功
                UserInfo userInfo = resp.getUserInfo();
                if (userInfo != null) {
                    userInfo.setPassword(password);
                    userInfo.setAccountType(0);
                }
                UserManager.getInstance().saveUserInfo(userInfo);
                view.onLoginSuccess(userInfo);

                // 登录成功
                EventBus.getDefault().post(new LoginSuccessEvent(userInfo.getUserId()));
            } else {
                view.showToast(resp.getResultMsg());
            }
            // Progress is hidden after both a success and a failed result.
            view.hideProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdLoginResp(ThirdLoginResp resp) {
        LogUtils.d("LoginPresenter onThirdLoginResp() called with: resp = [" + resp + "]");
        if (-1 == resp.getResultCode()) {
            view.showToast(resp.getResultMsg());
            view.hideProgress();
        } else {
            if (resp.getResult() == 0) { // 登录成功
                UserInfo userInfo = resp.getUserInfo();
                if (userInfo != null && thirdLoginInfo != null) {
                    // Account type comes from the platform pipe, and the phone slot holds the
                    // platform's unique id, so a QQ login saves that id where a phone number would
                    // go.
                    userInfo.setAccountType(thirdLoginInfo.getPipe().intValue());
                    userInfo.setPhone(thirdLoginInfo.getUserUniqueId());
                }
                UserManager.getInstance().saveUserInfo(userInfo);

                view.onLoginSuccess(userInfo);

                // 登录成功
                EventBus.getDefault().post(new LoginSuccessEvent(userInfo.getUserId()));
            } else {
                view.showToast(resp.getResultMsg());
            }
            view.hideProgress();
        }
    }
}
