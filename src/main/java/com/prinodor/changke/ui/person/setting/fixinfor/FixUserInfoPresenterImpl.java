/*
 * Sends profile saves to UserLogic and turns each SetUserInfoResp posted on EventBus into one of
 * the view's three outcome calls on the main thread. It attaches itself to the view in its
 * constructor and receives responses only between start and stop.
 */
package com.prinodor.changke.ui.person.setting.fixinfor;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.user.SetUserInfoResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FixUserInfoPresenterImpl implements FixUserInfoContract.FixUserInfoPresenter {
    FixUserInfoContract.FixUserInfoView view;

    public FixUserInfoPresenterImpl(FixUserInfoContract.FixUserInfoView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void saveUserInfo(UserInfo UserInfo) {
        UserLogic.setUserInfor(UserInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetInforResp(SetUserInfoResp userInfoRespResp) {
        LogUtils.d(userInfoRespResp.toString());
        // resultCode -1 takes priority over result; otherwise result 0 means success and any other
        // value, such as 2, means failure.
        if (-1 == userInfoRespResp.getResultCode()) {
            view.showSaveError(userInfoRespResp.getResultMsg());
        } else if (userInfoRespResp.getResult() == 0) {
            view.showSaveSuccess();
        } else {
            view.showSaveFailure();
        }
    }

    @Override
    public void start() {
        // The isRegistered checks mean a second start does not register twice and stop does
        // nothing when not registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void stop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
