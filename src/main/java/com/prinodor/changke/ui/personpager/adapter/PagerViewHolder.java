/*
 * Holds the six child views of one list row; ButterKnife fills the annotated fields once, when the
 * holder is built, so binding code never has to search the row again.
 */
package com.prinodor.changke.ui.personpager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.xingle.R;

public class PagerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_iv) ImageView item_iv;
    @BindView(R.id.item_tag_tv) TextView item_tag_tv;
    @BindView(R.id.item_name_tv) TextView item_name_tv;
    @BindView(R.id.item_nickname_tv) TextView item_nickname_tv;
    @BindView(R.id.item_vip_iv) ImageView item_vip_iv;
    @BindView(R.id.item_count_tv) TextView item_count_tv;

    /**
     * ButterKnife.bind has to run here, before any field is read, because all six fields stay null
     * until it does.
     */
    protected PagerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
