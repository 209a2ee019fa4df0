package com.fenberix.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PolicyPrefs {

	private static volatile PolicyPrefs instance = null;

	private SharedPreferences prefs;

	private SharedPreferences.Editor editor;

	public PolicyPrefs(Context context) {
		prefs = context.getSharedPreferences("policy_shared", Context.MODE_PRIVATE);
	}

	public static PolicyPrefs getInstance(Context context) {
		if (instance == null) {
			synchronized (PolicyPrefs.class) {
				if (instance == null) {
					instance = new PolicyPrefs(context);
				}
			}
		}
		return instance;
	}

	public void setFirstLaunch(boolean first) {
		editor = prefs.edit();
		editor.putBoolean("frist", first);
		editor.commit();
	}

	public boolean isFirstLaunch() {
		return prefs.getBoolean("frist", true);
	}
}
