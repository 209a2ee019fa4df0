/*
 * Opens the data string in a web page, using the sharing variant when showRight is set, as
 * dispatchShowRight does, and the plain one otherwise; no login is required.
 */
package com.prinodor.changke.jump.handler;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.application.App;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.utils.ActivityNavigator;

public class H5Handler implements Handler2 {

    @Override
    public void handle(JumpInfo info) {
        LogUtils.d("H5Event process() called with: info = [" + info + "]");
        if (info.isShowRight()) {
            ActivityNavigator.startWebShare(App.getTopContext(), info.getData());
        } else {
            ActivityNavigator.startWeb(App.getTopContext(), info.getData());
        }
    }
}
