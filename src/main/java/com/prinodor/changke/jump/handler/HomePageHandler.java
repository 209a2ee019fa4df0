/*
 * For a logged-in user, opens a profile page chosen from the data string.
 */
package com.prinodor.changke.jump.handler;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.utils.ActivityNavigator;

public class HomePageHandler implements Handler2 {
    @Override
    public void handle(JumpInfo info) {
        LogUtils.d("HomePageEvent process() called with: info = [" + info + "]");
        if (ActivityNavigator.isLoggedInOrLogin(App.getTopContext())) {
            String data = info.getData();
            // Empty or null data opens the current user's page by id. A numeric string opens that
            // user's page, so "123" gives user 123, and any non-numeric text falls back to the
            // own-page screen.
            if (!TextUtils.isEmpty(data)) {
                try {
                    ActivityNavigator.startPagerFromPush(App.getTopContext(), Long.parseLong(data));
                } catch (NumberFormatException e) {
                    ActivityNavigator.startOwnPager(App.getTopContext());
                }
            } else {
                ActivityNavigator.startPagerFromPush(App.getTopContext(), UserManager.getInstance().getUserId());
            }
        }
    }
}
