/*
 * Stands in for the system download manager under Robolectric by downloading over HTTP itself.
 * enqueue records a Download under a new id in a static map and starts a daemon thread running
 * fetch, which streams the URL into the destination file while updating size, progress and status.
 * query reads those fields back as one cursor row per known id, and remove only drops map entries.
 * The map and counter are static, so ids and downloads are shared by every instance of the shadow
 * in the process.
 */
package com.prinodor.changke;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.MatrixCursor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plays the system's DownloadManager for the app's own download code: enqueue really fetches the
 * request's URL (the stand-in on loopback) into its destination on a background thread, and query
 * reports file name, total size and bytes so far while it runs.
 */
@Implements(DownloadManager.class)
public class ShadowHttpDownloadManager {

    /**
     * Written by enqueue and remove and read by query, possibly from different threads; the fetch
     * threads touch only the Download objects inside.
     */
    private static final Map<Long, Download> downloads = new ConcurrentHashMap<>();
    /**
     * Last id handed out; raised under the map's lock, so the first id is 1 and ids never repeat
     * within the process.
     */
    private static long counter;

    /**
     * Fields are volatile so a query on the test thread sees what the fetch thread last wrote;
     * only that thread writes them after enqueue.
     */
    private static final class Download {
        /**
         * Stays -1 until the connection answers, and remains -1 if the response gives no length.
         */
        volatile long total = -1;
        volatile long soFar;
        volatile int status = DownloadManager.STATUS_PENDING;
        String uri;
        File file;
    }

    @Implementation
    protected long enqueue(DownloadManager.Request request) {
        // The real Request keeps the URI and destination internally; the Robolectric shadow
        // exposes them.
        ShadowDownloadManager.ShadowRequest r = Shadow.extract(request);
        final Download d = new Download();
        d.uri = r.getUri().toString();
        d.file = new File(r.getDestination().getPath());
        final long id;
        synchronized (downloads) {
            id = ++counter;
        }
        downloads.put(id, d);
        // Daemon, so an unfinished download never keeps the test JVM alive.
        Thread t = new Thread(() -> fetch(d), "download-" + id);
        t.setDaemon(true);
        t.start();
        return id;
    }

    private static void fetch(Download d) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(d.uri).openConnection();
            // Set before status turns RUNNING, so a query that sees RUNNING already has the size.
            d.total = c.getContentLength();
            d.status = DownloadManager.STATUS_RUNNING;
            d.file.getParentFile().mkdirs();
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(d.file)) {
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at end of stream, which ends the loop.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    d.soFar += n;
                }
            }
            d.status = DownloadManager.STATUS_SUCCESSFUL;
        } catch (Exception e) {
            d.status = DownloadManager.STATUS_FAILED;
        }
    }

    @Implementation
    protected Cursor query(DownloadManager.Query query) {
        ShadowDownloadManager.ShadowQuery q = Shadow.extract(query);
        MatrixCursor cursor = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_URI,
                DownloadManager.COLUMN_LOCAL_FILENAME, DownloadManager.COLUMN_STATUS,
                DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR});
        // Ids never enqueued or already removed are skipped, so the cursor may hold fewer rows
        // than ids.
        for (long id : q.getIds()) {
            Download d = downloads.get(id);
            if (d != null) {
                cursor.addRow(new Object[]{id, d.uri, d.file.getPath(), d.status, d.total, d.soFar});
            }
        }
        return cursor;
    }

    @Implementation
    protected int remove(long... ids) {
        // Counts only ids actually found; a repeated id counts once, and a running fetch thread
        // keeps writing its file.
        int n = 0;
        for (long id : ids) {
            if (downloads.remove(id) != null) {
                n++;
            }
        }
        return n;
    }
}
