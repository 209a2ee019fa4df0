package com.prinodor.changke.utils;

import android.content.Context;
import android.text.TextUtils;

import com.prinodor.changke.application.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * File names, directories and downloads for cached images and uploads.
 */
public class FileUtils {

    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

    /**
     * The url's last path segment, without any query or fragment; "" for a null url.
     */
    public static String getFileNameFromUrl(String url) {
        if (url == null) {
            return "";
        }
        String name = url;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * MD5 of the whole url plus the extension of its file name, e.g. "<md5>.gif", so the same url
     * always maps to the same local name and the type stays visible. "" for a null or empty url.
     */
    public static String hashFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String hash = new Md5Hash(url).getHash();
        String ext = getExtension(getFileNameFromUrl(url));
        return TextUtils.isEmpty(ext) ? hash : hash + "." + ext;
    }

    /**
     * Creates the directory and its parents when missing; true when it exists afterwards.
     */
    public static boolean tryCreateDirectory(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs() || dir.isDirectory());
    }

    /**
     * The extension after the last dot of the name, without the dot; "" when there is none.
     */
    public static String getFileExtension(File file) {
        return file == null ? "" : getExtension(file.getName());
    }

    public static boolean isImageFile(File file) {
        String ext = getFileExtension(file).toLowerCase(Locale.US);
        for (String imageExt : IMAGE_EXTENSIONS) {
            if (imageExt.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Downloads url to path on the app's thread pool. The data goes to "path.tmp" first and is
     * renamed when complete, so path exists only as a whole file. Failures are logged and leave
     * nothing behind.
     */
    public static void saveImageFromUrl(Context context, final String path, final String url) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(url)) {
            return;
        }
        App.execute(new Runnable() {
            @Override
            public void run() {
                download(url, new File(path));
            }
        });
    }

    /**
     * Blocking download of url into target through "target.tmp"; true when target was written.
     */
    static boolean download(String url, File target) {
        File parent = target.getParentFile();
        if (parent != null && !tryCreateDirectory(parent)) {
            return false;
        }
        File temp = new File(target.getPath() + ".tmp");
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        boolean done = false;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            out = null;
            done = temp.renameTo(target);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
            if (!done) {
                temp.delete();
            }
        }
        return done;
    }

    private static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot + 1);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
