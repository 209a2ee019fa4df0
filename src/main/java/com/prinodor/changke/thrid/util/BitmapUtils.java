/*
 * Bitmap helpers. centerCrop scales a source to cover the requested box while keeping its aspect
 * ratio and draws it centered on a new bitmap, so the overflow is cut off. loadBitmap decodes an
 * image from an http(s) address or a file path and returns null on any failure.
 */
package com.prinodor.changke.thrid.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.URL;

public class BitmapUtils {

    /**
     * RGB_565 uses 2 bytes per pixel and has no alpha channel.
     */
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

    /**
     * Takes the height before the width. The result is always exactly outWidth by outHeight
     * pixels.
     */
    public static Bitmap centerCrop(Bitmap bitmap, int outHeight, int outWidth) {
        // 原始width/height
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 裁剪而不改变比例的缩放系数
        float scale = Math.max((float) outWidth / width, (float) outHeight / height);

        // 中心裁剪的实际大小
        float centerCropWidth = (width * scale);
        float centerCropHeight = (height * scale);

        // 裁剪目标区域
        RectF destRectF =
                new RectF((outWidth - centerCropWidth) / 2,
                        (outHeight - centerCropHeight) / 2,
                        centerCropWidth + (outWidth - centerCropWidth) / 2,
                        centerCropHeight + (outHeight - centerCropHeight) / 2);

        // 裁剪后的bitmap
        Bitmap centerCropBitmap = Bitmap.createBitmap(outWidth, outHeight, bitmapConfig);

        // 使用canvas进行剪裁
        Canvas canvas = new Canvas(centerCropBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // A null source rectangle draws the whole bitmap into destRectF, and whatever falls
        // outside the canvas is clipped.
        canvas.drawBitmap(bitmap, null, destRectF, paint);

        return centerCropBitmap;
    }

    public static Bitmap loadBitmap(String imagePath) {
        Bitmap bitmap = null;
        try {
            // A path starting with "http" also covers https and is opened as a URL stream.
            // Anything else, including null or empty, goes to decodeFile.
            if (!TextUtils.isEmpty(imagePath) && imagePath.startsWith("http")) {
                URL url = new URL(imagePath);
                try (InputStream inputStream = url.openStream()) {
                    // Try-with-resources closes the stream even when decoding fails.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            } else {
                bitmap = BitmapFactory.decodeFile(imagePath);
            }
        } catch (Throwable e) {
        }

        return bitmap;
    }
}
