/*
 * Shows a list of image paths as a grid of square tiles, treating any entry equal to
 * "addFeedbackPic" as an add tile instead of a picture. The constructor fixes the tile size from
 * the given width. getView reuses recycled views through a holder, loads each picture with Glide
 * and wires the tap and delete buttons. Taps go out through OnImageActionListener with the
 * adapter's own list and the tapped position, so the listener and the adapter share, and can
 * change, the same list.
 */
package com.prinodor.changke.ui.status.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prinodor.xingle.R;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    protected List<String> paths;
    protected LayoutInflater inflater;
    protected LinearLayout.LayoutParams itemLayoutParams;
    protected int itemSize;
    protected OnImageActionListener listener;
    protected Context context;

    public ImageGridAdapter(Context context, List<String> path, int titleWidth) {
        this.context = context;
        paths = path;
        inflater = LayoutInflater.from(context);

        // The width is split into three tiles per row: a titleWidth of 900 gives 300-pixel
        // squares, and integer division drops any remainder.
        itemSize = titleWidth / 3;
        if (itemLayoutParams == null) {
            itemLayoutParams = new LinearLayout.LayoutParams(itemSize,
                    itemSize);
        }
    }

    /**
     * The index goes straight to the list, so any position outside 0 to size-1 throws.
     */
    public String getPath(int position) {
        return paths.get(position);
    }

    public void setListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder holder = null;

        // A view is inflated and its children looked up only once. Recycled views get their holder
        // back from the tag, so the padding and size set here carry over.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_pstatus_choose_image, null);
            holder = new GridViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.ig_image);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.container = (FrameLayout) convertView.findViewById(R.id.fl_width);
            holder.container.setPadding(5, 5, 5, 5);
            holder.container.setLayoutParams(itemLayoutParams);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // The add tile uses a fixed drawable stretched to fit and hides delete. Other tiles show
        // the placeholder first, so a recycled tile does not keep its old picture while Glide
        // loads.
        if (paths.get(position).equals("addFeedbackPic")) {
            holder.image.setImageResource(R.drawable.choose_image);
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.image.setImageResource(R.drawable.picture_placeholder);
            holder.deleteButton.setVisibility(View.VISIBLE);
            String path = paths.get(position);
            if (!TextUtils.isEmpty(path)) {
                // Glide loads with the application context, so the request is not tied to an
                // activity's lifecycle. Off the main thread only the placeholder is shown.
                if (Util.isOnMainThread()) {
                    Glide.with(context.getApplicationContext()).load(paths.get(position))
                            .error(R.drawable.picture_placeholder)
                            .placeholder(R.drawable.picture_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
                }
            }
        }

        // Listeners are set again on every bind so each one captures the position the view shows
        // now, not the one it was created for.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paths != null && paths.size() > 0) {
                    if (paths.get(position).equals("addFeedbackPic")) {
                        // 增加一张照片
                        if (listener != null) {
                            listener.onAddClick(paths, position);
                        }
                    } else {
                        // Marker entries are removed from the shared list in place before the tap
                        // is reported, which changes the list this adapter also reads for getCount
                        // and getView.
                        for (int i = 0; i < paths.size(); i++) {
                            if (paths.get(i).equals("addFeedbackPic")) {
                                paths.remove(i);
                            }
                        }
                        // 点一张大图
                        if (listener != null) {
                            listener.onPictureClick(paths, position);
                        }
                    }
                }
            }
        });

        // Deleting is left to the listener; the adapter itself does not change the list here.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除
                if (listener != null) {
                    listener.onDeleteClick(paths, position);
                }
            }
        });

        return convertView;
    }

    public class GridViewHolder {
        public ImageView image;
        public ImageView deleteButton;
        public FrameLayout container;
    }

    /**
     * Callbacks receive the live list, not a copy, plus the tapped position.
     */
    public interface OnImageActionListener {
        public void onAddClick(List<String> paths, int position);

        public void onPictureClick(List<String> paths, int position);

        public void onDeleteClick(List<String> paths, int position);
    }
}
