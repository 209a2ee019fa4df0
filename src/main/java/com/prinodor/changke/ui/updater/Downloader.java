/*
 * Contract for fetching the update package described by a CheckerInfo, reporting through a
 * DownloadListener and returning an id for the started download.
 */
package com.prinodor.changke.ui.updater;

import android.content.Context;
import android.support.annotation.NonNull;

public interface Downloader {

    /**
     * 开始下载应用
     *
     * @param info
     * @param listener
     *
     * @return
     */
    long startDownload(Context context, @NonNull CheckerInfo info, DownloadListener listener);

    /**
     * 取消当前的下载
     */
    void cancel();
}
