/*
 * Sends phone verification requests and turns their EventBus responses into view updates. Each
 * request shows the loading indicator first, and every branch of both response handlers hides it
 * again, so each request's indicator is closed by its response. The subscribers only receive
 * responses between start and stop.
 */
package com.prinodor.changke.ui.account.opt;

import com.prinodor.changke.logic.SmsLogic;
import com.prinodor.changke.network.protocol.sms.UserValidateResp;
import com.prinodor.changke.network.protocol.sms.VerificaResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerificationPresenterImpl implements VerificationContract.VerificationPresenter {

    private final VerificationContract.VerificationView view;

    public VerificationPresenterImpl(VerificationContract.VerificationView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void requestValidateCode(String phone, byte type, String verifyCode, boolean isNeedReset) {
        view.showLoading(null);
        SmsLogic.requestValidateCode(phone, type, verifyCode);
    }

    @Override
    public void requestVerification(String telephone, Integer countryCode) {
        view.showLoading(null);
        SmsLogic.requestVerification(telephone, countryCode);
    }

    /**
     * A UserValidateResp with result 0 tells the view the code was sent. A resultCode of -1 or any
     * non-zero result shows the response message instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerificationCodeResp(UserValidateResp userValidateCodeResp) {
        if (-1 == userValidateCodeResp.getResultCode()) {
            view.showError(userValidateCodeResp.getResultMsg());
            view.hideLoading();
        } else {
            if (userValidateCodeResp.getResult() == 0) {
                view.onCodeSent();
            } else {
                view.showError(userValidateCodeResp.getResultMsg());
            }
            view.hideLoading();
        }
    }

    /**
     * A VerificaResp with result 0 reports successful verification; a resultCode of -1 or a
     * non-zero result shows the response message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerificationResp(VerificaResp verificationResp) {
        if (-1 == verificationResp.getResultCode()) {
            view.showError(verificationResp.getResultMsg());
            view.hideLoading();
        } else {
            if (verificationResp.getResult() == 0) {
                view.onVerifiedSuccess();
            } else {
                view.showError(verificationResp.getResultMsg());
            }
            view.hideLoading();
        }
    }

    @Override
    public void start() {
        // Checking isRegistered first keeps a repeated start from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }
}
