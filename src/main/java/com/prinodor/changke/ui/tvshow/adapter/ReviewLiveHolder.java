/*
 * Holds the cover, title and time views of one live-replay row. They are looked up by id once,
 * when the holder is built, so ReviewLiveAdapter can set them on every bind without searching
 * again.
 */
package com.prinodor.changke.ui.tvshow.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinodor.xingle.R;

public class ReviewLiveHolder extends RecyclerView.ViewHolder {

    public ImageView coverIv;
    public TextView titleTv;
    public TextView timeTv;

    public ReviewLiveHolder(View itemView) {
        super(itemView);
        coverIv = (ImageView) itemView.findViewById(R.id.iv_item_live_review_back);
        titleTv = (TextView) itemView.findViewById(R.id.tv_item_live_review_title);
        timeTv = (TextView) itemView.findViewById(R.id.tv_item_live_review_time);
    }


}
