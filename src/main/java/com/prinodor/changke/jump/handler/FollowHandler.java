/*
 * For a logged-in user, opens the follow and fans screen of the current account, taking the id
 * from UserManager; the jump's data string is ignored.
 */
package com.prinodor.changke.jump.handler;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.utils.ActivityNavigator;

public class FollowHandler implements Handler2{
    @Override
    public void handle(JumpInfo info) {

        LogUtils.d("FollowEvent process() called with: info = [" + info + "]");
        if (ActivityNavigator.isLoggedInOrLogin(App.getTopContext())) {
            ActivityNavigator.startFocusFans(App.getTopContext(), UserManager.getInstance().getUserId());
        }
    }
}
