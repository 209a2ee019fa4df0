/*
 * Pairs the follow-list presenter with its view, which receives a page of users, an error text, a
 * follow or blacklist outcome with its concern type, or a plain message.
 */
package com.prinodor.changke.ui.person.focus;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.UserConcernInfo;

import java.util.List;

public class FocusContract {

    interface Presenter extends BasePresenter {
    }

    interface View2 extends BaseView<FocusPresenter> {
        //展示关注用户列表
        void showFocusList(List<UserConcernInfo> userInfoList);
        //展示错误信息
        void showError(String msg);
        //是否关注成功
        void onConcernResult(boolean result,int concernType);
        //展示信息
        void showMessage(String msg);

    }
}
