/*
 * Shows ranked musicians as RankingMusicianData rows in a RecyclerView built on BaseAdapter, with
 * a follow button on each row. createItem and bindItem pass on to the typed holder methods, and
 * every row uses one layout. Binding loads the avatar with Glide and fills in the nickname,
 * description, fan count and follow button. A row click goes to the inherited itemClickListener
 * with its position. A follow click goes to the SingerActionListener with the row's data and
 * position. toggleFollow changes the model in place and hands it back to BaseAdapter for
 * redrawing.
 */
package com.prinodor.changke.ui.tvshow.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.network.protocol.model.RankingMusicianData;
import com.prinodor.changke.ui.tvshow.recycler.BaseAdapter;
import com.prinodor.changke.ui.tvshow.recycler.CommonViewHolder;
import com.prinodor.changke.utils.NumberFormatter;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SingerAdapter extends BaseAdapter {

    /**
     * Receives only follow-button clicks. Despite the setter's name, it is separate from
     * BaseAdapter's itemClickListener.
     */
    private SingerActionListener actionListener;

    public SingerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    public SingerHolder createItemHolder(ViewGroup parent, int viewType) {
        return new SingerHolder(parent, R.layout.fragment_home_musician_item_02);
    }

    // Flips the follow state of the item and adjusts its fan count accordingly
    public void toggleFollow(int position, boolean updateItem) {
        RankingMusicianData data = (RankingMusicianData) getItem(position);
        LogUtils.d("data.old=" + data);
        // The fan count is computed from the old flag before the next line flips it; swapping the
        // two lines would reverse the adjustment. For example, if isconcern equals kindByteZero
        // and fanscount is 10, fanscount becomes 11 and isconcern becomes kindByteOne. Any other
        // flag value decrements the count and sets kindByteZero.
        data.setFanscount(data.getIsconcern().equals(AppConstants.kindByteZero) ? data.getFanscount() + 1 : data.getFanscount() - 1);
        data.setIsconcern(data.getIsconcern().equals(AppConstants.kindByteZero) ? AppConstants.kindByteOne : AppConstants.kindByteZero);
        LogUtils.d("data.new=" + data);
        // The updateItem flag chooses which BaseAdapter method receives the changed item: true
        // calls refreshItem, false calls updateItem.
        if (updateItem)
            refreshItem(data);
        else
            updateItem(data);
    }

    public void bindItemHolder(SingerHolder holder, final int position) {
        LogUtils.d("positon=" + position);
        holder.bindData((RankingMusicianData) getItem(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        // The item is read again when the click happens, using the captured position. The listener
        // therefore gets whatever object is at that index then, not the one that was bound.
        holder.setFollowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    RankingMusicianData data = (RankingMusicianData) getItem(position);
                    actionListener.onAction(v, data, position);
                }
            }
        });
    }

    /**
     * This sets actionListener for follow clicks, not the row-click itemClickListener.
     */
    public void setItemClickListener(SingerActionListener singerActionListener) {
        this.actionListener = singerActionListener;
    }

    @Override
    public void bindItem(CommonViewHolder holder, int position) {
        bindItemHolder((SingerHolder) holder, position);
    }

    @Override
    public CommonViewHolder createItem(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public interface SingerActionListener {
        void onAction(View view, RankingMusicianData data, int position);
    }

    static class SingerHolder extends CommonViewHolder {
        @BindView(R.id.item_avatar_iv)
        CircleImageView itemAvatarIv;
        @BindView(R.id.item_vip_iv)
        ImageView itemVipIv;
        @BindView(R.id.item_nickname_tv)
        TextView itemNicknameTv;
        @BindView(R.id.item_intro_tv)
        TextView itemIntroTv;
        @BindView(R.id.item_follow_btn)
        Button itemFollowBtn;
        @BindView(R.id.item_fans_tv)
        TextView itemFansTv;

        public SingerHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
        }

        public void setFollowClickListener(@NonNull View.OnClickListener listener) {
            itemFollowBtn.setOnClickListener(listener);
        }

        public void bindData(RankingMusicianData data) {
            // With null data the method returns early, so a recycled row keeps the views from its
            // previous bind.
            if (data == null) return;
            // Glide decodes the avatar as a bitmap and center-crops it into the circle view. It
            // shows picture_placeholder while loading and if loading fails.
            Glide.with(itemView.getContext()).load(data.getResourceurl())
                    .asBitmap()
                    .placeholder(R.drawable.picture_placeholder)
                    .error(R.drawable.picture_placeholder)
                    .centerCrop()
                    .into(itemAvatarIv);
            itemNicknameTv.setText(data.getNickname());
            itemIntroTv.setText(data.getDescription());
            // The fan count is unboxed, so a null count throws NullPointerException. The number
            // goes through NumberFormatter and then into the rank_fans_format string.
            itemFansTv.setText(itemFansTv.getContext().getString(R.string.rank_fans_format, NumberFormatter.format(data.getFanscount().intValue())));
            // The button text compares the flag to 1. The selected state on the next line is set
            // separately, by comparing the flag to kindByteOne.
            itemFollowBtn.setText(data.getIsconcern() == 1 ? itemFollowBtn.getContext().getString(R.string.follow_checked) :
                    itemFollowBtn.getContext().getString(R.string.follow_unchecked));
            itemFollowBtn.setSelected(data.getIsconcern().equals(AppConstants.kindByteOne));
        }
    }
}
