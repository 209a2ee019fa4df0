/*
 * Pairs the login screen's view and presenter. The view passes user actions (third-party or
 * account login, activity results, release) to the presenter. The presenter reports back through
 * the view's progress, toast, account-prefill and success callbacks.
 */
package com.prinodor.changke.ui.account.login;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.StringRes;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.UserInfo;

/**
 *
 * 登录的接口，将View与Presenter抽离出来，方便维护使用
 */

public interface LoginContract {
    interface LoginPresenter extends BasePresenter {
        void loginWithQQ(Activity activity);

        void loginWithWeibo(Activity activity);

        void loginWithWechat(Activity activity);

        void loginWithAccount(String account, String pwd);

        void release();

        /**
         * Receives activity results that the view forwards, such as those returned from
         * third-party login screens.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface LoginView extends BaseView<LoginPresenter> {
        void showProgressMessage(@StringRes int message);

        void hideProgress();

        void showToast(String message);

        void onLoginSuccess(UserInfo userInfo);

        void fillAccount(String account, String password);
    }
}
