package com.prinodor.changke.thrid.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ShareUtils {

    /**
     * Appends the current time in milliseconds. A null input gives just the digits, and "a" gives
     * "a" followed by the digits.
     */
    public static String appendTimestamp(String origin) {
        return origin == null ? String.valueOf(System.currentTimeMillis())
                : origin + System.currentTimeMillis();
    }

    /**
     * Returns null for a null bitmap or when compression throws. PNG is lossless, so the quality
     * value 80 has no effect.
     */
    public static byte[] compressToPng(Bitmap bitmap) {
        byte[] byteArray = null;
        if (bitmap != null) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
                byteArray = baos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return byteArray;
    }
}
