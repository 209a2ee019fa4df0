/*
 * Shrinks an image so its longer side is at most 1080 pixels and saves it at quality 80 under the
 * same name in FileUploadManager.imageDir. FileUploadManager then sends that copy instead of the
 * original.
 */
package com.prinodor.changke.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.prinodor.changke.utils.ImageUtils;

import java.io.File;
import java.io.IOException;

final class ImageCompressor {

    static File compress(File file) throws IOException {
        Bitmap bitmapRect = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first decode only reads the width and height; no pixels are loaded.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        Bitmap bitmap;
        int width = options.outWidth;
        int height = options.outHeight;
        if (height >= width && height > 1080) {
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            // For example, an image 3000 high and 2000 wide gets scale 0.36, which gives 1080 by
            // 720.
            float scale = ((float) 1080 / height);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            bitmapRect = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        } else if (width > height && width > 1080) {
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            float scale = ((float) 1080 / width);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            bitmapRect = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        } else {
            bitmap = null;
        }

        // An image whose longer side is 1080 or less is decoded unchanged and only re-encoded.
        if (bitmapRect == null) {
            options.inJustDecodeBounds = false;
            bitmapRect = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        }

        String fileName = file.getName();
        String compressFilePath = FileUploadManager.imageDir + File.separator + fileName;
        ImageUtils.saveBitmap(compressFilePath, bitmapRect, 80);
        // Both bitmaps are recycled once saved; bitmap is null when no scaling happened.
        recycleBitmap(bitmap);
        recycleBitmap(bitmapRect);
        return new File(compressFilePath);
    }

    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
