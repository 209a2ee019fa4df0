package com.prinodor.changke.ui.status.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Loads local image files into ImageViews for the picture grids. One shared loader: the first
 * getLoader call fixes the number of worker threads and the order in which queued files are
 * decoded. Decoded bitmaps are scaled down to the view's size and kept in a memory cache.
 */
public class ImageLoader {

    /**
     * FIFO decodes in request order; LIFO decodes the latest request first, so the rows that just
     * scrolled into view come before the ones that already left it.
     */
    public enum LoadOrder {
        FIFO, LIFO
    }

    private static ImageLoader instance;

    private final LruCache<String, Bitmap> cache;
    private final LinkedBlockingDeque<Runnable> tasks = new LinkedBlockingDeque<Runnable>();
    private final LoadOrder order;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static ImageLoader getLoader(int threadCount, LoadOrder order) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(threadCount, order);
                }
            }
        }
        return instance;
    }

    private ImageLoader(int threadCount, LoadOrder order) {
        this.order = order;
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
        for (int i = 0; i < Math.max(1, threadCount); i++) {
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            Runnable task = ImageLoader.this.order == LoadOrder.LIFO ? tasks.takeLast() : tasks.takeFirst();
                            task.run();
                        } catch (InterruptedException e) {
                            return;
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, "status-image-loader-" + i);
            worker.setDaemon(true);
            worker.start();
        }
    }

    /**
     * The view is tagged with the path, so a recycled view shows only the last path asked for it.
     * Until the file is decoded the view keeps what the caller set.
     */
    public void loadImage(final String path, final ImageView imageView) {
        imageView.setTag(path);
        if (path == null) {
            return;
        }
        Bitmap cached = cache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        final int width = targetWidth(imageView);
        final int height = targetHeight(imageView);
        tasks.add(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = cache.get(path);
                if (bitmap == null) {
                    bitmap = decode(path, width, height);
                    if (bitmap == null) {
                        return;
                    }
                    cache.put(path, bitmap);
                }
                final Bitmap result = bitmap;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }

    private static int targetWidth(ImageView imageView) {
        int width = imageView.getWidth();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (width <= 0 && params != null) {
            width = params.width;
        }
        if (width <= 0) {
            width = imageView.getResources().getDisplayMetrics().widthPixels;
        }
        return width;
    }

    private static int targetHeight(ImageView imageView) {
        int height = imageView.getHeight();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (height <= 0 && params != null) {
            height = params.height;
        }
        if (height <= 0) {
            height = imageView.getResources().getDisplayMetrics().heightPixels;
        }
        return height;
    }

    /**
     * Reads the bounds first and decodes with the largest power-of-two sample size that still
     * covers the target size.
     */
    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        if (options.outWidth > 0 && options.outHeight > 0) {
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
