/*
 * Declares the contract between the phone verification screen and its presenter: the presenter
 * sends code requests and validation checks, and the view shows loading, errors, code-sent and
 * verified states.
 */
package com.prinodor.changke.ui.account.opt;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;

public interface VerificationContract {

    interface VerificationView extends BaseView<VerificationPresenter> {

        void onVerifiedSuccess();

        void showError(String error);

        void onCodeSent();

        void showLoading(String message);

        void hideLoading();

    }

    interface VerificationPresenter extends BasePresenter {

        public void requestValidateCode(String phone, byte type, String verifyCode, boolean isNeedReset);

        public void requestVerification(String phone, Integer type);

    }

}
