/*
 * Resizes a bitmap so it covers a target size, and writes bitmaps to a file as JPEG after creating
 * any missing parent folders.
 */
package com.prinodor.changke.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    public static Bitmap scaleBitmap(Bitmap bitmap, double scaleWidth, double scaleHeight) {
        /* 获得原图片的宽与高 */
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleX = (float) scaleWidth / width;
        float scaleY = (float) scaleHeight / height;
        // Both axes take the larger ratio, keeping the aspect ratio and covering the target box:
        // 200x100 aimed at 100x100 gives scaleX 0.5 and scaleY 1.0, so scale 1.0 and a 200x100
        // result.
        matrix.postScale(Math.max(scaleX, scaleY), Math.max(scaleX, scaleY));
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    public static void saveBitmap(String outputFile, Bitmap bitmap, int quality) throws IOException {
        // A null bitmap writes nothing and throws nothing.
        if (bitmap != null) {
            // The folder is the text before the last separator; a path without one makes
            // lastIndexOf return -1 and substring throw.
            File file = new File(outputFile.substring(0, outputFile.lastIndexOf(File.separator)));
            if (!file.exists()) {
                file.mkdirs();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outputFile));
            try {
                // Always JPEG, whatever the file extension; quality runs from 0 to 100. A failed
                // write throws, so no caller takes the file for a saved picture.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)) {
                    throw new IOException("compress returned false: " + outputFile);
                }
                bos.flush();
            } finally {
                bos.close();
            }
        }
    }
}
