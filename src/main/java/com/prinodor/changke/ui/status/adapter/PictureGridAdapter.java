/*
 * Displays a read-only grid of images from a list of paths, sizing every square cell from the
 * screen width minus a margin that depends on a type string. getView reuses cells through a
 * holder, and bindImage applies the size and starts a Glide load for the cell's path. There is no
 * click handling, and a null list behaves as empty.
 */
package com.prinodor.changke.ui.status.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prinodor.xingle.R;

import java.util.List;

public class PictureGridAdapter extends BaseAdapter {
	private int screenWidth;
	private List<String> paths;
	private Context context;
	private String type;
    private LinearLayout.LayoutParams itemLayoutParams;

    public PictureGridAdapter(Context context, List<String> path,
							  int screenWidth, String type) {
		this.paths = path;
		this.context = context;
		this.screenWidth = screenWidth;
		this.type = type;

        // type must be non-null here. Type "1" subtracts 120 pixels before dividing by three, so a
        // 1080 screen gives (1080-120)/3 = 320. Any other type subtracts 168, giving (1080-168)/3
        // = 304.
        if (type.equals("1")) {
            if (itemLayoutParams == null) {
                int itemSize = (screenWidth - 120) / 3;
                itemLayoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
            }
        } else {
            if (itemLayoutParams == null) {
                int itemSize = (screenWidth - 168) / 3;
                itemLayoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
            }
        }
	}

	private void bindImage(PictureViewHolder holder, String path, View convertView,
                           int position) {
        // With an empty path, or off the main thread, nothing is changed, so a recycled cell keeps
        // the image and size it last had.
        if (!TextUtils.isEmpty(path)) {
            if (Util.isOnMainThread()) {
                  holder.image.setLayoutParams(itemLayoutParams);
                  // The cell background is cleared before the placeholder and picture are drawn.
                  holder.image.setBackgroundResource(R.color.transparent);
                    Glide.with(context.getApplicationContext()).load(path).error(R.drawable.picture_placeholder)
                            .placeholder(R.drawable.picture_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
            }
        }
	}

	public String getPath(int position) {
		// Returns null when no list was given, matching getCount's zero for that case.
		if (paths != null) {
			return paths.get(position);
		}
		return null;
	}

	@Override
	public int getCount() {
		return paths != null ? paths.size() : 0;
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
		final String path = getPath(position);
		PictureViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_picture_grid_view, null);
			holder = new PictureViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (PictureViewHolder) convertView.getTag();
		}

        // convertView and position are passed through, but bindImage uses only the holder and
        // path.
        bindImage(holder, path, convertView, position);

		return convertView;
	}

	/**
	 * Holds the single image view, looked up once per inflated cell.
	 */
	public class PictureViewHolder {
		public ImageView image;

		public PictureViewHolder(View view) {
			image = (ImageView) view.findViewById(R.id.ig_icon);
		}
	}
}
