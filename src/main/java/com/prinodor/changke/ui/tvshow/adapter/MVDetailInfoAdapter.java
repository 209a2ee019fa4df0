/*
 * Shows a list of picture URLs, one image view per row, with each picture filling its view.
 * createItem builds a FitImageView in code, without inflating a layout, and wraps it in a
 * PictureHolder. bindItem reads the URL string at the position and asks the holder to load it
 * through Glide. Each row registers a click listener whose handler does nothing.
 */
package com.prinodor.changke.ui.tvshow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prinodor.changke.ui.mvList.view.FitImageView;
import com.prinodor.changke.ui.tvshow.recycler.BaseAdapter;
import com.prinodor.changke.ui.tvshow.recycler.CommonViewHolder;
import com.prinodor.xingle.R;

public class MVDetailInfoAdapter extends BaseAdapter {

    public MVDetailInfoAdapter(Context context) {
        super(context);

    }

    /**
     * All rows share one view type.
     */
    @Override public int getItemType(int position) { return 0; }

    public PictureHolder createPictureHolder(ViewGroup parent, int viewType) {
        FitImageView v = new FitImageView(parent.getContext());
        // Wrap-content sizing combined with FIT_XY stretches the bitmap to whatever size the view
        // ends up with.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        v.setScaleType(ImageView.ScaleType.FIT_XY);
        return new PictureHolder(v);
    }

    public void bindPictureHolder(PictureHolder holder, final int position) {
        if (holder instanceof PictureHolder) {
            // Items must be Strings, or this cast throws ClassCastException.
            String picUrl = (String) getItem(position);
            holder.loadPicture(picUrl);
        }
    }

    @Override public void bindItem(CommonViewHolder holder, int position) {
        // The cast is unchecked, so holders must come from createItem.
        bindPictureHolder((PictureHolder) holder, position);
    }

    @Override public CommonViewHolder createItem(ViewGroup parent, int viewType) {
        return createPictureHolder(parent, viewType);
    }

    static class PictureHolder extends CommonViewHolder implements View.OnClickListener {

        public PictureHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * An empty or null URL skips loading and shows the placeholder instead. The
         * cast relies on the item view being the FitImageView from createPictureHolder.
         */
        public void loadPicture(String picUrl) {
            if (!TextUtils.isEmpty(picUrl))
                Glide.with(itemView.getContext()).load(picUrl).asBitmap()
                        .placeholder(R.drawable.mv_placeholder)
                        .error(R.drawable.mv_placeholder)
                        .into((ImageView) itemView);
            else {
                // Clearing first cancels any load still pending for this recycled view, so a late
                // result cannot replace the placeholder.
                Glide.clear(itemView);
                ((ImageView) itemView).setImageResource(R.drawable.mv_placeholder);
            }
        }

        @Override public void onClick(View v) {
            // Clicking a picture does nothing.
        }
    }
}
