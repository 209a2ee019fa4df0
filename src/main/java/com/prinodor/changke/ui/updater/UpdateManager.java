/*
 * Coordinates an update round as a single shared instance: init stores the context, subscribes to
 * EventBus and installs the default request and system downloader; checkUpdate asks for the
 * version, and the QueryVersionResp event is turned into a CheckerInfo that opens the update
 * dialog. onStartUpdate, the callback handed to that dialog, starts the downloader with this
 * object as its listener, and the download callbacks then drive the progress listener, the dialog
 * and the APK install. For a forced update, dismissing the dialog or a failed download finishes
 * every activity.
 */
package com.prinodor.changke.ui.updater;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prinodor.changke.application.App;
import com.prinodor.changke.logic.SmsLogic;
import com.prinodor.changke.network.protocol.sms.QueryVersionResp;
import com.prinodor.changke.ui.dialog.UpdateDialog;
import com.prinodor.changke.utils.AppUtils;
import com.prinodor.changke.utils.AppUtils2;
import com.prinodor.changke.utils.NetworkUtils;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新版本检查，下载管理
 */
public class UpdateManager implements UpdateCallback, DownloadListener {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UpdateDialog dialog;
    private Cancelable             task;
    private Downloader             downloader;
    private UpdateProgressListener progressListener;
    private Context                context;
    private CheckerInfo updateInfo;
    private Executor executor = Executors.newCachedThreadPool();
    /**
     * Written by SystemDownloader with the expected APK path when a download starts, and reported
     * by it when the download row is missing.
     */
    static String apkPath;
    private static UpdateManager instance = null;

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run first, as the other methods use this context, which handleVersionResp casts to
     * Activity. The default setup leaves the progress listener null, so progress then reaches only
     * the dialog.
     */
    public UpdateManager init(Context context) {
        this.context = context;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return setup(new CancelableRequest(), new SystemDownloader(), null);
    }

    public UpdateManager setup(Cancelable task, Downloader downloader, UpdateProgressListener listener) {
        this.task = task;
        this.downloader = downloader;
        this.progressListener = listener;
        return this;
    }

    @Override
    public void onDownloadStarted() {

        // Without a progress listener this does nothing, network check included.
        if (progressListener != null) {
            if (NetworkUtils.isNetworkConnected(context)) {
                progressListener.startDownload(App.getTopContext());
            } else {
                ToastUtil.showShortToast(context.getString(R.string.net_error), context);
            }
        }
    }

    @Override
    public void onDownloadProgress(long total, long progress) {
        if (progressListener != null) {
            progressListener.onProgress(total, progress);
        }
        if (dialog != null) {
            dialog.updateProgress(total, progress);
        }
    }

    @Override
    public void onDownloadFailed(String file) {
        ToastUtil.showShortToast(context.getString(R.string.updata_error), context);
        deleteFile(file);
        if (progressListener != null) {
            progressListener.onFinished();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (updateInfo != null) {
            if (updateInfo.isForce()) {
                App.finishAllActivities();
            }
        }
    }

    @Override
    public void onDownloadCompleted(String file, int total) {
        // -1 is the downloader's unknown-size value. A .apk name, as for an already-present file,
        // is installed directly; otherwise the .ck download is renamed by replacing .ck with .apk,
        // so pkg_12.ck becomes pkg_12.apk, then installed, or deleted if the rename fails.
        if (total == -1) {
            ToastUtil.showShortToast(context.getString(R.string.net_error), context);
            deleteFile(file);
        } else {
            if (file.endsWith(".apk")) {
                AppUtils2.installApk(context, file);
            } else {
                File file2 = new File(file);
                if (file2.exists()) {
                    String filePath = file.replace(".ck", ".apk");
                    File file3 = new File(filePath);
                    if (file2.renameTo(file3)) {
                        AppUtils2.installApk(context, filePath);
                    } else {
                        deleteFile(file);
                    }
                }
            }
        }
        if (progressListener != null) {
            progressListener.onFinished();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void deleteFile(String filename) {
        if (filename != null) {
            File f = new File(filename);
            if (f.exists()) {
                f.delete();
            }
        }
    }

    @Override
    public void onDismiss(boolean isForce) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (isForce) {
            App.finishAllActivities();
        }
    }

    public void checkUpdate() {
        SmsLogic.checkUpdate(context);
    }

    public void cancel() {
        if (task != null) {
            task.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (downloader != null) {
            downloader.cancel();
        }
        if (progressListener != null) {
            progressListener.onFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryVersionResp(QueryVersionResp resp) {
        com.apkfuns.logutils.LogUtils.d("onQueryVersionResp-" + resp);
        // Result code -1 keeps the subscription so a later answer can arrive; other answers are
        // handled only when the result is 0, and the subscription is dropped three seconds later
        // until init registers again.
        if (resp.getResultCode() != -1) {
            if (resp.getResult() == 0) {
                handleVersionResp(resp);
            }
            // 停止注册
            Handler handler = new Handler();
            // This subscriber runs in MAIN mode, so the handler, and with it the unregister step,
            // is on the main thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (EventBus.getDefault().isRegistered(UpdateManager.this)) {
                        EventBus.getDefault().unregister(UpdateManager.this);
                    }
                }
            }, 3 * 1000);
        }
    }

    @Override
    public void onStartUpdate(final CheckerInfo info) {
        com.apkfuns.logutils.LogUtils.d("Updater onStartUpdate() called with: info = [" + info + "]");
        if (info != null) {
            // Starts from the topmost context rather than the stored one.
            downloader.startDownload(App.getTopContext(), info, this);
        }
    }

    private void handleVersionResp(QueryVersionResp resp) {
        UpdateInfoConverter converter = new UpdateInfoConverter();
        // An isUse value of 0 marks the update as forced.
        CheckerInfo checkerInfo = converter.toUpdateInfo(context, resp.getVersionInfo(), resp.getIsUse() == 0);
        if (checkerInfo != null) {
            if (checkerInfo.hasNewVersion()) {
                // Forced answers are flagged new whatever their version, so this comparison still
                // drops them unless the server is ahead: server 10 against installed 10 shows no
                // dialog.
                if (Integer.parseInt(checkerInfo.getNewVersion()) > AppUtils.getVersionCode(App.getContext())) {
                    this.updateInfo = checkerInfo;
                    dialog = new UpdateDialog(context, checkerInfo, this);
                    // No dialog is shown while the stored activity is finishing.
                    if (!((Activity) context).isFinishing()) {
                        dialog.show();
                    }
                }
            }
        }
    }
}
