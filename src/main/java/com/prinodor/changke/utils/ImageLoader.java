package com.prinodor.changke.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide loads into ImageViews. A resource id of 0 means no placeholder or error drawable.
 */
public class ImageLoader {

    /**
     * Trims the url; a local absolute path becomes a file:// uri. Null gives "".
     */
    public static String normalizeImageUri(String url) {
        if (url == null) {
            return "";
        }
        String uri = url.trim();
        if (uri.startsWith("/")) {
            uri = "file://" + uri;
        }
        return uri;
    }

    /**
     * Center-cropped and drawn as a circle; placeholderRes also shows on error.
     */
    public static void loadCircleImage(final Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context)
                .load(normalizeImageUri(url))
                .asBitmap()
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circle.setCircular(true);
                        getView().setImageDrawable(circle);
                    }
                });
    }

    /**
     * Scaled to fit the view, without the cross-fade.
     */
    public static void loadTransformedImage(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(normalizeImageUri(url));
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            request = request.error(errorRes);
        }
        request.fitCenter().dontAnimate().into(imageView);
    }

    /**
     * Center-cropped; placeholderRes also shows on error.
     */
    public static void loadImage(Context context, String path, ImageView imageView, int placeholderRes) {
        Glide.with(context)
                .load(normalizeImageUri(path))
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .centerCrop()
                .into(imageView);
    }
}
