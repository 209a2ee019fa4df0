package com.prinodor.changke.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, int resId) {
        showShortToast(context.getResources().getString(resId), context);
    }
    /**
     * One Toast per duration is reused, so a new message replaces the visible one instead of
     * queueing behind it. Each is made with the application context, so no activity is kept.
     */
    private static Toast shortToast = null;
    private static Toast longToast = null;

    public static void showLongToast(Context context, String text) {

        showLongToastMessage(text, context);
    }

    public static void showShortToast(String text, Context context) {

        // A null context shows nothing.
        if (context != null) {

            if (shortToast == null) {
                shortToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            } else {
                shortToast.setText(text);
            }
            shortToast.show();
        }
    }

    public static void showShortToastMessage(Context context, String text) {

        showShortToast(text, context);
    }

    public static void showLongToastMessage(String text, Context context) {

        if (context != null) {

            if (longToast == null) {
                longToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
            } else {
                longToast.setText(text);
            }

            longToast.show();
        }
    }

}
