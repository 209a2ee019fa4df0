/*
 * Holds the image and seven text views of one live list row so an adapter can fill them without
 * repeated lookups; the constructor hands itemView to ButterKnife, which fills each annotated
 * field from it.
 */
package com.prinodor.changke.ui.mvList.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.xingle.R;

public class MVLiveHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_item_image) ImageView ivImage;
    @BindView(R.id.tv_item_live_status) TextView tvLiveStatus;
    @BindView(R.id.tv_item_singer) TextView tvSinger;
    @BindView(R.id.tv_item_sort) TextView tvSort;
    @BindView(R.id.tv_item_money) TextView tvMoney;
    @BindView(R.id.tv_item_time) TextView tvTime;
    @BindView(R.id.tv_item_about) TextView tvAbout;
    @BindView(R.id.tv_item_info) TextView tvInfo;

    /**
     * Protected, so only this package or subclasses can create it.
     */
    protected MVLiveHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
