/*
 * Holds the image and text views of one history row, looked up by id from the row view when the
 * holder is built.
 */
package com.prinodor.changke.ui.person.media.history.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.xingle.R;

public class HistoryListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_iv)
    ImageView item_iv;
    @BindView(R.id.item_tag_tv)
    TextView item_tag_tv;
    @BindView(R.id.item_name_tv)
    TextView item_name_tv;
    @BindView(R.id.item_nickname_tv)
    TextView item_nickname_tv;
    @BindView(R.id.item_vip_iv)
    ImageView item_vip_iv;
    @BindView(R.id.item_count_tv)
    TextView item_count_tv;
    protected HistoryListViewHolder(View itemView) {
        super(itemView);
        // This must follow super so the annotated fields are filled before the holder is used;
        // they stay null until then.
        ButterKnife.bind(this, itemView);
    }
}
