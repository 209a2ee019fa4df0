package com.fenberix.lib.util;

import android.util.Log;

import com.fenberix.lib.AppConfig;

public class Logger {
	public static void logError(String tag, String msg) {
		if (AppConfig.debug) {
			Log.e(tag, msg);
		}
	}
	public static void logInfo(String tag, String msg) {
		if (AppConfig.debug) {
			Log.i(tag, msg);
		}
	}
}
