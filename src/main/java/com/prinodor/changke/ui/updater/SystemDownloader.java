/*
 * Runs the update download through Android's DownloadManager and follows it by polling.
 * startDownload enqueues the request and schedules a first query two seconds later; each handler
 * message then runs queryProgress, which reports progress and either reschedules itself a second
 * later or stops and reports completion or failure. The handler, download id, listener and
 * lastProgress are shared by both paths, and queryProgress relies on startDownload having set the
 * DownloadManager.
 */
package com.prinodor.changke.ui.updater;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import java.io.File;

/**
 * 使用系统DownloadManager下载
 */
public class SystemDownloader implements Downloader {

    private Context         context;
    private DownloadManager downloadManager;
    private long            downloadId;
    private DownloadListener listener;

    /**
     * Bytes seen on the previous poll, starting at 0; a change means the download is moving.
     */
    private int lastProgress;

    /**
     * Bound to the looper of the thread that constructs this object; any message triggers one poll
     * of the current download id.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            queryProgress(downloadId);
        }
    };

    public SystemDownloader() {
    }

    private void queryProgress(long id) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            int filename = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
            int uriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_URI);
            String filePath = cursor.getString(filename);
            String uri = cursor.getString(uriIndex);
            int totalIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int progressIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            int total = cursor.getInt(totalIndex);
            int progress = cursor.getInt(progressIndex);

            if (listener != null) {
                listener.onDownloadProgress(total, progress);
            }

            if (lastProgress != progress) {
                lastProgress = progress;
                // Within 200 bytes of the total counts as done: total 5,000,000 with progress
                // 4,999,900 leaves 100, so polling stops and completion is reported. An unknown
                // size comes back as -1, the gap goes negative, and failure is reported.
                if (total - progress <= 200) {
                    handler.removeMessages(0);
                    if (listener != null) {
                        if (total != -1) {
                            listener.onDownloadCompleted(filePath, total);
                        } else {
                            listener.onDownloadFailed(filePath);
                        }
                    }
                } else {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            } else {
                // Bytes unchanged: only a failed status ends polling, so a paused or pending
                // download is checked again every second.
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_FAILED) {
                    handler.removeMessages(0);
                    listener.onDownloadFailed(filePath);
                } else {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        } else if (listener != null) {
            // No row for this id, so the failure carries the expected APK path.
            listener.onDownloadFailed(UpdateManager.apkPath);
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public long startDownload(Context context, @NonNull CheckerInfo info, DownloadListener downloadListener) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        listener = downloadListener;
        this.context = context;
        Uri uri = Uri.parse(info.getDownloadUrl());
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(info.getTitle());
        request.setDescription(info.getDescription());
        request.setMimeType("application/vnd.android.package-archive");
        String mFileName = String.format("%s_%s.apk", context.getPackageName(), info.getNewVersion());
        String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator;
        UpdateManager.apkPath = downloadDir + mFileName;
        request.setDestinationInExternalFilesDir(context.getApplicationContext(), Environment.DIRECTORY_DOWNLOADS, mFileName);
        // An APK already in the public Downloads folder skips the download: completion is reported
        // at once with size 0.
        if (!new File(UpdateManager.apkPath).exists()) {
            request.setDestinationInExternalFilesDir(context.getApplicationContext(), Environment.DIRECTORY_DOWNLOADS, UpdateManager.apkPath);
            String mFileName2 = mFileName.replace(".apk", ".ck");
            if (new File(downloadDir + mFileName2).exists()) {
                UpdateManager.deleteFile(downloadDir + mFileName2);
            }
            // This last destination overrides the earlier ones, so the file arrives in the public
            // Downloads folder under the .ck name, after any old .ck file there is deleted.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, mFileName2);
            downloadId = downloadManager.enqueue(request);
            listener.onDownloadStarted();
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            listener.onDownloadCompleted(UpdateManager.apkPath, 0);
        }
        return downloadId;
    }

    @Override
    public void cancel() {

    }
}
