package com.prinodor.changke.utils;

import android.content.Context;

import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.model.UserInfo;

public class SettingsPrefs {

    /**
     * Changes the current user's focus count by one and saves it. A decrement stops at zero. A
     * current user must exist.
     */
    public static void updateFocusCount(boolean isPlus) {
        com.apkfuns.logutils.LogUtils.d("updatafocusNumb");
        UserInfo user = UserManager.getInstance().getCurrentUserInfo();
        if (isPlus) {
            user.setFocusCount(user.getFocusCount() + 1);
        } else {
            user.setFocusCount(Math.max((user.getFocusCount() - 1), 0));
        }
        UserManager.getInstance().saveUserInfo(user);
    }

    /**
     * All switches read "preferences_setting". Wi-Fi-only defaults to off when unset, while the
     * notification switches below default to on. "wifi" true is the settings row
     * wifi_and_net_auto_ply (SettingFrament), also set by the player's mobile-data prompt: playback
     * starts on mobile data too. False: only on Wi-Fi without asking.
     */
    public static boolean isWifiOnly() {
        return App.getContext().getSharedPreferences("preferences_setting",
                Context.MODE_PRIVATE).getBoolean("wifi", false);
    }

    public static boolean isNoteReceivedEnjoyEnabled() {
        return App.getContext().getSharedPreferences("preferences_setting",
                Context.MODE_PRIVATE).getBoolean("note_received_enjoy", true);
    }

    public static boolean isNoteMentionEnabled() {
        return App.getContext().getSharedPreferences("preferences_setting",
                Context.MODE_PRIVATE).getBoolean("note_mention", true);
    }

    public static boolean isNoteFriendMvEnabled() {
        return App.getContext().getSharedPreferences("preferences_setting",
                Context.MODE_PRIVATE).getBoolean("note_friend_mv", true);
    }

    public static boolean isNoteHasFocusEnabled() {
        return App.getContext().getSharedPreferences("preferences_setting",
                Context.MODE_PRIVATE).getBoolean("note_has_focus", true);
    }

}
