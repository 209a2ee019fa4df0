package com.fenberix.lib.dragview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenberix.lib.download.core.DownloadController;
import com.fenberix.lib.download.helper.DownloadHelper;

class DownloadActionReceiver extends BroadcastReceiver {
    final DragDownloadView view;

    DownloadActionReceiver(DragDownloadView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // each tap on the notification toggles between pausing and restarting the download
        if (view.downloadFinished && view.downloadedFile != null) {
            // "下载成功,点击安装": a finished download is installed, not fetched again
            DownloadHelper.installIfPresent(context, view.downloadedFile.getPath());
        } else if (view.downloadPaused) {
            DownloadController.getInstance(context).pause(view.task.getClickUrl());
            view.downloadPaused = false;
        } else {
            view.startDownload();
            view.downloadPaused = true;
        }
    }
}
