/*
 * For a logged-in user, opens the dynamic status detail for the id parsed from the data string; a
 * non-numeric or null id throws NumberFormatException, which is only logged, so nothing opens.
 */
package com.prinodor.changke.jump.handler;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.application.App;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.utils.ActivityNavigator;

public class FeedHandler implements Handler2{
    @Override
    public void handle(JumpInfo info) {

        LogUtils.d("FeedEvent process() called with: info = [" + info + "]");
        if (ActivityNavigator.isLoggedInOrLogin(App.getTopContext())) {
            try {
                ActivityNavigator.startStatusDetailDynamic(App.getTopContext(),Long.parseLong(info.getData()));
            } catch (NumberFormatException e) {
                LogUtils.d("FeedEvent, Exception: \n" + e);
            }
        }
    }
}
