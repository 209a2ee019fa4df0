/*
 * Adapter-style holder that inflates an item layout once and stores itself in the root view's tag.
 * obtain either builds a new holder or takes the one stored on a recycled convertView, so that
 * view must come from this class. findView caches child lookups by id in a SparseArray, and the
 * chained setters all go through it.
 */
package com.prinodor.changke.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinodor.changke.ui.status.util.ImageLoader;

/**
 * 通用viewHolder
 *
 */
public class ViewHolder {

    private final SparseArray<View> views;
    private int position;
    private View itemView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        views = new SparseArray<View>();
        // parent supplies only the layout params; attachToRoot false leaves attaching the view to
        // the adapter.
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(this);
    }

    /**
     * On reuse layoutId is ignored, so a convertView inflated from another layout returns that
     * layout's holder.
     */
    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId, position);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    public View getRootView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setImageResource2(int viewId, int resId) {
        ImageView view = findView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = findView(viewId);
        // A null or empty text clears the view instead of being passed on to setText.
        if (StringUtil.isEmpty(text)) {
            view.setText("");
        } else {
            view.setText(text);
        }
        return this;
    }

    public ViewHolder setImageUrl(int viewId, String url) {
        ImageLoader loader = ImageLoader.getLoader(6, ImageLoader.LoadOrder.LIFO);
        ImageView imageView = findView(viewId);
        loader.loadImage(url, imageView);
        return this;
    }
}
