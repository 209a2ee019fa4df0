package com.prinodor.changke.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.xingle.R;

/**
 * Status bar helpers.
 */
public class StatusBarUtils {

    /**
     * For screens whose content is not drawn under the status bar: an opaque status bar in the
     * app colour.
     */
    public static void applyStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (ToolbarHelper.isKitKatOrLater()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.color_a965f4));
        }
    }

    public static int getStatusBarHeight(Context context) {
        return ToolbarHelper.getStatusBarHeight(context);
    }
}
