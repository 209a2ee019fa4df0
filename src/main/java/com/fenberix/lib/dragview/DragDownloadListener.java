package com.fenberix.lib.dragview;

import com.fenberix.lib.download.callback.EmptyDownloadListener;
import com.fenberix.lib.util.Logger;

import java.io.File;

class DragDownloadListener extends EmptyDownloadListener {
    final DragDownloadView view;

    DragDownloadListener(DragDownloadView view) {
        this.view = view;
    }

    @Override
    public void onProgress(int progress) {
        int percent = view.totalLength > 0 ? (int) (100.0D * ((double) progress / (double) view.totalLength)) : 0;
        if (percent > 100) {
            percent = 100;
        }

        view.notificationBuilder.setProgress(100, percent, false);
        view.notificationBuilder.setContentText("下载" + percent + "%");
        view.notificationManager.notify(view.notificationId, view.notificationBuilder.build());
    }

    @Override
    public void onError(int status, String error) {
        Logger.logError(DragDownloadView.TAG, "  onError:  " + error);
    }

    @Override
    public void onFinish(File file) {
        view.downloadedFile = file;
        view.downloadFinished = true;
        view.downloadPaused = false;
        view.notificationBuilder.setContentText("下载成功,点击安装");
        view.notificationManager.notify(view.notificationId, view.notificationBuilder.build());
    }

    @Override
    public void onStart(String fileName, String realUrl, int fileLength) {
        view.downloadFinished = false;
        view.totalLength = fileLength;
    }

    @Override
    public void onPause() {
        view.downloadFinished = false;
        view.notificationManager.notify(view.notificationId, view.notificationBuilder.build());
    }

    @Override
    public void onStatus(int status) {
    }
}
