/*
 * Supplies square cells for a four-column photo grid, one per Tag in the list passed in. The
 * constructor computes a cell width from the screen width, and each ViewHolder applies it as both
 * the width and the height of its inflated cell. getView then either loads the Tag's label as an
 * image or, for the camera label, shows a fixed icon. Recycled cells keep their holder in the view
 * tag, so each cell is inflated only once.
 */
package com.prinodor.changke.ui.photo.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prinodor.changke.model.Tag;
import com.prinodor.changke.utils.ImageLoader;
import com.prinodor.changke.utils.KeyboardUtils;
import com.prinodor.xingle.R;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {

    /**
     * Width of the column for each image, which should be calculated and set
     * dynamically depending on screen width.
     */
    private static int columnWidth;
    private Context context;
    /**
     * The photos.
     */
    private List<Tag> photos;

    public PhotoAdapter(Context context, List<Tag> photos) {
        this.context = context;
        this.photos = photos;
        // The width is static, so every ViewHolder of every adapter uses the width from the most
        // recent constructor. Example: a 1080 px screen, with dp2px returning 18, gives (1080 -
        // 18) / 4 = 265 after integer division.
        columnWidth = (KeyboardUtils.getScreenWidth(context) - KeyboardUtils.dp2px(context, 6.0F)) / 4;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.listitem_photo_image_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Tag photo = photos.get(position);
        // Labels must be non-null because equals is called on them. Any label other than the
        // camera marker goes to ImageLoader, with default_image_bg as the placeholder.
        if (!photo.getLabel().equals("changke.camera")) {
            ImageLoader.loadImage(context, photo.getLabel(), holder.image, R.mipmap.default_image_bg);
        } else {
            // set camera place icon
            holder.image.setImageResource(R.drawable.ic_take_phone);
        }

        return convertView;
    }

    public static class ViewHolder {

        ImageView image;

        public ViewHolder(View view) {
            view.setLayoutParams(new AbsListView.LayoutParams(columnWidth,
                    columnWidth));
            image = (ImageView) view.findViewById(R.id.iv_image);
        }


    }
}
