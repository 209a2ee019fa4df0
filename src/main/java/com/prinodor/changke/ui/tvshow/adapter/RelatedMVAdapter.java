/*
 * Shows MediaInfo items as rows with a cover, a name, a user name and a play count, and animates
 * covers whose URL ends in ".gif". createItem and bindItem forward to createHolder and bindHolder.
 * bindHolder fills the holder and sets a row click listener that reports the position to the
 * inherited itemClickListener.
 */
package com.prinodor.changke.ui.tvshow.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.ui.tvshow.recycler.BaseAdapter;
import com.prinodor.changke.ui.tvshow.recycler.CommonViewHolder;
import com.prinodor.changke.utils.NumberFormatter;
import com.prinodor.xingle.R;

public class RelatedMVAdapter extends BaseAdapter {

    public RelatedMVAdapter(Context context) {
        super(context);

    }

    @Override public int getItemType(int position) { return 0; }

    public RelateMVHolder createHolder(ViewGroup parent, int viewType) {
        return new RelateMVHolder(parent, R.layout.fragment_mv_horizontal_item_layout);
    }

    /**
     * There is no null check here: a null item reaches bindMedia, whose first call on data throws
     * NullPointerException.
     */
    public void bindHolder(RelateMVHolder holder, final int position) {
        MediaInfo data = (MediaInfo) getItem(position);
        holder.bindMedia(data);
        // The position is captured at bind time, and with no itemClickListener set a tap does
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override public void bindItem(CommonViewHolder holder, int position) {
        bindHolder((RelateMVHolder) holder, position);
    }

    @Override public CommonViewHolder createItem(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Views are bound by ButterKnife in the constructor, so the row layout must hold all five ids.
     */
    static class RelateMVHolder extends CommonViewHolder {
        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_nickname_tv)
        TextView itemNicknameTv;
        @BindView(R.id.item_vip_iv)
        ImageView itemVipIv;
        @BindView(R.id.item_count_tv)
        TextView itemCountTv;

        public RelateMVHolder(ViewGroup parent, @LayoutRes int resId) {
            super(parent, resId);
            ButterKnife.bind(this, itemView);
        }

        public void bindMedia(MediaInfo data) {
            String mvPicUrl = data.getMvPicUrl();
            // The suffix test is case-sensitive. "a.gif" loads as an animated GIF, while "a.GIF",
            // or a URL with a query string after ".gif", takes the bitmap path.
            if (mvPicUrl!=null && mvPicUrl.endsWith(".gif")) {
                Glide.with(itemView.getContext())
                        .load(mvPicUrl)
                        .asGif()
                        .placeholder(R.drawable.mv_placeholder)
                        .error(R.drawable.mv_placeholder)
                        .centerCrop()
                        .into(itemIv);
            } else {
                // A null URL also takes this branch.
                Glide.with(itemView.getContext())
                        .load(mvPicUrl)
                        .asBitmap()
                        .placeholder(R.drawable.mv_placeholder)
                        .error(R.drawable.mv_placeholder)
                        .centerCrop()
                        .into(itemIv);
            }
            // Both names are set as given, and a null value shows as empty text.
            itemNameTv.setText(data.getMvName());
            itemNicknameTv.setText(data.getUserName());
            // A null play count clears the count text.
            Integer playCount = data.getPlayCount();
            if (playCount != null)
                itemCountTv.setText(NumberFormatter.format(playCount));
            else
                itemCountTv.setText("");
        }
    }
}
