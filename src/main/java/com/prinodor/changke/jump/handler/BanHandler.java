/*
 * Reacts to a ban by showing the data string as a long toast, clearing the local login state,
 * posting a LogoutEvent on the event bus, and opening the login screen with type 0 before
 * finishing the top activity.
 */
package com.prinodor.changke.jump.handler;

import android.app.Activity;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.ui.person.setting.LogoutEvent;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class BanHandler implements Handler2 {
    @Override public void handle(JumpInfo info) {
        LogUtils.d("BanEvent process() called with: info = [" + info + "]");
        ToastUtil.showLongToast(App.getTopContext(), info.getData());
        EventBus.getDefault().post(new BanHandler());
        UserManager.getInstance().setLoggedIn(false);
        UserManager.getInstance().logout();
        EventBus.getDefault().post(new LogoutEvent());
        ActivityNavigator.startLoginWithType(App.getTopContext(), Integer.valueOf(0));
        ((Activity) App.getTopContext()).finish();
    }
}
