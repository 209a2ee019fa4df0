/*
 * Schedules and cancels AlarmManager alarms that send an explicit Intent, with a given action, to
 * a receiver or service class. The broadcast start and stop methods all build their PendingIntent
 * with request code 0 and the same flag value, so a stop call with the same class and action
 * matches and cancels the alarm a start call set. The service pair likewise share one request code
 * and flag value between them.
 */
package com.prinodor.changke.network.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class SecheduleUtil {
	private static String TAG = "SecheduleUtil";

	/**
	 * One-shot alarm on wall-clock time that wakes the device if asleep; with delayTime 20000 it
	 * fires about 20 seconds after the call.
	 */
	public static void secheduleBroadcast(Context ctx, Class<?> receiver, String action, long delayTime) {
		Log.d(TAG, "secheduleBroadcast action:" + action);
		// 获取AlarmManager对象
		AlarmManager manager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		// 定义Intent对象
		Intent intent = new Intent(ctx, receiver);
		intent.setAction(action);
		// 定义PendingIntent对象
		PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent, 0x10000000);
		// 设置alarm在休眠模式下也会被执行
		manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayTime, pendingIntent);
	}

	/**
	 * 开启轮询广播
	 * 
	 * @param delayTime，设置轮循间隔时间
	 */
	public static void startPollingBroadcast(Context ctx, Class<?> receiver, String action, long delayTime) {
		// 获取AlarmManager系统服务
		AlarmManager manager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

		// 包装需要执行的Intent
		Intent intent = new Intent(ctx, receiver);
		intent.setAction(action);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent, 0x10000000);

		// 此为设置循环轮询
		manager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), delayTime, pendingIntent);
	}

	/**
	 * 开启轮询服务
	 * 
	 * @param delayTime，设置轮循间隔时间
	 */
	public static void startPollingService(Context ctx, Class<?> receiver, String action, long delayTime) {
		// 获取AlarmManager系统服务
		AlarmManager manager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

		// 包装需要执行的Intent
		Intent intent = new Intent(ctx, receiver);
		intent.setAction(action);
		PendingIntent pendingIntent = PendingIntent.getService(ctx, 0, intent, 134217728); // 134217728
																							// =PendingIntent.FLAG_UPDATE_CURRENT

		// 此为设置循环轮询
		manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), delayTime, pendingIntent);
	}

	/**
	 * 停止轮询广播
	 */
	public static void stopPollingBroadcast(Context ctx, Class<?> receiver, String action) {
		AlarmManager manager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(ctx, receiver);
		intent.setAction(action);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent, 0x10000000);
		// Cancel matches by an equal Intent (same action and component), which is why the Intent
		// is rebuilt exactly as in the start methods.
		manager.cancel(pendingIntent);
	}

	/**
	 * 停止轮询服务
	 */
	public static void stopPollingService(Context ctx, Class<?> receiver, String action) {
		AlarmManager manager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(ctx, receiver);
		intent.setAction(action);
		PendingIntent pendingIntent = PendingIntent.getService(ctx, 0, intent, 134217728);
		manager.cancel(pendingIntent);
	}
}
