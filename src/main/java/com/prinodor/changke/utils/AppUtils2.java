/*
 * Finds what runs in the foreground and opens the system installer for an APK file.
 * getForegroundPackageName chooses by platform level: from API 21 it calls
 * getForegroundProcessName, which scans the running processes and reads their processState field
 * through reflection, and below 21 it calls getTopPackageName, which asks the ActivityManager for
 * the top task. Both paths return null when nothing matches, and no method keeps state between
 * calls.
 */
package com.prinodor.changke.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

public class AppUtils2 {
    /**
     * 获取当前前端应用程序包名，兼容5.0以上和5.0以下版本
     *
     * @param context 上下文
     * @return 包名
     */
    public static String getForegroundPackageName(Context context) {
        // From API 21 the answer is a processName from the running-process list rather than a
        // task's package name.
        if (Build.VERSION.SDK_INT >= 21)
            return getForegroundProcessName(context);
        else
            return getTopPackageName(context);
    }

    /**
     * 安装APK
     *
     * @param context 上下文
     * @param apkPath APK文件路径
     */
    public static void installApk(Context context, String apkPath) {
        // A null or empty path does nothing. FLAG_ACTIVITY_NEW_TASK lets a context that is not an
        // Activity start the installer.
        if (!TextUtils.isEmpty(apkPath)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    /**
     * 获取栈顶Activity所在的包名
     *
     * @param context 上下文
     * @return 包名
     */
    @SuppressWarnings("deprecation")
    public static String getTopPackageName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asking for one task returns at most the front one, so element 0 is the top; a null or
        // empty list gives null.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (!CollectionUtils.isNotEmpty(runningTaskInfos))
            return null;
        return runningTaskInfos.get(0).topActivity.getPackageName();
    }

    /**
     * 通过反射读取RunningAppProcessInfo的processState字段，返回处于前台且状态为2的进程名
     */
    private static String getForegroundProcessName(Context context) {
        // If the lookup throws, this stays null; each later getInt then throws a caught
        // NullPointerException, every process is skipped and the method returns null.
        Field processStateField = null;
        try {
            processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ActivityManager.RunningAppProcessInfo currentInfo = null;
        int START_TASK_TO_FRONT = 2;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo app : appList) {
            // The first process that is IMPORTANCE_FOREGROUND and whose processState equals 2
            // wins; foreground processes in any other state are passed over.
            if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Integer state = null;
                try {
                    state = processStateField.getInt(app);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (state != null && state == START_TASK_TO_FRONT) {
                    currentInfo = app;
                    break;
                }
            }
        }

        if (currentInfo != null) {
            return currentInfo.processName;
        }
        return null;
    }
}
