/*
 * Supplies a ViewPager with one zoomable page per image path, creating each page view when the
 * pager asks for it and removing it when the pager discards it. The page view itself is returned
 * as the page key, and isViewFromObject matches it by identity.
 */
package com.prinodor.changke.ui.status.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prinodor.changke.ui.status.view.PhotoView;
import com.prinodor.xingle.R;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> paths;

    public PhotoPagerAdapter(Context ctx, ArrayList<String> paths) {
        this.context = ctx;
        this.paths = paths;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh page is inflated every time; pages are not recycled here.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.image_info, null);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.zoom_image_view);

        String path = paths.get(position);
        if (!TextUtils.isEmpty(path)) {
            // An empty path, or a call off the main thread, leaves the page without an image.
            if (Util.isOnMainThread()) {
                Glide.with(context.getApplicationContext()).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(photoView);
            }
        }

        ((ViewPager) container).addView(view, 0);
        // The returned view is the object the pager later hands back to destroyItem and
        // isViewFromObject.
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == ((View) arg1);
    }

}
