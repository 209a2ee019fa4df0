/*
 * Uploads files one after another to the environment's upload address and reports each result to
 * one listener. upload and uploadAll queue paths on pendingPaths. startNext, guarded by busy,
 * polls one path, wraps it in an UploadTask and runs it on the executor. The task shrinks large
 * images into imageDir, posts the file and calls back. Each outcome clears busy, drops the task
 * from runningTasks and calls startNext again, so the queue drains in order. Once the queue is
 * empty and nothing was cancelled, onAllCompleted fires and the state is reset. cancel and
 * cancelAll set cancelled and cancel HTTP calls by their source-path tag.
 */
package com.prinodor.changke.data;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.application.App;
import com.prinodor.changke.config.EnvManager;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.network.protocol.file.SmallFileUploadResp;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.FileUtils;
import com.prinodor.changke.utils.Md5Hash;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Call;

public final class FileUploadManager {

    /**
     * Read from EnvManager on the first upload and then shared by every manager; a later
     * environment switch does not change it.
     */
    private static String uploadUrl = null;
    /**
     * The first manager built sets this folder for compressed copies. ImageCompressor writes
     * there, and deleteCachedFile only removes files whose parent path matches it exactly.
     */
    static String imageDir = null;
    /**
     * Maps a task's upload id to the path it sent and is filled by onStarted. A success reaches
     * the listener only if its id is still found here.
     */
    private SparseArray<String> pathById;
    private Queue<String> pendingPaths; // 待上传的文件路径
    private List<UploadTask> runningTasks; // 正在上传的task
    private UploadListener listener;
    /**
     * Holds a copy of the last uploadAll list, so cancelAll can cancel each HTTP call by its path
     * tag.
     */
    private List<String> allPaths;
    /**
     * True while a task is in flight. startNext returns early while it is set, which keeps uploads
     * one after another.
     */
    private boolean busy = false;
    /**
     * Set by cancel and cancelAll and cleared by every upload call. While it is set, an empty
     * queue does not report onAllCompleted.
     */
    private boolean cancelled = false;

    private Executor executor = Executors.newCachedThreadPool();

    public interface UploadListener {
        void onResponse(String url);

        void onError(String error);

        void onAllCompleted();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final class UploadTask implements Runnable {
        private File file;
        private UploadCallback callback;

        interface UploadCallback {
            void onStarted(UploadTask task, int id, String srcFilePath);

            void onSucceeded(UploadTask task, String url, int id);

            void onFailed(UploadTask task, String error, int id);

            void onCancelled(UploadTask task);
        }

        /**
         * Set by cancel(). It is checked before the request is made and again in each HTTP answer,
         * which then reports onCancelled instead of a result.
         */
        private boolean cancelled = false;

        UploadTask(File file, UploadCallback callback) {
            this.file = file;
            this.callback = callback;
        }

        private void doUpload() {
            if (file == null || !file.exists()) {
                // Reported on the main thread, where the upload answers arrive too.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            if (!cancelled) {
                                // onStarted never ran for this task, so the failure carries id 0
                                // rather than an id stored in pathById.
                                callback.onFailed(UploadTask.this, "file not found", 0);
                            } else {
                                callback.onCancelled(UploadTask.this);
                            }
                        }
                    }
                });
                return;
            }
            if (uploadUrl == null) {
                uploadUrl = EnvManager.getInstance().getUploadUrl();
            }

            LogUtils.d("FileApi Before Compress : " + file.length()/1024 + " k");
            // The original path becomes the request tag, so cancel(path) still finds the call
            // after file has been replaced by a compressed copy.
            String srcFilePath = file.getAbsolutePath();
            // Images of at least 460,800 bytes (450 × 1024) are replaced by a copy in imageDir. If
            // compression throws, the original file is sent instead.
            if (FileUtils.isImageFile(file) && isLargeFile(file)) { // 压缩上传大文件
                try {
                    file = ImageCompressor.compress(file);
                    LogUtils.d("FileApi After Compress : " + file.length()/1024 + " k");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (cancelled) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCancelled(UploadTask.this);
                        }
                    }
                });
                return;
            }

            String extName = FileUtils.getFileExtension(file);
            long size = file.length();
            // The current time is appended before hashing, so two uploads of the same path get
            // different ids.
            final int id = computeId(file.getAbsolutePath() + System.currentTimeMillis());
            if (callback != null) {
                // This runs on the executor thread before the request. It records the possibly
                // compressed path, which is the file deleted later from imageDir.
                callback.onStarted(this, id, file.getAbsolutePath());
            }

            // For example, if the extension is jpg and the file holds 460800 bytes, this gives the
            // upload address followed by ?extName=jpg&size=460800.
            String urlStr = String.format(Locale.getDefault(), "%s?extName=%s&size=%d",
                    uploadUrl, extName, size);

            OkHttpUtils.postFile()
                    .file(file)
                    .url(urlStr)
                    .id(id)
                    .tag(srcFilePath)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.d("FileApi onError() called with: call = [" + call + "], e = [" + e + "], id = [" + id + "]");
                            // A cancelled task reports no error; it is only released.
                            if (!cancelled && callback != null) {
                                callback.onFailed(UploadTask.this, e.getMessage(), id);
                            } else if (callback != null) {
                                callback.onCancelled(UploadTask.this);
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.d("FileApi onResponse() called with: response = [" + response + "], id = [" + id + "]");
                            if (!cancelled) {
                                SmallFileUploadResp resp = null;
                                try {
                                    resp = AppConstants.JsonUtils.fromJson(response, SmallFileUploadResp.class);
                                } catch (RuntimeException e) {
                                    LogUtils.d("FileApi bad response: " + e);
                                }
                                if (callback != null) {
                                    // A result of 0 means success, and the response's url is
                                    // passed on. Any other result, or an answer that cannot be
                                    // read, is reported as a failure with an empty message.
                                    if (resp != null && resp.getResult() != null && resp.getResult() == 0) {
                                        callback.onSucceeded(UploadTask.this, resp.getUrl(), id);
                                    } else {
                                        callback.onFailed(UploadTask.this, "", id);
                                    }
                                }
                            } else if (callback != null) {
                                callback.onCancelled(UploadTask.this);
                            }
                        }
                    });
        }

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            doUpload();
        }
    }

    private FileUploadManager() {
        if (imageDir == null) {
            imageDir = EnvManager.getInstance().getStorageDir() + File.separator + "img";
        }

        runningTasks = new LinkedList<>();
    }

    public static FileUploadManager create() {
        return new FileUploadManager();
    }

    /**
     * Hashes the string with Md5Hash and folds the result to an int with hashCode. The result is
     * the key in pathById and the OkHttp request id.
     */
    public static int computeId(String srcFilePath) {
        Md5Hash md5Hash = new Md5Hash(srcFilePath);
        return md5Hash.getHash().hashCode();
    }

    private static boolean isLargeFile(File file) {
        return file != null && file.exists() && (file.length() >= 1024 * 450);
    }

    private void initIdMap() {
        if (pathById == null) {
            pathById = new SparseArray<>();
        }
    }

    /**
     * Deletion is handed to App.execute. Files outside imageDir, such as the user's own originals,
     * are left in place.
     */
    private static void deleteCachedFile(final File file) {
        App.execute(new Runnable() {
            @Override
            public void run() {
                if (file != null && file.exists()) {
                    if (file.getParent().equals(imageDir)) {
                        file.delete();
                    }
                }
            }
        });
    }

    private void initPendingQueue() {
        if (pendingPaths == null) {
            pendingPaths = new ConcurrentLinkedQueue<>();
        }
    }

    /**
     * Drops all state of the current batch and detaches the listener, so callbacks from tasks that
     * finish afterwards reach no one.
     */
    private void reset() {
        if (pathById != null) {
            pathById.clear();
        }
        if (CollectionUtils.isNotEmpty(pendingPaths)) {
            pendingPaths.clear();
        }
        if (CollectionUtils.isNotEmpty(runningTasks)) {
            for (UploadTask task : runningTasks) {
                task.cancel();
            }
            runningTasks.clear();
        }
        listener = null;
    }

    /**
     * True when CollectionUtils.isNotEmpty is false for pendingPaths. startNext uses it to confirm
     * nothing is queued before it reports completion.
     */
    private boolean hasPending() {
        return !CollectionUtils.isNotEmpty(pendingPaths);
    }

    /**
     * Synchronized because it is entered from callers' threads and from task callbacks. While busy
     * is set, a second call does nothing until the running task ends.
     */
    private synchronized void startNext() {
        if (busy) {
            return;
        }

        String path = pendingPaths.poll();
        if (path != null) {
            busy = true;

            File file = new File(path);
            UploadTask uploadTask = new UploadTask(file, new UploadTask.UploadCallback() {
                @Override
                public void onStarted(UploadTask task, int id, String srcFilePath) {
                    pathById.put(id, srcFilePath);
                }

                @Override
                public void onFailed(UploadTask task, String error, int id) {
                    // The stored path is the file that was actually sent, and only a copy inside
                    // imageDir gets deleted.
                    String sourceFile = pathById.get(id);
                    pathById.remove(id);
                    if (!TextUtils.isEmpty(sourceFile)) {
                        deleteCachedFile(new File(sourceFile));
                    }
                    if (listener != null) {
                        listener.onError(error);
                    }
                    // busy must be cleared before startNext, or the next queued path would never
                    // start.
                    busy = false;
                    runningTasks.remove(task);
                    startNext();
                }

                /**
                 * A task cancelled by cancelAll was already dropped from runningTasks, and busy was
                 * cleared there; only a task still listed here holds busy.
                 */
                @Override
                public void onCancelled(UploadTask task) {
                    if (runningTasks.remove(task)) {
                        busy = false;
                        startNext();
                    }
                }

                @Override
                public void onSucceeded(UploadTask task, String url, int id) {
                    String sourceFile = pathById.get(id);
                    pathById.remove(id);
                    // A result whose id was already cleared from pathById, as uploadAll and reset
                    // do, is not passed to the listener.
                    if (!TextUtils.isEmpty(sourceFile)) {
                        if (listener != null) {
                            listener.onResponse(url);
                        }
                    }
                    if (!TextUtils.isEmpty(sourceFile)) {
                        deleteCachedFile(new File(sourceFile));
                    }
                    busy = false;
                    runningTasks.remove(task);
                    startNext();
                }
            });
            runningTasks.add(uploadTask);
            executor.execute(uploadTask);
        } else {
            // 待上传的文件列表为空
            if (!cancelled && hasPending()) { // 真正的表示所有文件上传完成
                if (listener != null) {
                    listener.onAllCompleted();
                }
                reset();
            }
        }
    }

    /**
     * This sets the manager's cancelled flag, not the task's, and it leaves runningTasks and busy
     * unchanged.
     */
    public void cancel(String path) {
        cancelled = true;
        File file = new File(path);
        OkHttpUtils.getInstance().cancelTag(file.getAbsolutePath());
    }

    /**
     * Each call replaces the listener for all queued and running uploads. An empty or null path
     * only updates the listener and clears cancelled.
     */
    public void upload(String path, UploadListener listener) {
        this.listener = listener;
        initIdMap();
        initPendingQueue();
        cancelled = false;
        if (!TextUtils.isEmpty(path)) {
            pendingPaths.add(path);
            startNext();
        }
    }

    /**
     * Clearing the map and the queue drops an earlier batch's pending paths. Each path is then
     * queued through upload; while busy stays set, those calls only queue.
     */
    public void uploadAll(List<String> paths, UploadListener listener) {
        this.listener = listener;
        initIdMap();
        initPendingQueue();
        pathById.clear();
        pendingPaths.clear();
        cancelled = false;
        allPaths = new ArrayList<>(paths);
        for (String path : paths) {
            upload(path, listener);
        }
    }

    /**
     * Order matters here. Every task is marked cancelled and runningTasks is emptied first, so
     * their later onCancelled callbacks find nothing to remove and start nothing. busy is cleared
     * last so the next upload can begin.
     */
    public void cancelAll() {
        LogUtils.d("FileApi cancelAllTask() called with: ");
        cancelled = true;
        if (CollectionUtils.isNotEmpty(pendingPaths)) {
            pendingPaths.clear();
        }
        if (CollectionUtils.isNotEmpty(runningTasks)) {
            for (UploadTask task : runningTasks) {
                task.cancel();
            }
            runningTasks.clear();
        }
        if (CollectionUtils.isNotEmpty(allPaths)) {
            for (String path : allPaths) {
                cancel(path);
            }
        }
        reset();
        busy = false;
    }

}
