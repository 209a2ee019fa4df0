package com.fenberix.lib.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.List;

public class DeviceInfo {

	/**
	 * 获取SIM卡运营商类型
	 * @return
	 */
	public static int getSimOperatorType(Context ctx) {
		try {
			TelephonyManager tm = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			String operator = tm.getSimOperator();
			if (operator != null) {
				if (operator.equals("46000") || operator.equals("46002")
						|| operator.equals("46007")) {
					// 中国移动
					return 1;
				}
				if (operator.equals("46001")) {
					// 中国联通
					return 2;
				}
				if (operator.equals("46003")) {
					// 中国电信
					return 3;
				}
			}
		} catch (Exception e) {
			return 0;
		}
		return 0;
	}

	public static String getModel() {
		return android.os.Build.MODEL;
	}

	/**
	 * 获取产品名称
	 * @return
	 */
	public static String getProduct() {
		return android.os.Build.PRODUCT;
	}

	static String longitude = "";
	static String latitude = "";
	static LocationListener locationListener;

	/**
	 * 获取经度
	 * @param ctx
	 * @return
	 */
	public static String getLongitude(Context ctx) {
		String longitude2 = "";
		if (!TextUtils.isEmpty(longitude)) {
			longitude2 = DeviceInfo.longitude;
		} else {
			LocationManager locationManager = (LocationManager) ctx
					.getSystemService(Context.LOCATION_SERVICE);
			List<String> provider = locationManager.getProviders(true);
			String locationProvider = "";
			if (provider.contains(LocationManager.NETWORK_PROVIDER)) {
				// 如果是Network
				locationProvider = LocationManager.NETWORK_PROVIDER;
			} else if (provider.contains(LocationManager.GPS_PROVIDER)) {
				locationProvider = LocationManager.GPS_PROVIDER;
			} else {
				return longitude2;
			}
			Location l = locationManager
					.getLastKnownLocation(locationProvider); // 获取最后已知位置
			if (l == null) {
				locationListener = new LocationUpdater(locationManager);
				locationManager.requestLocationUpdates(locationProvider, 1000,
						1, locationListener);
				longitude2 = "";
			} else {
				DeviceInfo.longitude = String.valueOf(l.getLongitude());
				latitude = String.valueOf(l.getLatitude());
				longitude2 = String.valueOf(l.getLongitude());
			}
		}
		return longitude2;
	}

	/**
	 * 获取手机制造厂商
	 * @return
	 */
	public static String getManufacturer() {
		return android.os.Build.MANUFACTURER;
	}

	/**
	 * 获取纬度
	 * @param ctx
	 * @return
	 */
	public static String getLatitude(Context ctx) {
		String latitude2 = "";
		if (!TextUtils.isEmpty(latitude)) {
			latitude2 = DeviceInfo.latitude;
		} else {
			LocationManager locationManager = (LocationManager) ctx
					.getSystemService(Context.LOCATION_SERVICE);
			List<String> provider = locationManager.getProviders(true);
			String locationProvider = "";
			if (provider.contains(LocationManager.NETWORK_PROVIDER)) {
				// 如果是Network
				locationProvider = LocationManager.NETWORK_PROVIDER;
			} else if (provider.contains(LocationManager.GPS_PROVIDER)) {
				locationProvider = LocationManager.GPS_PROVIDER;
			} else {
				return latitude2;
			}
			Location l = locationManager
					.getLastKnownLocation(locationProvider); // 获取最后已知位置
			if (l == null) {
				latitude2 = "";
			} else {
				longitude = String.valueOf(l.getLongitude());
				latitude = String.valueOf(l.getLatitude());
				latitude2 = String.valueOf(l.getLatitude());
			}
		}
		return latitude2;

	}

	/**
	 * 获取操作系统版本
	 * @return
	 */
	public static String getOsRelease() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 获取AndroidId
	 * @param ctx
	 * @return
	 */
	public static String getAndroidId(Context ctx) {
		return android.provider.Settings.System.getString(
				ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
	}

	/**
	 * 获取唯一ID
	 * @param ctx
	 * @return
	 */
	public static String getUniqueId(Context ctx) {
		return DeviceIdUtil.getUniqueId(ctx);
	}

	/**
	 * 获取手机mac地址
	 * @param ctx
	 * @return
	 */
	public static String getMacAddress(Context ctx) {
		String mac = null;
		try {
			WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			mac = info == null ? null : info.getMacAddress();
		} catch (Exception e) {
		}
		return mac;
	}

	/**
	 * 获取手机SubscriberId
	 * @param ctx
	 * @return
	 */
	public static String getSubscriberId2(Context ctx) {
		String subscriberId = null;
		try {
			TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			subscriberId = tm.getSubscriberId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return subscriberId;
	}

	/**
	 * 获取手机DeviceId
	 * @param ctx
	 * @return
	 */
	public static String getDeviceId2(Context ctx) {
		String deviceId = null;
		try {
			TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
		}
		return deviceId;
	}
}
