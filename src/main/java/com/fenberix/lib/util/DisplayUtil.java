package com.fenberix.lib.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {
	public static int dipToPx(Context context, int dip) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		if (dm != null) {
			return (int) (dm.density * dip + 0.5);
		}
		return dip;
	}
}
