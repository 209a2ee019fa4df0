/*
 * Makes a blurred copy of a bitmap and shows it in an ImageView, either on the calling thread or
 * through an AsyncTask. blurCopy shrinks the source by SCALE, runs three row-then-column boxBlur
 * pairs over an int pixel array, and writes the result into a bitmap that is never the source. The
 * static pendingTask holds at most one background task: blurBitmap cancels the previous task
 * before starting its own, and a task clears the field only while the field still holds that task.
 */
package com.prinodor.changke.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Blurred backgrounds: the bitmap is scaled down, box-blurred in three passes and shown in the
 * ImageView, which scales it back up. The source bitmap is left untouched.
 */
public class ImageBlurUtils {

    /**
     * Divisor for each side: an 800x600 source is blurred at 100x75, so 7500 pixels are averaged
     * instead of 480000.
     */
    private static final int SCALE = 8;
    /**
     * Half-width of the box: each output pixel averages 2 * 6 + 1 = 13 neighbours along the pass
     * direction.
     */
    private static final int RADIUS = 6;

    private static BlurTask pendingTask;

    /**
     * Blurs on the calling thread and shows the result.
     */
    public static void blur(Context context, Bitmap bitmap, ImageView imageView) {
        if (bitmap == null || imageView == null) {
            return;
        }
        imageView.setImageBitmap(blurCopy(bitmap));
    }

    /**
     * Blurs in the background and shows the result unless cancelBlur or a later call comes first.
     */
    public static void blurBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        if (bitmap == null || imageView == null) {
            return;
        }
        cancelBlur();
        pendingTask = new BlurTask(bitmap, imageView);
        pendingTask.execute();
    }

    /**
     * Drops the pending background blur, if any.
     */
    public static void cancelBlur() {
        if (pendingTask != null) {
            pendingTask.cancel(false);
            pendingTask = null;
        }
    }

    private static Bitmap blurCopy(Bitmap source) {
        // Math.max keeps each side at least 1, so a source narrower than 8 pixels still gives a
        // 1-pixel-wide image.
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Each pass blurs rows from pixels into buffer, then columns from buffer back into pixels,
        // so after the loop the result is in pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, RADIUS, true);
            boxBlur(buffer, pixels, width, height, RADIUS, false);
        }
        // createScaledBitmap can return the source itself when the size is unchanged (a 1x1 source
        // stays 1x1), and it may be immutable; in those cases a mutable ARGB_8888 copy takes the
        // pixels, so the source is never written.
        Bitmap result = small.isMutable() && small != source ? small
                : small.copy(Bitmap.Config.ARGB_8888, true);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One running-sum pass along rows (horizontal) or columns, clamping at the edges.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // The sums start with the window centred on position 0; clamping repeats the first
            // pixel for k = -6..0, so it counts 7 times out of 13.
            for (int k = -radius; k <= radius; k++) {
                int p = in[index(line, clamp(k, length), width, horizontal)];
                // Alpha uses >>> because >> would sign-extend the top byte.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int pos = 0; pos < length; pos++) {
                out[index(line, pos, width, horizontal)] =
                        ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // After writing pos, the window slides one step: the pixel at pos + radius + 1
                // enters and the one at pos - radius leaves, both clamped to the line, so each
                // output costs the same whatever the radius.
                int p1 = in[index(line, clamp(pos + radius + 1, length), width, horizontal)];
                int p0 = in[index(line, clamp(pos - radius, length), width, horizontal)];
                a += (p1 >>> 24) - (p0 >>> 24);
                r += ((p1 >> 16) & 0xff) - ((p0 >> 16) & 0xff);
                g += ((p1 >> 8) & 0xff) - ((p0 >> 8) & 0xff);
                b += (p1 & 0xff) - (p0 & 0xff);
            }
        }
    }

    private static int clamp(int pos, int length) {
        return pos < 0 ? 0 : (pos >= length ? length - 1 : pos);
    }

    private static int index(int line, int pos, int width, boolean horizontal) {
        return horizontal ? line * width + pos : pos * width + line;
    }

    private static class BlurTask extends AsyncTask<Void, Void, Bitmap> {
        private final Bitmap source;
        private final WeakReference<ImageView> target;

        BlurTask(Bitmap source, ImageView imageView) {
            this.source = source;
            this.target = new WeakReference<>(imageView);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return source.isRecycled() ? null : blurCopy(source);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Identity check, so an older task finishing late does not clear a newer one started
            // by blurBitmap.
            if (pendingTask == this) {
                pendingTask = null;
            }
            ImageView imageView = target.get();
            if (result != null && imageView != null && !isCancelled()) {
                imageView.setImageBitmap(result);
            }
        }
    }
}
