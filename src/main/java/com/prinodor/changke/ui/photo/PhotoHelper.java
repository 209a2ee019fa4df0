/*
 * Starts the crop or camera flows and keeps, in static fields, the request code and callback that
 * CropImageActivity and ImageChooseActivity read when delivering images. Each start method first
 * checks for an SD card; without one it shows a toast and stops. Otherwise it overwrites the
 * stored request code and callback, so only the latest caller receives results.
 */
package com.prinodor.changke.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.prinodor.changke.config.EnvManager;
import com.prinodor.changke.model.Tag;
import com.prinodor.changke.utils.DateUtils;
import com.prinodor.changke.utils.KeyboardUtils;
import com.prinodor.xingle.R;

import java.util.Date;
import java.util.List;

public class PhotoHelper {

    public static interface ResultCallback {

        /**
         * tag receives the stored request code; in CropImageActivity each image's label is its
         * file path.
         */
        void onImagesChosen(int tag, List<Tag> images);

    }

    private static int requestCode;


    private static ResultCallback callback;

    public static final String imageDir = EnvManager.getInstance().getStorageDir() + "/img";

    /**
     * Names follow IMG + yyyyMMddHHmmss + .jpg, so two calls in the same second give the same
     * name.
     */
    public static String createImageFileName() {
        return "IMG" + DateUtils.format(new Date(), "yyyyMMddHHmmss") + ".jpg";
    }

    public static void startClipActivity(Context context, int maxNumber, boolean clip, int requestCode, ResultCallback callback, Intent intent) {

        if (!KeyboardUtils.hasSdCard()) {
            Toast.makeText(context, R.string.empty_sdcard, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        PhotoHelper.requestCode = requestCode;
        PhotoHelper.callback = callback;

        // An empty Tag is sent so that CropImageActivity's clipInfo check lets the crop go ahead;
        // the image itself comes from the caller's intent data URI.
        Tag mDefaultImage = new Tag();

        intent.setClass(context, CropImageActivity.class);
        intent.putExtra("clip_image", mDefaultImage);
        context.startActivity(intent);
    }

    /**
     * 打开相机界面
     */
    public static void startTakePhoto(Context context, boolean clip, int requestCode, ResultCallback callback) {

        if (!KeyboardUtils.hasSdCard()) {
            Toast.makeText(context, R.string.empty_sdcard, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        PhotoHelper.requestCode = requestCode;
        PhotoHelper.callback = callback;

        // CropImageActivity opens the camera itself after reading take_photo_action and
        // clip_photo_action in onCreate.
        Intent cropIntent = new Intent(context, CropImageActivity.class);
        cropIntent.putExtra("clip_photo_action", clip);
        cropIntent.putExtra("take_photo_action", true);

        context.startActivity(cropIntent);
    }

    public static ResultCallback getCallback() {
        return PhotoHelper.callback;
    }

    public static int getRequestCode() {
        return requestCode;
    }

    public static String getImageDir() {
        return imageDir;
    }

}
