package com.fenberix.lib.download.callback;

import java.io.File;

public class EmptyDownloadListener implements DownloadListener {
    @Override
    public void onCancel() {
    }

    @Override
    public void onProgress(int finishedLength) {
    }

    @Override
    public void onFinish(File file) {
    }

    @Override
    public void onError(int status, String error) {
    }

    @Override
    public void onStart(String fileName, String realUrl, int fileLength) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStatus(int status) {
    }
}
