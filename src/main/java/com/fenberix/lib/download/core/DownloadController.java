/*
 * Keeps one process-wide controller that maps each url to its running DownloadTask and feeds the
 * tasks to a fixed thread pool created on the first download. A task opens the connection and
 * treats any status other than 200 as an error. It names the file after the final url reached
 * through redirects and streams the body into saveDir, or into the cache directory when saveDir is
 * empty. The map is guarded by the controller's lock. Each task removes itself before its last
 * callback, so the same url can be started again from that callback.
 */
package com.fenberix.lib.download.core;

import android.content.Context;
import android.text.TextUtils;

import com.fenberix.lib.download.callback.DownloadListener;
import com.fenberix.lib.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files over HTTP on background threads (at most threadCount at once), one task per url.
 * The listener is called on the download thread: onStart(name, real url, length), onProgress(bytes
 * so far), then onFinish(file), onPause() or onError(http status or -1, message).
 */
public class DownloadController {

    private static final String TAG = "DownloadController";
    /**
     * The pause flag is checked once per read of up to 8192 bytes, so a pause takes effect within
     * one more read.
     */
    private static final int BUFFER_SIZE = 8 * 1024;
    /** shortest gap between two onProgress calls */
    private static final long PROGRESS_INTERVAL_MS = 100;

    /**
     * volatile makes the double-checked creation in getInstance hand a fully built controller to
     * other threads.
     */
    private static volatile DownloadController instance;

    private final Context context;
    /**
     * Holds only downloads in progress, keyed by url, and is read and written only under the
     * controller's lock.
     */
    private final Map<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();
    private int threadCount = 3;
    private ExecutorService executor;

    private DownloadController(Context context) {
        this.context = context;
    }

    public static DownloadController getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadController.class) {
                if (instance == null) {
                    // Only the first caller's context is kept; contexts passed in later calls are
                    // ignored.
                    instance = new DownloadController(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    /**
     * Takes effect for the pool made next, i.e. while no download has started yet.
     */
    public synchronized void setThreadCount(int count) {
        // Counts of zero or less are ignored, and so is any change once the pool exists, because a
        // fixed pool's size is set only when it is created.
        if (count > 0 && count != threadCount && executor == null) {
            threadCount = count;
        }
    }

    /**
     * Starts (or restarts) the download of url into saveDir. A url already downloading is left
     * as it is.
     */
    public synchronized void download(String url, String saveDir, DownloadListener listener) {
        // A null or empty url is rejected at once on the caller's thread with code -1, and no
        // onStart is sent.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onError(-1, "empty url");
            }
            return;
        }
        // The second caller's listener is dropped and never gets any call.
        if (tasks.containsKey(url)) {
            return;
        }
        if (executor == null) {
            executor = Executors.newFixedThreadPool(threadCount);
        }
        DownloadTask task = new DownloadTask(url, saveDir, listener);
        // The task is registered before execute, so a pause right after download already finds it.
        tasks.put(url, task);
        executor.execute(task);
    }

    /**
     * Stops the download of url; its listener gets onPause.
     */
    public synchronized void pause(String url) {
        DownloadTask task = tasks.get(url);
        if (task != null) {
            task.paused = true;
        }
    }

    private synchronized void remove(DownloadTask task) {
        // Removes only this exact task, so a removal can never drop a different task registered
        // under the same url.
        if (tasks.get(task.url) == task) {
            tasks.remove(task.url);
        }
    }

    private static String fileNameOf(URL url) {
        String path = url.getPath();
        // Takes the last path segment, so /files/app-1.apk gives app-1.apk. A path ending in /
        // gives an empty name, which falls back to the absolute hash of the whole url in decimal.
        String name = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(Math.abs(url.toString().hashCode()));
        }
        return name;
    }

    private class DownloadTask implements Runnable {
        final String url;
        final String saveDir;
        final DownloadListener listener;
        /**
         * pause sets this on another thread and the copy loop reads it, hence volatile.
         */
        volatile boolean paused;

        DownloadTask(String url, String saveDir, DownloadListener listener) {
            this.url = url;
            this.saveDir = saveDir;
            this.listener = listener;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream in = null;
            OutputStream out = null;
            File file = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setInstanceFollowRedirects(true);
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    remove(this);
                    if (listener != null) {
                        listener.onError(code, "http " + code);
                    }
                    return;
                }
                // After redirects this is the final address, so the file name and onStart use it
                // rather than the url the task is keyed by.
                URL realUrl = conn.getURL();
                String fileName = fileNameOf(realUrl);
                // -1 when the server sends no length; the value is passed on unchanged.
                int length = conn.getContentLength();
                File dir = new File(TextUtils.isEmpty(saveDir) ? context.getCacheDir().getPath() : saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                file = new File(dir, fileName);
                if (listener != null) {
                    listener.onStart(fileName, realUrl.toString(), length);
                }
                in = conn.getInputStream();
                // An existing file with the same name is overwritten from its start; a paused
                // download is never resumed.
                out = new FileOutputStream(file);
                byte[] buffer = new byte[BUFFER_SIZE];
                int done = 0;
                long lastReport = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // The check comes after a read, so the bytes just read are not written once
                    // the task is paused.
                    if (paused) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    // Progress is throttled: chunks arriving at 0, 40 and 120 ms are reported at 0
                    // and 120 only. Because lastReport starts at 0, the first chunk always
                    // reports.
                    if (listener != null && now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        listener.onProgress(done);
                    }
                }
                // The stream is closed before the final callbacks so onFinish gets a complete
                // file. Setting out to null keeps finally from closing it twice.
                out.close();
                out = null;
                remove(this);
                // A paused download leaves its partial file on disk and reports neither the final
                // progress nor onFinish.
                if (paused) {
                    if (listener != null) {
                        listener.onPause();
                    }
                    return;
                }
                if (listener != null) {
                    // This last progress call is not throttled, so the final count equals the
                    // bytes written.
                    listener.onProgress(done);
                    listener.onFinish(file);
                }
            } catch (Exception e) {
                // Any failure, such as a bad url, a timeout or an I/O error, is reported as -1
                // with the exception text, and a partly written file stays on disk.
                Logger.logError(TAG, "download " + url + ": " + e);
                remove(this);
                if (listener != null) {
                    listener.onError(-1, e.toString());
                }
            } finally {
                // Errors on close are swallowed so that disconnect still runs.
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception ignored) {
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
