/*
 * Pairs the presenter and view interfaces for the profile edit screen: the view submits through
 * saveUserInfo and receives one of three outcome callbacks.
 */
package com.prinodor.changke.ui.person.setting.fixinfor;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.UserInfo;

public class FixUserInfoContract {
    interface FixUserInfoPresenter extends BasePresenter {
        public void saveUserInfo(UserInfo userInfo);
    }

    interface FixUserInfoView extends BaseView<FixUserInfoPresenterImpl> {
        public void showSaveSuccess();
        public void showSaveError(String msg);
        public void showSaveFailure();
    }

}
