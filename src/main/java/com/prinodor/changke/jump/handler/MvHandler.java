/*
 * Opens the MV screen from the top activity for the id parsed from the data string, passing 0;
 * there is no login check, and a bad id is only logged.
 */
package com.prinodor.changke.jump.handler;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.application.App;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.utils.ActivityNavigator;

public class MvHandler implements Handler2 {
    @Override
    public void handle(JumpInfo info) {
        LogUtils.d("MvEvent process() called with: info = [" + info + "]");
        try {
            ActivityNavigator.startMvFromMain(App.getTopActivity(), Long
                    .parseLong(info.getData()), 0);
        } catch (NumberFormatException e) {
            LogUtils.d("MvEvent MvEvent: \n" + e);
        }
    }
}
