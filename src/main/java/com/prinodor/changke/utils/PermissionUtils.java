/*
 * Checks one runtime permission for an activity and asks the system for it when it is missing.
 */
package com.prinodor.changke.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;

/**
 * 权限操作工具类
 */
public class PermissionUtils {

    private static final String TAG = PermissionUtils.class.getSimpleName();

    /**
     * Android6.0之后需要动态获取权限，使用此方法动态获取权限
     *
     * @param activity    当前Activity
     * @param permission  需要的权限
     * @param requestCode 请求码
     * @return 已拥有该权限时返回true
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean checkOrRequestPermission(Activity activity, String permission, int requestCode) {
        // Stays true below API 16 or when the permission is already granted. Otherwise the request
        // starts and false returns at once; the user's answer arrives later in the activity's
        // onRequestPermissionsResult with this requestCode.
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // 判断是否运行在api16或更高的设备
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    //如果用户以前拒绝了申请该权限，这时应该弹出一个解释为什么需要这个权限的说明
                }
                ActivityCompat.requestPermissions(activity,
                        new String[]{permission},
                        requestCode);
            }
        }
        return hasPermission;
    }
}
