/*
 * Holds the image and text views of one liked-list row, found by their ids in the row layout when
 * the holder is created.
 */
package com.prinodor.changke.ui.person.media.like.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.xingle.R;

public class LikeListViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.item_iv) ImageView item_iv;
  @BindView(R.id.item_tag_tv) TextView item_tag_tv;
  @BindView(R.id.item_name_tv) TextView item_name_tv;
  @BindView(R.id.item_nickname_tv) TextView item_nickname_tv;
  @BindView(R.id.item_vip_iv) ImageView item_vip_iv;
  @BindView(R.id.item_count_tv) TextView item_count_tv;

  protected LikeListViewHolder(View itemView) {
    super(itemView);
    // Fills the annotated fields from itemView; a missing required id makes binding fail.
    ButterKnife.bind(this, itemView);
  }
}
