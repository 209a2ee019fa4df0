package com.prinodor.changke.jump.handler;

import com.apkfuns.logutils.d;
import com.prinodor.changke.application.App;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.utils.ActivityNavigator;

public class FeedHandler implements Handler2{
    @Override
    public void handle(JumpInfo info) {

        d.a("FeedEvent process() called with: info = [" + info + "]");
        if (ActivityNavigator.isLoggedInOrLogin(App.getTopContext())) {
            try {
                // Login is checked first. A non-numeric id is then only logged, and nothing opens.
                ActivityNavigator.startStatusDetailDynamic(App.getTopContext(),Long.parseLong(info.getData()));
            } catch (NumberFormatException e) {
                d.a("FeedEvent, Exception: \n" + e);
            }
        }
    }
}
