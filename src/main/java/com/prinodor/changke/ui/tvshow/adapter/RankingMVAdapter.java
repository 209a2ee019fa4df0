/*
 * Shows RankingMVData items as rows with a cover image, an optional style tag, a verified badge,
 * two names and a formatted play count. The base adapter's createItem and bindItem forward to
 * createHolder, which builds a holder from the row layout, and to bindHolder. bindHolder fills the
 * holder and sets a row click listener that reports the bound position to the inherited
 * itemClickListener.
 */
package com.prinodor.changke.ui.tvshow.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.prinodor.changke.network.protocol.model.RankingMVData;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.ui.tvshow.recycler.BaseAdapter;
import com.prinodor.changke.ui.tvshow.recycler.CommonViewHolder;
import com.prinodor.changke.utils.NumberFormatter;
import com.prinodor.xingle.R;

public class RankingMVAdapter extends BaseAdapter {

    public RankingMVAdapter(Context context) {
        super(context);

    }

    /**
     * Every row uses a single view type.
     */
    @Override public int getItemType(int position) { return 0; }

    public RankingMVHolder createHolder(ViewGroup parent, int viewType) {
        return new RankingMVHolder(parent, R.layout.mv_item_layout);
    }

    public void bindHolder(RankingMVHolder holder, final int position) {
        // Only a null holder fails this test, and then nothing is bound.
        if (holder instanceof RankingMVHolder) {
            LogUtils.d("positon=" + position);
            // Items must be RankingMVData. A null item leaves the old content in place, because
            // bindData skips it.
            RankingMVData data = (RankingMVData) getItem(position);
            holder.bindData(data);
            // The position is captured at bind time, and with no itemClickListener set a tap does
            // nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override public void bindItem(CommonViewHolder holder, int position) {
        bindHolder((RankingMVHolder) holder, position);
    }

    @Override public CommonViewHolder createItem(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    static class RankingMVHolder extends CommonViewHolder {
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

        public RankingMVHolder(ViewGroup parent, @LayoutRes int resId) {
            super(parent, resId);
            // The bind call needs all six ids in the row layout; a missing one makes it throw.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(RankingMVData data) {
            if (data != null) {
                // The cover loads as a centre-cropped bitmap, with the placeholder shown while
                // loading and on error.
                Glide.with(itemView.getContext()).load(data.getResourceurl()).asBitmap()
                        .placeholder(R.drawable.picture_placeholder)
                        .error(R.drawable.picture_placeholder)
                        .centerCrop()
                        .into(item_iv);

                // A null or empty style hides the tag. Otherwise the text is set and the tag is
                // made visible again, which undoes any hiding left from an earlier use of this
                // recycled holder.
                if(TextUtils.isEmpty(data.getMvstyle())){
                    item_tag_tv.setVisibility(View.GONE);
                }else{
                    item_tag_tv.setText(data.getMvstyle());
                    item_tag_tv.setVisibility(View.VISIBLE);
                }
                // The badge is shown only for a non-null value that differs from kindByteZero; a
                // null value hides it.
                if(data.getIsattestation() != null && !data.getIsattestation().equals(AppConstants.kindByteZero)){
                    item_vip_iv.setVisibility(View.VISIBLE);
                }else{
                    item_vip_iv.setVisibility(View.GONE);
                }
                item_name_tv.setText(data.getMvname());
                item_nickname_tv.setText(data.getNickname());
                // The play count passes through NumberFormatter, which decides how it is
                // displayed.
                item_count_tv.setText(NumberFormatter.format(data.getPlaycount()));

            }
        }
    }
}
