/*
 * Starts the system installer on the apk at filePath with a view intent that carries the apk mime
 * type and a file uri; the new-task flag lets a non-activity context start it.
 */
package com.fenberix.lib.download.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a downloaded apk to the system installer.
 */
public class InstallAction implements DownloadAction {

    @Override
    public void run(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
