package com.fenberix.lib.dragview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenberix.lib.download.core.DownloadController;

class DownloadActionReceiver extends BroadcastReceiver {
    final DragDownloadView view;

    DownloadActionReceiver(DragDownloadView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // each tap on the notification toggles between pausing and restarting the download
        if (view.downloadPaused) {
            DownloadController.getInstance(context).pause(view.task.getClickUrl());
            view.downloadPaused = false;
        } else {
            view.startDownload();
            view.downloadPaused = true;
        }
    }
}
