package com.prinodor.changke.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.prinodor.changke.ui.toolbar.ToolbarHelper;

/**
 * dp to px and screen size helpers. The dp conversion rounds as fenberix DisplayUtil.dipToPx
 * does, but keeps the fraction of the dp value: at density 2.0, 2.5 dp gives 5 px.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.density * dp + 0.5f);
    }

    public static int dip2px(Context context, float dip) {
        return dp2px(context, dip);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Same lookup as the toolbar uses: 0 when the platform dimen is not found.
     */
    public static int getStatusBarHeight(Context context) {
        return ToolbarHelper.getStatusBarHeight(context);
    }
}
