package com.prinodor.changke.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Keyboard helpers over InputMethodUtil, plus the storage, screen and notification checks that
 * its callers use.
 */
public class KeyboardUtils {

    /**
     * Hides the keyboard from the view's window, as InputMethodUtil.hideKeyboard does for an
     * EditText; any view of the window will do.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Focuses the field and shows the keyboard, as InputMethodUtil.showKeyboard does.
     */
    public static void showKeyboard(Context context, EditText editText) {
        InputMethodUtil.showKeyboard(editText);
    }

    /**
     * Hides the keyboard and clears the field's focus.
     */
    public static void hideSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
    }

    /**
     * True when external storage is mounted read-write.
     */
    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    /**
     * From Android 5.0 on the status bar draws small icons as white silhouettes, so the dedicated
     * notification icon is used there.
     */
    public static boolean shouldUseNotificationIcon() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
