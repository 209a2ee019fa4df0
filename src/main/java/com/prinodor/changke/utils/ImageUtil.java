/*
 * Utility routines that decode, resize, rotate and save bitmaps, and that load icon images into an
 * ImageView with Glide. compressImage chains decodeScaledBitmap, scaleSize and zoomBitmap, then
 * writes the result to a temp copy through ImageUtils.saveBitmap. rotateImageFile reads the EXIF
 * orientation through getExifRotation and rewrites the file in place with rotateBitmap.
 * loadIconByUrl and getIconPath build the same icon path, under the "icon" folder of the
 * EnvManager storage dir, from FileUtils.hashFileName of the URL, so a downloaded icon is found
 * again on later calls.
 */
package com.prinodor.changke.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prinodor.changke.application.App;
import com.prinodor.changke.config.EnvManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * Returns a new bitmap and leaves the input as it is. Width and height swap for 90 or 270
     * degrees, so a 400x300 bitmap rotated by 90 comes back as 300x400.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        // 图片旋转
        Matrix matrix = new Matrix();

        // The rotation is applied to the whole source rectangle, and filtering is on to smooth the
        // resampled pixels.
        matrix.postRotate(angle);

        Bitmap rotated_bitmap = Bitmap.createBitmap(bitmap, 0, 0,

                bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return rotated_bitmap;
    }

    /**
     * Returns null when org is null or when createBitmap fails with an exception or out-of-memory.
     * The caller must check for null.
     */
    public static Bitmap zoomBitmap(Bitmap org, int newWidth, int newHeight) {
        int width = 0;
        Bitmap bmp = null;
        try {

            if (org != null) {
                width = org.getWidth();
                int height = org.getHeight();

                Matrix matrix = new Matrix();
                // The scale factors are computed separately per axis, so the aspect ratio is not
                // kept. For example, 2000x1000 to 1000x500 gives 0.5 and 0.5.
                float scaleWidth = ((float) newWidth) / width;
                float scaleHeight = ((float) newHeight) / height;
                matrix.postScale(scaleWidth, scaleHeight);
                bmp = Bitmap.createBitmap(org, 0, 0, width, height, matrix,
                        true);
            }
        } catch (Exception e) {
            Log.d("ImageUtil", "zoomBitmap Exception:" + e);
        } catch (OutOfMemoryError error) {
            Log.d("ImageUtil", "zoomBitmap OutOfMemoryError:" + error);
        }
        return bmp;
    }

    /**
     * Returns null if the file is missing or the decode runs out of memory. A null options
     * argument decodes with defaults.
     */
    public static Bitmap decodeFileStream(String file,
                                          BitmapFactory.Options options) {
        Bitmap b = null;
        FileInputStream fs = null;
        try {
            File f = new File(file);
            fs = new FileInputStream(f);

            b = BitmapFactory.decodeStream(fs, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        } finally {
            try {
                fs.close();
            } catch (Exception e) {
            }
        }
        return b;
    }

    /**
     * Only queues a Runnable on App.execute; the compression and the write happen inside that
     * Runnable. A null bitmap writes nothing.
     */
    public static void saveBitmapToSD(final Context context, final String path, final Bitmap bitmap, final int quality) throws IOException {

        App.execute(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("saveImageToSD" + path + ":" + bitmap);
                if (bitmap != null) {
                    // The parent folder is the part of the path before the last separator, and it
                    // is created first so that FileOutputStream can open the file.
                    File fl = new File(path.substring(0, path.lastIndexOf(File.separator)));
                    if (!fl.exists()) {
                        fl.mkdirs();
                    }
                    BufferedOutputStream os = null;
                    try {
                        os = new BufferedOutputStream(new FileOutputStream(path));
                        // Always writes JPEG whatever the file extension; quality follows
                        // Bitmap.compress, 0 to 100.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
                        os.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (os != null) {
                            try {
                                os.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Chooses among three sources. A blank URL shows the errorIcon resource. A URL whose hashed
     * name ends in .gif is loaded as a GIF straight from the network. Otherwise the cached file
     * under the icon folder is used if present, else the URL is loaded and saved to that file.
     * Every branch sets DiskCacheStrategy.NONE, so the icon folder is the only persistent cache
     * here.
     */
    public static void loadIconByUrl(Context context, String iconUrl, ImageView icon, int errorIcon) {

        LogUtils.d("loadIconByUrl_url:" + iconUrl);
        if (context == null || !TextWidthUtil.isNotBlank(iconUrl)) {
            com.bumptech.glide.Glide.with(context)
                    .load(Integer.valueOf(errorIcon))
                    .centerCrop()
                    .placeholder(errorIcon)
                    .error(errorIcon)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .into(icon);
            return;
        }


        // The cache file name depends only on the URL, so the same URL always maps to the same
        // file, as in getIconPath.
        String iconName = FileUtils.hashFileName(iconUrl);
        String path = EnvManager.getInstance().getStorageDir() + File.separator + "icon";
        LogUtils.d("loadIconByUrl_iconName:" + iconName);

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        path = path + File.separator + iconName;
        if (iconName.endsWith(".gif")) {
            com.bumptech.glide.Glide.with(context)
                    .load(iconUrl)
                    .asGif()
                    .placeholder(errorIcon)
                    .error(errorIcon)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(icon);
        } else if (new File(path).exists()) {
            LogUtils.d("loadIconByUrl_exists");
            com.bumptech.glide.Glide.with(context)
                    .load(path)
                    .centerCrop()
                    .placeholder(errorIcon)
                    .error(errorIcon)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(icon);
        } else {
            LogUtils.d("loadIconByUrl_!exists");
            com.bumptech.glide.Glide.with(context)
                    .load(iconUrl)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(errorIcon)
                    .error(errorIcon)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(icon);
            // The save is started after Glide is given the URL, so the first display still comes
            // from the network. Later calls for the same URL find the file and take the local
            // branch.
            FileUtils.saveImageFromUrl(context, path, iconUrl);
        }
    }

    /**
     * Caps the longer side at max_width and keeps the ratio. For example, {5000, 3000} with 4096
     * gives scale 0.8192 and returns {4096, 2457}.
     */
    public static int[] scaleSize(int[] imgSize, int max_width) {
        if (imgSize[0] > max_width || imgSize[1] > max_width) {
            double scale = (double) max_width / Math.max(imgSize[0], imgSize[1]);
            return new int[]{(int) (imgSize[0] * scale), (int) (imgSize[1] * scale)};
        } else {
            // The same array instance is returned when no scaling is needed, not a copy.
            return imgSize;
        }

    }

    /**
     * Set only by the IOException and OutOfMemoryError catches in compressImage, never reset here;
     * other exceptions leave it unchanged.
     */
    private static boolean compressFailed = false;

    /**
     * Returns the path of a temp copy under storage dir /pic/temp/ with the same file name when a
     * bitmap was produced, otherwise the original filePath. An empty path is returned unchanged.
     */
    public static String compressImage(String filePath) {
        try {
            if (!StringUtil.isEmpty(filePath)) {
                Bitmap cur_bitmap = decodeScaledBitmap(filePath);
                if (cur_bitmap != null) {
                    Log.d("ImageUtil", "cur_bitmap");
                    int cur_img_size[] = new int[2];
                    cur_img_size[0] = cur_bitmap.getWidth();
                    cur_img_size[1] = cur_bitmap.getHeight();
                    Log.d("ImageUtil", "cur_img_size:" + cur_img_size);
                    // decodeScaledBitmap has usually already shrunk the image, so this 4096 cap
                    // often returns the current size, and zoomBitmap then only copies it.
                    int[] new_img_size = scaleSize(cur_img_size, 4096);
                    Log.d("ImageUtil", "new_img_size:" + new_img_size);
                    Bitmap new_bitmap = zoomBitmap(cur_bitmap, new_img_size[0], new_img_size[1]);
                    String fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
                    String tempfilePath = EnvManager.getInstance().getStorageDir() + "/pic/temp/" + fileName;
                    if (new_bitmap != null) {
                        ImageUtils.saveBitmap(tempfilePath, new_bitmap, 60);
                        Log.d("ImageUtil", "tempfilePath:" + tempfilePath);
                        filePath = tempfilePath;
                    }

                }
            }
            return filePath;
        } catch (IOException e) {
            compressFailed = true;
            e.printStackTrace();
            Log.d("ImageUtil", "IOException:" + e);
        } catch (OutOfMemoryError error) {
            compressFailed = true;
            Log.d("ImageUtil", "OutOfMemoryError:" + error);
            error.printStackTrace();

        } catch (Exception e) {
            Log.d("ImageUtil", "Exception:" + e);
            e.printStackTrace();

        }
        return filePath;
    }

    /**
     * Passing null options decodes at full size with default settings.
     */
    public static Bitmap decodeFile(String file) {

        BitmapFactory.Options options = null;
        return ImageUtil.decodeFileStream(file, options);
    }

    /**
     * Rewrites the image at path with the EXIF rotation baked in; files whose rotation reads 0 are
     * left untouched.
     */
    public static void rotateImageFile(String path) {
        try {
            int degree = getExifRotation(path);
            Log.d("TEST", "degree:" + degree);

            if (degree != 0) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode only fills outWidth/outHeight in options and returns no bitmap.
                options.inJustDecodeBounds = true;
                Bitmap bm = BitmapFactory.decodeFile(path, options);
                // Sample size 2 decodes at about half each side, for example 4000x3000 becomes
                // roughly 2000x1500, so the saved file is smaller than the source.
                options.inSampleSize = 2;
                options.inJustDecodeBounds = false;
                bm = BitmapFactory.decodeFile(path, options);
                if (bm == null) {
                    return;
                }
                Bitmap rotated = ImageUtil.rotateBitmap(degree, bm);
                // The source is recycled once the rotated copy exists, then the copy is recycled
                // after saving to release pixel memory early.
                bm.recycle();
                ImageUtils.saveBitmap(path, rotated, 60);
                rotated.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Downsamples at decode time: a landscape image wider than 960 is divided by width/960, a
     * portrait image taller than 1600 by height/1600, and square images are never reduced. For
     * example, 3000x2000 gives (int)3.125 = 3, 1200x2000 gives (int)1.25 = 1.
     */
    private static Bitmap decodeScaledBitmap(String imagePath) {
        Bitmap bm = null;
        Log.v("ImageUtil", "get image:" + imagePath);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            bm = BitmapFactory.decodeFile(imagePath, options); // decode only
            // size
            int scaler = 1;
            options.inJustDecodeBounds = false;
            if (options.outWidth > options.outHeight
                    && options.outWidth > 960.0F) {
                scaler = (int) (options.outWidth / 960.0F);
            } else if (options.outWidth < options.outHeight
                    && options.outHeight > 1600.0F) {
                scaler = (int) (options.outHeight / 1600.0F);
            }
            // The truncated quotient can be 0 only if the size test somehow passes with a small
            // value, so the guard keeps inSampleSize at 1 or more.
            options.inSampleSize = scaler > 0 ? scaler : 1;
            bm = BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError e) {
            Log.v("ImageUtil", "out " + e.getMessage());
            e.printStackTrace();

        } catch (Exception e) {
            Log.v("ImageUtil", "out 2" + e.getMessage());
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Maps only the 90, 180 and 270 orientation tags to degrees. A missing tag, any other
     * orientation value, an empty path or a read error all give 0.
     */
    private static int getExifRotation(String path) {
        int rotate_angle = 0;
        if (!TextUtils.isEmpty(path)) {
            try {
                ExifInterface exifInterface = new ExifInterface(path);
                int result = exifInterface.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);

                switch (result) {

                    case ExifInterface.ORIENTATION_ROTATE_90:

                        rotate_angle = 90;

                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:

                        rotate_angle = 180;

                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:

                        rotate_angle = 270;

                        break;

                    default:
                        break;

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return rotate_angle;

    }

    /**
     * Computes the same cache path as loadIconByUrl without loading anything, and creates the icon
     * folder as a side effect.
     */
    public static String getIconPath(String iconUrl) {
        String iconName = FileUtils.hashFileName(iconUrl);
        String path = EnvManager.getInstance().getStorageDir() + File.separator + "icon";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        path = path + File.separator + iconName;
        return path;
    }
}
