/*
 * For a logged-in user, opens the MV screen from the top context for the id parsed from the data
 * string, passing 0 as MvHandler does; unlike MvHandler, it requires login first.
 */
package com.prinodor.changke.jump.handler;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.application.App;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.utils.ActivityNavigator;

public class UploadMvHandler implements Handler2 {
    @Override
    public void handle(JumpInfo info) {
        LogUtils.d("UploadMvEvent process() called with: info = [" + info + "]");
        if (ActivityNavigator.isLoggedInOrLogin(App.getTopContext())) {
            try {
                ActivityNavigator.startMvFromMain(App.getTopContext(),
                        Long.parseLong(info.getData()), 0);
            } catch (NumberFormatException e) {
                // a non-numeric id opens nothing
            }
        }
    }
}
