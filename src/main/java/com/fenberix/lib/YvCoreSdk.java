/*
 * Builds a device report from DeviceInfo and NetworkUtil, turns it into JSON with one shared Gson
 * and posts it through HttpUtil. All work is queued on a single-thread executor, so requests run
 * one after another and off the caller's thread. userLoginLabel adds the installed-app list while
 * PolicyPrefs reports a first launch, and clears that mark only after the server answers with
 * result 0. getUniqdata adds the space number. When the reply has result 0 and the activity is
 * still alive, it hands the task to the listener and DragViewManager on the main thread. Both
 * methods return at once when no server url is configured.
 */
package com.fenberix.lib;

import android.app.Activity;
import android.content.Context;

import com.fenberix.lib.bean.ApplicationsInfo;
import com.fenberix.lib.bean.BaseResp2;
import com.fenberix.lib.bean.GetTaskResp;
import com.fenberix.lib.bean.ReportInfoReq;
import com.fenberix.lib.bean.UniqdataResponseListener;
import com.fenberix.lib.dragview.DragViewManager;
import com.fenberix.lib.http.AppListCallback;
import com.fenberix.lib.http.HttpUtil;
import com.fenberix.lib.http.PostResultCallback;
import com.fenberix.lib.util.AppUtil;
import com.fenberix.lib.util.DeviceInfo;
import com.fenberix.lib.util.Logger;
import com.fenberix.lib.util.NetworkUtil;
import com.fenberix.lib.util.PolicyPrefs;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry of the promotion SDK. Both calls post encrypted JSON (HttpUtil) to the server named by
 * AppConfig.getServerUrl() on a background thread; without a server nothing is posted.
 * <ul>
 * <li>userLoginLabel: reports this device (and, on the first launch, the installed apps).</li>
 * <li>getUniqdata: asks for a task of an ad space; the answer (GetTaskResp) goes to the listener
 * and is shown as the floating DragDownloadView.</li>
 * </ul>
 */
public class YvCoreSdk {

    private static final String TAG = "YvCoreSdk";
    private static final String PATH_USER_LOGIN_LABEL = "/userLoginLabel";
    private static final String PATH_GET_UNIQDATA = "/getUniqdata";

    /**
     * One thread serves the whole SDK, so a queued task starts only after the previous task's run
     * method has returned.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * This instance is used both to build requests and to parse replies, and a Gson instance may
     * be used from several threads.
     */
    private static final Gson gson = new Gson();

    public static void userLoginLabel(Context context, final int appId) {
        // The url is read once on the caller's thread, so the null check and the later post use
        // the same value.
        final String server = AppConfig.getServerUrl();
        if (server == null) {
            Logger.logInfo(TAG, "no " + AppConfig.SERVER_PROPERTY + " set, userLoginLabel not posted");
            return;
        }
        // The queued task keeps the application context rather than the caller's context. The
        // fallback covers a getApplicationContext that returns null.
        final Context ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ReportInfoReq req = buildReq(ctx, appId);
                // The flag is read once and captured, so the success callback acts on the same
                // first-launch state the request was built under.
                final boolean firstLaunch = PolicyPrefs.getInstance(ctx).isFirstLaunch();
                if (firstLaunch) {
                    // setAppData runs inside this callback, so the app list is in the request only
                    // if the callback has fired before gson.toJson(req) below serializes it.
                    AppUtil.getInstalledApps(ctx, null, new AppListCallback() {
                        @Override
                        public void onResult(List app) {
                            ApplicationsInfo info = new ApplicationsInfo();
                            info.setApplications(app);
                            req.setAppData(gson.toJson(info));
                        }
                    });
                }
                HttpUtil.postData(server + PATH_USER_LOGIN_LABEL, gson.toJson(req), new PostResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        BaseResp2 resp = parse(result, BaseResp2.class);
                        // A reply that fails to parse or carries a non-zero result leaves the
                        // first-launch flag set, so the next call sends the app list again.
                        if (firstLaunch && resp != null && resp.getResult() == 0) {
                            PolicyPrefs.getInstance(ctx).setFirstLaunch(false);
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        Logger.logError(TAG, "userLoginLabel: " + err);
                    }
                });
            }
        });
    }

    /**
     * @param spaceNo  the ad space asked for (GetTaskResp.uniqdataSpaceNo)
     * @param iconRes  small icon of the download notification
     * @param listener gets the task on the activity's main thread
     */
    public static void getUniqdata(final Activity activity, final int appId, final int spaceNo, final int iconRes,
                                   final UniqdataResponseListener listener) {
        final String server = AppConfig.getServerUrl();
        if (server == null) {
            Logger.logInfo(TAG, "no " + AppConfig.SERVER_PROPERTY + " set, getUniqdata not posted");
            return;
        }
        // The context choice is the same as in userLoginLabel. The Activity itself is still
        // captured for the UI steps below.
        final Context ctx = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ReportInfoReq req = buildReq(ctx, appId);
                // Sent as uniqdataSpaceNo, next to the common properties that buildReq filled in.
                req.putProperty("uniqdataSpaceNo", spaceNo);
                HttpUtil.postData(server + PATH_GET_UNIQDATA, gson.toJson(req), new PostResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        final GetTaskResp task = parse(result, GetTaskResp.class);
                        // An unparseable reply, a non-zero result or an activity already finishing
                        // is dropped silently, and neither the listener nor the view is called.
                        if (task == null || task.getResult() != 0 || activity.isFinishing()) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null listener is allowed; the drag view is still shown in that
                                // case.
                                if (listener != null) {
                                    listener.uniqdataInfo(task);
                                }
                                // DragViewManager makes its Handler on first use: main thread only
                                DragViewManager.loadAndShow(activity, task, spaceNo, iconRes);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String err) {
                        Logger.logError(TAG, "getUniqdata: " + err);
                    }
                });
            }
        });
    }

    /**
     * Builds the fields both requests share: a uuid from DeviceInfo plus device and app properties
     * keyed by name. Only the network lookup is guarded; if it throws, the request goes out
     * without a network property instead of failing.
     */
    private static ReportInfoReq buildReq(Context ctx, int appId) {
        ReportInfoReq req = new ReportInfoReq();
        req.setUuid(DeviceInfo.getUniqueId(ctx));
        req.putProperty("appId", appId);
        req.putProperty("packageName", ctx.getPackageName());
        req.putProperty("model", DeviceInfo.getModel());
        req.putProperty("manufacturer", DeviceInfo.getManufacturer());
        req.putProperty("product", DeviceInfo.getProduct());
        req.putProperty("osRelease", DeviceInfo.getOsRelease());
        req.putProperty("operator", DeviceInfo.getSimOperatorType(ctx));
        try {
            req.putProperty("network", NetworkUtil.getNetworkType(ctx));
        } catch (Exception e) {
            Logger.logError(TAG, "network: " + e);
        }
        return req;
    }

    /**
     * Returns null for a malformed reply, and Gson also gives null for null or empty input.
     * Callers therefore test for null before reading the result.
     */
    private static <T> T parse(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            Logger.logError(TAG, "bad reply: " + e);
            return null;
        }
    }
}
