/*
 * Declares the contract between the registration screen and its presenter: the presenter takes
 * phone, nickname, password and country code, and reports back through the view's login, register,
 * error and message callbacks.
 */
package com.prinodor.changke.ui.account.opt;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;

public interface RegisterContract {

    interface RegisterView extends BaseView<RegisterPresenter> {

        void onLoginFinished();

        void showError(String error);

        void onRegisterFinished();

        void showMessage(String resultMsg);
    }

    interface RegisterPresenter extends BasePresenter {

        public void requestRegister(String phone, String nickName, String password, Integer countryCode);

    }
}
