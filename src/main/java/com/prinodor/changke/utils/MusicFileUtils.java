package com.prinodor.changke.utils;

import android.content.Context;
import android.text.TextUtils;

import com.prinodor.changke.application.App;
import com.prinodor.changke.config.EnvManager;

import java.io.File;

/**
 * Local copies of played music under <storage dir>/music/<music id>. A download writes
 * "<id>.tmp" and renames it when complete, so the plain name is always a whole file.
 */
public class MusicFileUtils {

    private static final String MUSIC_DIR = "music";

    private static File getMusicFile(String musicId, String dirName) {
        return new File(EnvManager.getInstance().getStorageDir() + File.separator + dirName, musicId);
    }

    private static File getTempFile(File musicFile) {
        return new File(musicFile.getPath() + ".tmp");
    }

    /**
     * True when the complete file for the id is in dirName.
     */
    public static boolean hasCompleteMusicFile(String musicId, String dirName) {
        return getMusicFile(musicId, dirName).isFile();
    }

    public static String getMusicFilePath(String musicId, String dirName) {
        return getMusicFile(musicId, dirName).getAbsolutePath();
    }

    /**
     * True when the music dir holds the id's file, complete or still downloading.
     */
    public static boolean musicFileExists(String musicId) {
        File file = getMusicFile(musicId, MUSIC_DIR);
        return file.exists() || getTempFile(file).exists();
    }

    /**
     * Downloads url into the music dir on the app's thread pool.
     */
    public static void downloadMusic(Context context, final String url, String musicId) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(musicId)) {
            return;
        }
        final File target = getMusicFile(musicId, MUSIC_DIR);
        App.execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.download(url, target);
            }
        });
    }

    /**
     * Deletes the id's complete and partial files from the music dir.
     */
    public static void deleteMusicFile(long musicId) {
        File file = getMusicFile(String.valueOf(musicId), MUSIC_DIR);
        file.delete();
        getTempFile(file).delete();
    }
}
