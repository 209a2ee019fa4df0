/*
 * Opens the gold screen once isLoggedInOrLogin reports a logged-in user; the data string is not
 * read.
 */
package com.prinodor.changke.jump.handler;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.application.App;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.utils.ActivityNavigator;

public class RechargeHandler implements Handler2 {
    @Override
    public void handle(JumpInfo info) {
        LogUtils.d("RechargeEvent process() called with: info = [" + info + "]");
        if (ActivityNavigator.isLoggedInOrLogin(App.getTopContext())) {
            ActivityNavigator.startGold(App.getTopContext());
        }
    }
}
