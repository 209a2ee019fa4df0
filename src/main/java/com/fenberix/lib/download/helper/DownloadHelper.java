package com.fenberix.lib.download.helper;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadHelper {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void installIfPresent(Context context, String filePath) {
        if (new File(filePath).exists())
            runInstaller(new InstallAction(), context, filePath);
    }

    public static void installUnlessSkipped(Context context, String filePath, boolean isSkipInstall) {
        if (!isSkipInstall)
            installIfPresent(context, filePath);
    }

    private static void runInstaller(DownloadAction action, Context context, String filePath) {
        action.run(context, filePath);
    }
}
