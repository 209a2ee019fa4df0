/*
 * Sets up process-wide services when the app starts and keeps a static list of open activities for
 * the rest of the code. onCreate stores the context first, since getContext and UserManager's
 * preferences depend on it. It then selects the environment from the channel name, starts the
 * background service and creates the thread pool. After that it configures statistics, emoji,
 * database, crash reporting and logging, with debug switches following the test environment. The
 * activity list keeps insertion order, so its last entry is treated as the top one.
 */
package com.prinodor.changke.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.baidu.mobstat.StatService;
import com.tencent.bugly.crashreport.CrashReport;
import com.vanniktech.emoji.emoji.EmojiCategory;
import com.prinodor.changke.config.EnvManager;
import com.prinodor.changke.dao.DaoManager;
import com.prinodor.changke.serivce.CKService;
import com.prinodor.changke.ui.account.login.LoginActivity;
import com.prinodor.changke.utils.AppUtils;
import com.prinodor.changke.utils.CollectionUtils;
import com.fenberix.lib.YvCoreSdk;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class App extends MultiDexApplication {
    private static final String TAG = App.class.getSimpleName();
    /**
     * Set in onCreate and null before that.
     */
    public static Context context;
    private static List<Activity> activities = new LinkedList<>();
    /**
     * Null until onCreate creates the pool; execute drops runnables submitted before then.
     */
    private static Executor executor = null;

    public static Context getContext() {
        return context;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes every registered activity whose class equals cls exactly, so subclasses do not
     * match; removal goes through the iterator so the list can shrink during the walk.
     */
    public static void finishActivity(Class<?> cls) {
        if (activities != null) {
            Iterator<Activity> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity != null && activity.getClass().equals(cls)) {
                    activity.finish();
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 提供线程池处理异步操作
     */
    public static void execute(Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        }
    }

    //结束所有的Activity
    public static void finishAllActivities() {
        // Everything is finished first and the list cleared afterwards, because removing inside a
        // for-each loop would throw ConcurrentModificationException.
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    public static void removeActivity(Activity activity) {
        if (activities != null && activities.size() > 0) {
            activities.remove(activity);
        }
    }

    /**
     * Unlike finishActivity, this stops after the first LoginActivity found from the oldest entry,
     * and instanceof also matches subclasses.
     */
    public static void finishLoginActivity() {
        boolean finish = false;
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext() && !finish) {
            Activity activity = iterator.next();
            if (activity != null && activity instanceof LoginActivity) {
                activity.finish();
                iterator.remove();
                finish = true;
            }
        }
    }

    public static boolean hasActivities() {
        return activities != null && !activities.isEmpty();
    }

    public static Context getTopContext() {
        // Falls back to the application context when no activity is registered.
        return CollectionUtils.isNotEmpty(activities) ? activities.get(activities.size() - 1) : getContext();
    }

    public static Activity getTopActivity() {
        return CollectionUtils.isNotEmpty(activities) ? activities.get(activities.size() - 1) : null;
    }

    /**
     * True only when the two newest entries share a class name, e.g. [Main, Detail, Detail] gives
     * true and [Detail, Main] gives false.
     */
    public static boolean isSameTopActivity() {
        Activity top = getTopActivity();
        if (top == null) {
            return false;
        }
        if (CollectionUtils.isNotEmpty(activities)) {
            if (activities.size() >= 2) {
                Activity second2top = activities.get(activities.size() - 2);
                if (second2top == null) {
                    return false;
                }
                if ((top.getClass().getName()).equals(second2top.getClass().getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 重启应用
     */
    public static void restartApp() {
        Context context = App.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                context.getPackageName());
        // NEW_TASK is required because the start comes from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // This must run first, because getContext, and through it UserManager's preferences, read
        // this field.
        App.context = this;
        YvCoreSdk.userLoginLabel(this, 100027);

        Log.e(TAG, "onCreate: " + this.getPackageName());
        // 初始化EnvManager
        String channelName = AppUtils.getChannelName(this);
        // Every isTestEnv check below relies on this call having picked the environment.
        EnvManager.getInstance().switchEnv(channelName);

        startService(new Intent(getApplicationContext(), CKService.class));

        // 初始化线程池
        executor = Executors.newCachedThreadPool();

        // 百度统计初始化
        StatService.setAppChannel(this, AppUtils.getAppChannel(this), false);

        // 初始化表情
        com.vanniktech.emoji.EmojiManager.install(new com.vanniktech.emoji.EmojiProvider() {
            @Override
            @NonNull
            public EmojiCategory[] getCategories() {
                // EmojiManager.install refuses a provider without an emoji, so one category holds a smiley.
                return new EmojiCategory[]{new EmojiCategory() {
                    // One category whose icon is the same drawable as its only emoji.
                    @Override
                    public com.vanniktech.emoji.emoji.Emoji[] getEmojis() {
                        return new com.vanniktech.emoji.emoji.Emoji[]{new com.vanniktech.emoji.emoji.Emoji(0x1f600, com.prinodor.xingle.R.drawable.emoji_smile)};
                    }

                    @Override
                    public int getIcon() {
                        return com.prinodor.xingle.R.drawable.emoji_smile;
                    }
                }};
            }
        });
        // UserManager's DAO lookups go through DaoManager, which needs this init.
        DaoManager.getInstance().init(getApplicationContext());

        //初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // 初始化Butterknife，测试环境,开启debug模式，显示logd信息
        ButterKnife.setDebug(EnvManager.getInstance().isTestEnv());

        // Statistics debug output, like ButterKnife's, is on only in the test environment.
        StatService.setDebugOn(EnvManager.getInstance().isTestEnv());

        // 初始化logUtil
        LogUtils.getLogConfig()
                .configAllowLog(EnvManager.getInstance().isTestEnv())
                .configTagPrefix("CK")
                .configShowBorders(true)
                .configFormatTag("%d{HH:mm:ss:SSS} %t %c{-5}")
                .configLevel(1);
    }
}
