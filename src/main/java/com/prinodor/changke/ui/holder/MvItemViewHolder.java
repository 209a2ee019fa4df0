/*
 * Holds the views of one music-video list row and fills them from a MediaInfo. The constructor
 * binds the views, and bind writes the cover, name and play count and tags the row with its
 * MediaInfo. Callers may also add a click listener and a top margin.
 */
package com.prinodor.changke.ui.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.NumberFormatter;
import com.prinodor.xingle.R;

public class MvItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_iv)
    ImageView item_iv;
    @BindView(R.id.item_iv_more)
    ImageView item_iv_more;
    @BindView(R.id.item_name_tv)
    TextView item_name_tv;
    @BindView(R.id.ll_count)
    LinearLayout ll_count;
    @BindView(R.id.item_count_tv)
    TextView item_count_tv;

    public MvItemViewHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields; they stay null until this runs.
        ButterKnife.bind(this, itemView);
    }

    public void setTopMargin(int topMargin) {
        // The cast assumes the row already carries RecyclerView layout params; setting them back
        // makes the row lay out again with the new margin.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        itemView.setLayoutParams(layoutParams);
    }

    public void setItemClickListener(@NonNull View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void bind(MediaInfo mediaInfo) {

        // A null item returns early, so a reused row keeps whatever it showed before.
        if (null == mediaInfo)
            return;

        // 加载封面
        ImageUtil.loadIconByUrl(item_iv.getContext(), mediaInfo.getMvPicUrl(), item_iv, R.drawable.ic_banner_default);

        item_iv.setVisibility(View.VISIBLE);
        item_iv_more.setVisibility(View.GONE);

        // 名称
        item_name_tv.setText(mediaInfo.getMvName());
        // 播放数量
        item_count_tv.setText(NumberFormatter.format(mediaInfo.getPlayCount().intValue()));

        // Click listeners can read the bound MediaInfo back from the row with this key.
        itemView.setTag(R.id.item_data_key, mediaInfo);
    }
}
