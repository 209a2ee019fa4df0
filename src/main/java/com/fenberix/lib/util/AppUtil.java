package com.fenberix.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.fenberix.lib.bean.App;
import com.fenberix.lib.http.AppListCallback;

import java.util.ArrayList;
import java.util.List;

public class AppUtil {
	
    private static ArrayList cachedApps = new ArrayList();
	/**
	 * 获取手机型号
	 * @return
	 */
	public static String getModel(){
		return android.os.Build.MODEL;
	}
	
	public static void getInstalledApps(Context context, Long lastUploadDate,
			AppListCallback callback) {
		try {
			List<PackageInfo> packages = context.getPackageManager()
					.getInstalledPackages(0);
			List<App> temps = new ArrayList<App>();
			for (int i = 0; i < packages.size(); i++) {
				PackageInfo packageInfo = packages.get(i);
				App app = new App();
				app.setAppName(packageInfo.applicationInfo.loadLabel(
						context.getPackageManager()).toString());
				app.setPackageName(packageInfo.packageName);
				app.setVersionName(String.valueOf(packageInfo.versionCode));
				if (!((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)) {
					continue;
				}
				if (lastUploadDate == null) {
					temps.add(app);
				} else if (Build.VERSION.SDK_INT > 8) {
					if (packageInfo.firstInstallTime > lastUploadDate) {
						temps.add(app);
					}
				} else {
					temps.add(app);
				}
			}
			callback.onResult(temps);
		} catch (Exception e) {
			Logger.logError("AppUtil",e.getMessage());
		}
	}
	
}
