/*
 * Shows a list of MediaInfo entries as related-MV rows in a RecyclerView built on BaseAdapter.
 * BaseAdapter calls createItem and bindItem, which pass on to the typed createItemHolder and
 * bindItemHolder. Every row uses one layout. Each holder binds its views with ButterKnife when it
 * is built. bindData then fills in the cover, name, user name and formatted play count. A click on
 * a row reports its position to the itemClickListener inherited from BaseAdapter.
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

import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.ui.tvshow.recycler.BaseAdapter;
import com.prinodor.changke.ui.tvshow.recycler.CommonViewHolder;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.NumberFormatter;
import com.prinodor.xingle.R;

public class RelatedMusicAdapter extends BaseAdapter {

    public RelatedMusicAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        // All positions return view type 0, so createItemHolder ignores viewType and always
        // inflates the same horizontal item layout.
        return 0;
    }

    public RelateMVHolder createItemHolder(ViewGroup parent, int viewType) {
        return new RelateMVHolder(parent, R.layout.fragment_music_horizontal_item_layout);
    }

    public void bindItemHolder(RelateMVHolder holder, final int position) {
        // Items are cast to MediaInfo, so any other type in the list throws ClassCastException.
        holder.bindData((MediaInfo) getItem(position));
        // A new listener replaces the old one on every bind, so a recycled view reports the
        // position it was last bound to. When no itemClickListener is set, clicks are dropped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public void bindItem(CommonViewHolder holder, int position) {
        bindItemHolder((RelateMVHolder) holder, position);
    }

    @Override
    public CommonViewHolder createItem(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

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

        public RelateMVHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
            // This fills the @BindView fields from itemView, so it must come after super has set
            // itemView.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(MediaInfo data) {
            String imageUrl = data.getMvPicUrl();
            ImageUtil.loadIconByUrl(itemView.getContext(), imageUrl, itemIv, R.drawable.mv_placeholder);
            itemNameTv.setText(data.getMvName());
            itemNicknameTv.setText(data.getUserName());
            // getPlayCount() is unboxed with intValue, so a null count throws
            // NullPointerException. The number is shown as NumberFormatter formats it.
            itemCountTv.setText(NumberFormatter.format(data.getPlayCount().intValue()));
        }
    }

}
