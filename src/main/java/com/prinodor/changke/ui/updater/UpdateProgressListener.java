package com.prinodor.changke.ui.updater;

import android.content.Context;

/**
 * 下载进度监听器
 */
public interface UpdateProgressListener {

    /**
     * 开始下载
     */
    void startDownload(Context context);

    /**
     * 下载进度
     *
     * @param current
     *         当前进度
     * @param max
     *         总进度
     */
    void onProgress(long current, long max);

    /**
     * 下载相关的工作结束
     */
    void onFinished();
}
