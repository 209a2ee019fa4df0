package com.prinodor.changke.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenberix.lib.util.DeviceInfo;
import com.prinodor.changke.application.App;

/**
 * App and device identifiers sent with requests. The channel is the manifest meta-data
 * CHANNEL_META_KEY ("CHANNEL") of the application; "test" there selects the test environment.
 * Device values come from fenberix DeviceInfo and are null when the device does not give them.
 */
public class AppUtils {

    public static final String CHANNEL_META_KEY = "CHANNEL";

    /**
     * Same placeholder PresellReq carries as its default appId.
     */
    private static final String APP_ID = "YOUR_APP_ID";

    /**
     * Android, as RoomLogic and SmsLogic send it.
     */
    private static final String OS_TYPE = "1";

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * versionName from the manifest, "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * versionCode from the manifest, 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static String getAppId() {
        return APP_ID;
    }

    public static String getOsType() {
        return OS_TYPE;
    }

    /**
     * The CHANNEL meta-data of the application, or null when it is absent. A numeric value is
     * returned as its decimal text.
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info == null ? null : info.metaData;
            if (metaData != null && metaData.get(CHANNEL_META_KEY) != null) {
                return String.valueOf(metaData.get(CHANNEL_META_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The channel as sent to the server, "" when the meta-data is absent.
     */
    public static String getChannelId(Context context) {
        String channel = getChannelName(context);
        return channel == null ? "" : channel;
    }

    /**
     * The channel reported to the statistics service, "" when the meta-data is absent.
     */
    public static String getAppChannel(Context context) {
        return getChannelId(context);
    }

    public static String getImei(Context context) {
        return DeviceInfo.getDeviceId2(context);
    }

    public static String getImsi(Context context) {
        return DeviceInfo.getSubscriberId2(context);
    }

    public static String getMac(Context context) {
        return DeviceInfo.getMacAddress(context);
    }

    /**
     * The telephony device id, or the Android id when the device gives none (no permission, no
     * telephony), so a visitor still has an id.
     */
    public static String getDeviceId(Context context) {
        String deviceId = DeviceInfo.getDeviceId2(context);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfo.getAndroidId(context);
        }
        return deviceId;
    }

    public static String getDeviceId() {
        return getDeviceId(App.getContext());
    }
}
