/*
 * After a login check, opens the comment screen for the numeric id in the data string, passing 1
 * for jump type 1 and 2 for type 4. Any other type, and data that is empty or not all digits, does
 * nothing.
 */
package com.prinodor.changke.jump.handler;

import android.text.TextUtils;

import com.prinodor.changke.application.App;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.utils.ActivityNavigator;

public class CollectHandler implements Handler2 {
    @Override public void handle(JumpInfo info) {
        if (ActivityNavigator.isLoggedInOrLogin(App.getTopContext())) {
            String data = info.getData();
            if (!TextUtils.isEmpty(data) && TextUtils.isDigitsOnly(data)) {
                if (info.getType() == 1) {
                    ActivityNavigator.startComment(App.getTopContext(),
                            Long.valueOf(Long.parseLong(data)), (byte) 1);
                } else if (info.getType() == 4) {
                    ActivityNavigator.startComment(App.getTopContext(),
                            Long.valueOf(Long.parseLong(data)), (byte) 2);
                }
            }
        }
    }
}
