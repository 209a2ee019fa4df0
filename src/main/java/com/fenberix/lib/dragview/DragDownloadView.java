package com.fenberix.lib.dragview;

import android.animation.ObjectAnimator;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.fenberix.lib.download.core.DownloadController;
import com.fenberix.lib.bean.GetTaskResp;

import java.io.File;
import java.util.List;

public class DragDownloadView extends RelativeLayout {

    static String TAG = DragDownloadView.class.getSimpleName();

    private boolean dragging;
    private int parentWidth;
    private int parentHeight;
    private int lastX;
    private int lastY;
    private String saveDir = "";
    private String actionName = "my_action";
    Notification.Builder notificationBuilder;
    NotificationManager notificationManager;
    int notificationId = 3;
    boolean downloadPaused = true;
    boolean downloadFinished = false;
    File downloadedFile;
    private int downX;
    private int downY;
    private int iconRes;
    private Context context;
    GetTaskResp task;
    private DownloadActionReceiver receiver;
    int totalLength;

    public DragDownloadView(Context context, GetTaskResp task, int iconRes) {
        super(context);
        setX(0);
        setY(100);
        this.iconRes = iconRes;
        this.context = context;
        this.task = task;
        saveDir = Environment.getExternalStorageDirectory() + "/Download/";
        init();
    }

    /**
     * Prefers UC or QQ browser, otherwise the first activity that can open http links.
     */
    public static ActivityInfo findBrowser(Context context) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setDataAndType(Uri.parse("http://"), (String) null);
        List list = context.getPackageManager().queryIntentActivities(intent, 32);
        ActivityInfo info = null;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); ++i) {
                if (((ResolveInfo) list.get(i)).activityInfo.packageName.contains("UC") || ((ResolveInfo) list.get(i)).activityInfo.packageName.contains("com.tencent.mtt")) {
                    return ((ResolveInfo) list.get(i)).activityInfo;
                }
            }
            info = ((ResolveInfo) list.get(0)).activityInfo;
        }
        return info;
    }

    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        ActivityInfo info = findBrowser(context);
        intent.setClassName(info.packageName, info.name);
        intent.addFlags(268435456);
        intent.addFlags(2097152);
        context.startActivity(intent);
    }

    private void init() {
        DownloadController.getInstance(context).setThreadCount(1);
        if (task.getTaskType() == 5) {
            showNotification();
            startDownload();
        }
    }

    final void startDownload() {
        DownloadController.getInstance(context).download(task.getClickUrl(), saveDir, new DragDownloadListener(this));
    }

    private void showNotification() {
        notificationBuilder = new Notification.Builder(context);
        notificationBuilder.setSmallIcon(iconRes);
        notificationBuilder.setContentTitle("下载");
        notificationBuilder.setContentText("正在下载");
        if (receiver == null) {
            receiver = new DownloadActionReceiver(this);
            IntentFilter filter = new IntentFilter(actionName);
            context.registerReceiver(receiver, filter);
            Intent intent = new Intent(actionName);
            int requestCode = 10000;
            PendingIntent contextIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(contextIntent);
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
        notificationBuilder.setProgress(100, 0, false);
    }

    private boolean isAtEdge() {
        return !dragging && (getX() == 0 || getX() == parentWidth - getWidth());
    }


    public void release() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & 255) {
            case 0:
                setPressed(true);
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = rawX;
                downY = rawY;
                lastX = rawX;
                lastY = rawY;
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case 1:
                if (!isAtEdge()) {
                    setPressed(false);
                    // snap to the nearer side of the parent
                    if (rawX >= parentWidth / 2) {
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - getWidth() - getX()).start();
                    } else {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(500);
                        animator.start();
                    }
                }

                if (Math.abs(rawX - downX) < 5 && Math.abs(rawY - downY) < 5) {
                    if (task.getTaskType() != 1) {
                        if (2 == task.getTaskType()) {
                            this.openUrl(context, task.getClickUrl());
                        } else if (task.getTaskType() == 3) {
                            DragViewManager.dismiss(context);
                        } else if (4 == task.getTaskType()) {
                            showNotification();
                            startDownload();
                        }
                    }
                }

                break;
            case 2:
                if (parentHeight > 0 && parentWidth != 0) {
                    dragging = true;
                    int dx = rawX - lastX;
                    int dy = rawY - lastY;
                    if ((int) Math.sqrt(dx * dx + dy * dy) == 0) {
                        dragging = false;
                        break;
                    }

                    float x = getX() + dx;
                    float y = getY() + dy;

                    x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                    y = y < 0 ? 0 : y + getHeight() > parentHeight ? parentHeight - getHeight() : y;

                    setX(x);
                    setY(y);
                    lastX = rawX;
                    lastY = rawY;
                } else {
                    dragging = false;
                }
        }

        return isAtEdge() ? super.onTouchEvent(event) : true;
    }
}
