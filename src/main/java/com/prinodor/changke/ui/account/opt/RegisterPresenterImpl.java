/*
 * Drives sign-up and the automatic login that follows it. requestRegister saves the phone and
 * password, then sends the register request. The response arrives on the EventBus, and on success
 * onRegisterResp calls UserLogic.login with the saved credentials; onLoginResp then stores the
 * returned user. start must be called before any request so the subscriber methods receive
 * responses, and stop unregisters them.
 */
package com.prinodor.changke.ui.account.opt;

import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.user.UserLoginResp;
import com.prinodor.changke.network.protocol.user.UserRgisterResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterPresenterImpl implements RegisterContract.RegisterPresenter {

    private final RegisterContract.RegisterView view;

    /**
     * Hands itself to the view so the view can call back into this presenter.
     */
    public RegisterPresenterImpl(RegisterContract.RegisterView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * Credentials from the last requestRegister call, reused for the follow-up login and written
     * into the saved user info.
     */
    private String phone;
    private String password;

    @Override
    public void requestRegister(String phone, String nickName, String password, Integer countryCode) {
        this.phone = phone;
        this.password = password;
        UserLogic.userRgisterReq(password, countryCode, phone, nickName);
    }

    /**
     * Runs on the main thread because it updates the view. A resultCode of -1 ends the flow and
     * shows the response message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResp(UserLoginResp userLoginResp) {
        if (-1 == userLoginResp.getResultCode()) {
            view.showMessage(userLoginResp.getResultMsg());
            view.onLoginFinished();
        } else {
            if (userLoginResp.getResult() == 0) {

                // On result 0 the returned user info is stamped with the saved password and
                // account type 0, then stored through UserManager.
                UserInfo userInfo = userLoginResp.getUserInfo();
                if (userInfo != null) {
                    userInfo.setPassword(password);
                    userInfo.setAccountType(0);
                }
                UserManager.getInstance().saveUserInfo(userInfo);
                view.onLoginFinished();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterResp(UserRgisterResp registerResp) {
        com.apkfuns.logutils.LogUtils.d("RegisterOrRetrievePresenter02 onRegisterResp() called with: resp = [" + registerResp + "]");
        if (-1 == registerResp.getResultCode()) {
            view.showError(registerResp.getResultMsg());
            view.onRegisterFinished();
        } else {
            // Result 0 starts the login with the saved phone and password; any other result shows
            // the server message. Both paths then finish the register step.
            if (registerResp.getResult() == 0) {
                UserLogic.login(phone, password);
            } else {
                view.showError(registerResp.getResultMsg());
            }
            view.onRegisterFinished();
        }
    }

    @Override
    public void start() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }
}
