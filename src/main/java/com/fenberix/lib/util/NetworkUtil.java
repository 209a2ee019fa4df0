package com.fenberix.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class NetworkUtil {
	/**
	 * 获取wifi的ssid
	 * @param context
	 * @return
	 */
	public static String getWifiSsid(Context context) {
		String ssid = "";
		try {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiinfo = wifiManager.getConnectionInfo();
			ssid = wifiinfo.getSSID();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ssid;
	}

	/**
	 * 获取联网方式
	 * @param ctx
	 * @return
	 */
	public static String getNetworkType(Context ctx){
		ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
	      String network = "";
	    if (networkInfo==null) {
	    	network = "5";
	    } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
	    	network = "1";
	    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
	         int networkType = networkInfo.getSubtype();
	         switch (networkType) {
	             case TelephonyManager.NETWORK_TYPE_GPRS:
	             case TelephonyManager.NETWORK_TYPE_EDGE:
	             case TelephonyManager.NETWORK_TYPE_CDMA:
	            	 	network = "2";
					 break;
	             case TelephonyManager.NETWORK_TYPE_UMTS:
	             case TelephonyManager.NETWORK_TYPE_EVDO_0:
	             case TelephonyManager.NETWORK_TYPE_EVDO_A:
	             case TelephonyManager.NETWORK_TYPE_HSDPA:
	             case TelephonyManager.NETWORK_TYPE_HSUPA:
	             case TelephonyManager.NETWORK_TYPE_HSPA:
	             case TelephonyManager.NETWORK_TYPE_HSPAP:
	             case TelephonyManager.NETWORK_TYPE_EVDO_B:
	            	 	network = "3";
	        			break;
	             case TelephonyManager.NETWORK_TYPE_LTE:
	            	 	network = "4";
	        			break;
	             default:
					break;
	             }
	        }
	        return network;
	    }
}
