/*
 * Callbacks a downloader fires as a download starts, advances, completes with a file path and
 * size, or fails.
 */
package com.prinodor.changke.ui.updater;

public interface DownloadListener {

    void onDownloadStarted();

    void onDownloadProgress(long total, long progress);

    /**
     * 下载完成
     *
     * @param file
     *         文件路径
     */
    void onDownloadCompleted(String file, int total);

    void onDownloadFailed(String file);
}
