/*
 * Lists gifts in a RecyclerView with single selection by gift id. Tapping a row, its name, its
 * price or its icon marks entries with the tapped gift's id as checked and all others as
 * unchecked, tells the listener, and redraws the list. Row spacing follows the screen orientation
 * read when the adapter is built.
 */
package com.prinodor.changke.ui.live.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinodor.changke.network.protocol.room.GiftInfo;
import com.prinodor.changke.ui.holder.LiveGiftHolder;
import com.prinodor.xingle.R;

import java.util.List;

/**
 * 礼物适配器
 */

public class LiveGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<GiftInfo> mList;
    /**
     * True when the context was in portrait at construction; it is not updated on rotation unless
     * a new adapter is made.
     */
    boolean mOritation;

    public LiveGiftAdapter(Context mContext, List<GiftInfo> mList) {
        this.mContext = mContext;
        this.mList = mList;

        mOritation = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveGiftHolder h = (LiveGiftHolder) holder;
        final GiftInfo info = mList.get(position);
        h.bind(info);
        // Uses 16 in portrait and 30 otherwise.
        h.setItemMargin(mOritation ? 16 : 30);
        // These three views share the adapter's onClick, which finds the gift through the view's
        // tag; the icon gets its own listener that holds the bound GiftInfo directly.
        h.mLlRoot.setOnClickListener(this);
        h.mTvPrice.setOnClickListener(this);
        h.mTvName.setOnClickListener(this);
        h.mIbIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mList.size(); i++) {
                    GiftInfo info1 = mList.get(i);
                    if (info.getGiftId() == info1.getGiftId()) {
                        info1.setChecked(true);
                    } else {
                        info1.setChecked(false);
                    }
                }
                if (mOnGiftClickListener != null) {
                    mOnGiftClickListener.onGiftClick(info);
                }
                // Redraws the whole list because the check state of any row may have changed.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        GiftInfo info = null;
        switch (v.getId()) {
            case R.id.ll_item_gift://整条item被点击
            case R.id.tv_item_gift_name://礼物名称被点击
            case R.id.tv_item_gift_price://礼物价格被点击
                // The gift comes from the clicked view's tag, so binding must store the GiftInfo
                // there.
                info = (GiftInfo) v.getTag();
                for (int i = 0; i < mList.size(); i++) {
                    GiftInfo info1 = mList.get(i);
                    if (info1.getGiftId() == info.getGiftId()) {
                        info1.setChecked(true);
                    } else {
                        info1.setChecked(false);
                    }
                }
                if (mOnGiftClickListener != null) {
                    mOnGiftClickListener.onGiftClick(info);
                }
                notifyDataSetChanged();
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_live_gift, null);
        return new LiveGiftHolder(v);
    }

    public void setDatas(List<GiftInfo> list) {
        // Appends rather than replaces; the list is the one passed to the constructor, so the
        // caller's list grows too.
        mList.addAll(list);
        notifyDataSetChanged();
    }
    public interface OnGiftClickListener {
        void onGiftClick(GiftInfo giftInfo);
    }

    /**
     * Optional; selection still updates when no listener is set.
     */
    private OnGiftClickListener mOnGiftClickListener;

    public void setOnGiftClickListener(OnGiftClickListener onGiftClickListener) {
        this.mOnGiftClickListener = onGiftClickListener;
    }
}
