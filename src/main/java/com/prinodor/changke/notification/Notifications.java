/*
 * Turns a PushEvent into a system notification shown through NotificationManagerCompat. The event
 * id is used as both the notification id and the PendingIntent request code, so a later event with
 * the same id replaces the earlier notification and its tap action. Tapping starts the app's push
 * service action with the id as an extra, and the notification then dismisses itself.
 */
package com.prinodor.changke.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.prinodor.changke.push.model.PushEvent;
import com.prinodor.changke.utils.KeyboardUtils;
import com.prinodor.xingle.R;

public class Notifications {

    private Context context;
    private NotificationManagerCompat notificationManager;

    public Notifications(Context context) {
        this.context = context;
        this.notificationManager = NotificationManagerCompat.from(context);
    }

    public void showNotification(PushEvent pushEvent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        if (KeyboardUtils.shouldUseNotificationIcon()) {
            builder.setSmallIcon(R.mipmap.ic_notification);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }
        builder.setTicker(pushEvent.getContent()).setContentText(pushEvent.getContent());
        // Falls back to the app name when the title is null or empty.
        if (!TextUtils.isEmpty(pushEvent.getTitle())) {
            builder.setContentTitle(pushEvent.getTitle());
        } else {
            builder.setContentTitle(context.getString(R.string.app_name));
        }
        // Without a downloaded icon the notification simply has no large icon.
        if (pushEvent.getContentIcon() != null) {
            builder.setLargeIcon(pushEvent.getContentIcon());
        }
        // 使用默认的声音、震动和指示灯
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        Intent intent = new Intent("com.fenberix.changke.PUSH_SERVICE");
        // Restricting the package keeps this implicit service Intent inside the app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("extra_push_id", pushEvent.getId());
        // FLAG_UPDATE_CURRENT makes a reused request code carry this event's id extra rather than
        // the extra of the older PendingIntent.
        builder.setContentIntent(PendingIntent.getService(context, pushEvent.getId().intValue(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT));

        builder.setShowWhen(true).setWhen(System.currentTimeMillis());
        // Posting with an existing id updates that notification instead of adding a second one.
        notificationManager.notify(pushEvent.getId().intValue(), builder.build());
    }
}
