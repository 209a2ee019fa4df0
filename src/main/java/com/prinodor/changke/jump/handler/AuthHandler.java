/*
 * Opens the user's own page, but only when isLoggedInOrLogin reports a logged-in user; the jump's
 * data string is never read.
 */
package com.prinodor.changke.jump.handler;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.application.App;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.utils.ActivityNavigator;

public class AuthHandler implements Handler2 {
    @Override public void handle(JumpInfo info) {
        LogUtils.d("AuthEvent process() called with: info = [" + info + "]");
        if (ActivityNavigator.isLoggedInOrLogin(App.getTopContext())) {
            ActivityNavigator.startOwnPager(App.getTopContext());
        }
    }
}
