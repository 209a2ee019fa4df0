/*
 * Opens the target of a stored push record. onHandleIntent takes the id from the intent, loads the
 * PushInfo row and passes it to handlePushMessage, which takes one of three paths: dispatch at
 * once, bring the top activity's task forward and dispatch 500 ms later on the main thread, or
 * restart the app and wait. On the last path, a local START_APP broadcast reaches the receiver
 * registered in onCreate, which sends the same id back to this service. The fields pushId and
 * pendingStart carry that state between the worker thread, the main-thread handler and the
 * receiver.
 */
package com.prinodor.changke.serivce;

import android.app.Activity;
import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.application.App;
import com.prinodor.changke.dao.PushInfoDao;
import com.prinodor.changke.dao.DaoManager;
import com.prinodor.changke.jump.JumpDispatcher;
import com.prinodor.changke.push.model.PushInfo;
import com.prinodor.changke.utils.AppUtils2;

public class PushService extends IntentService {

    /**
     * The id of the push being handled, or -1 when there is none. It is cleared to -1 after each
     * dispatch, and the receiver only replays a value other than -1.
     */
    private Long pushId = -1L;
    /**
     * Set to true only on the restart path. While it is true, onDestroy leaves the receiver
     * registered so that the replay can still happen.
     */
    private boolean pendingStart = false;

    /**
     * Bound to the main looper, so the delayed dispatch runs on the UI thread and not on the
     * IntentService worker thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PushService() {
        super("PushService");
    }

    private void registerStartAppReceiver() {
        final IntentFilter startAppIntentFilter = new IntentFilter();
        startAppIntentFilter.addAction("com.fenberix.changke.receiver.START_APP");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(startAppReceiver, startAppIntentFilter);
    }

    private BroadcastReceiver startAppReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d("PushService onReceive() called with: context = [" + context + "], intent = [" + intent + "]");

            if ("com.fenberix.changke.receiver.START_APP".equals(intent.getAction())) {
                // Both checks must pass, so a START_APP broadcast with no restart pending does
                // nothing. The receiver unregisters itself here because onDestroy skipped that
                // while pendingStart was true.
                if (pendingStart && pushId != -1L) {
                    pendingStart = false;
                    startPushService(pushId);
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                }
            }
        }
    };

    private void handlePushMessage(final PushInfo pushInfo) {

        if (App.hasActivities()) {
            String foregroundPackageName = AppUtils2.getForegroundPackageName(getApplicationContext());

            // A non-null foreground package name sends the push straight to JumpDispatcher with no
            // activity launch.
            if (foregroundPackageName != null) {
                JumpDispatcher.getInstance().dispatch(pushInfo);
                pushId = -1L;
            } else {
                Activity activity = App.getTopActivity();
                if (activity != null) {
                    Intent intent = new Intent();
                    intent.setClass(activity, activity.getClass());
                    intent.setPackage(getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                    // NEW_TASK is required because the activity is started from a Service context
                    // and not from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                    startActivity(intent);

                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The top activity is finished only when App.isSameTopActivity()
                            // reports true. The dispatch and the reset of pushId happen either
                            // way.
                            if (App.isSameTopActivity()) {
                                Activity activity = App.getTopActivity();
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                            JumpDispatcher.getInstance().dispatch(pushInfo);
                            pushId = -1L;
                        }
                    }, 500);
                }
            }
        } else {
            // The flag is set before the restart, so the START_APP broadcast that follows finds it
            // and replays pushId.
            pendingStart = true;
            App.restartApp();
        }
    }

    private void startPushService(Long pushId) {
        final Intent intent = new Intent("com.fenberix.changke.PUSH_SERVICE");
        // setPackage limits the intent to this app's own components.
        intent.setPackage(getPackageName());
        intent.putExtra("extra_push_id", pushId);
        startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered per service instance. It is released in onDestroy, or after the replay when a
        // restart is pending.
        registerStartAppReceiver();
    }

    @Override
    public void onDestroy() {
        if (!pendingStart) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(startAppReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtils.d("PushService onHandleIntent() called with: intent = [" + intent + "]");
        if (intent.hasExtra("extra_push_id")) {
            // If the extra is present but holds -1, the method ends with nothing done.
            Long pushId = intent.getLongExtra("extra_push_id", -1);
            if (pushId != -1L) {
                this.pushId = pushId;

                PushInfo pushInfo = DaoManager.getInstance().getDaoSession().getPushInfoDao().queryBuilder()
                        .where(PushInfoDao.Properties.Id.eq(pushId)).build().unique();
                if (pushInfo != null) {
                    handlePushMessage(pushInfo);
                }
            }
        }
    }
}
