/*
 * Feeds chat messages to a RecyclerView, using one row layout and NarmViewHolder for every row.
 * The list starts with a notice item of type 99 and never holds more than 500 entries. Clicks and
 * long clicks on a row read the sender id and name from the row's view tags. They are forwarded to
 * the ChatAdapterItemClick only when the id is positive.
 */
package com.prinodor.changke.ui.live.phone.chat.adater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.network.protocol.model.MessageItem;
import com.prinodor.changke.ui.live.phone.chat.viewhold.NarmViewHolder;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {
    /**
     * getItemViewType returns this constant for every position.
     */
    public static final int VIEW_NARM_L = 0;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds MessageItem objects; index 0 is the notice added by the constructor until cleanData
     * runs.
     */
    private List mData;
    private ChatAdapterItemClick itemClick;
    private Long myId;

    public ChatAdapter(Context context, Long myId, ChatAdapterItemClick itemClick) {
        mContext = context;
        this.myId = myId;
        mData = new ArrayList();

        this.itemClick = itemClick;
        // The notice uses type 99 and the chat_notic string resource, and it is placed at index 0.
        MessageItem messageItem = new MessageItem();
        messageItem.setType(99);
        messageItem.setMessage(mContext.getString(R.string.chat_notic));
        mData.add(messageItem);
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_NARM_L;
    }

    public void adaData(MessageItem item) {
        mData.add(item);
        // keep the notice at index 0, drop the oldest message after it
        if (mData.size() > 500) {
            mData.remove(1);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the notice as well. After this, the first item added sits at index 0 and is never
     * trimmed.
     */
    public void cleanData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created on first use from the parent's context and then reused for every
        // row.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        return new NarmViewHolder(mInflater.inflate(R.layout.item_room_chat_left, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The listeners are set again on every bind, so recycled rows always report to this
        // adapter.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
        NarmViewHolder narmViewHolder = (NarmViewHolder) holder;
        narmViewHolder.bindData((MessageItem) mData.get(position));
    }

    @Override
    public void onClick(View v) {
        // The row's tag must hold a Long sender id, because every read casts it to Long. Ids of
        // zero or less produce no callback.
        LogUtils.d("onClick:" + ((Long) v.getTag()).longValue());
        if ((Long) v.getTag() > 0)
            itemClick.ItemClick((Long) v.getTag());
    }

    @Override
    public boolean onLongClick(View v) {
        // The name comes from the tag stored under item_tag_tv. Returning true consumes the long
        // press, including for ids that are ignored.
        if ((Long) v.getTag() > 0)
            itemClick.ItemClickLong((Long) v.getTag(), (String) v.getTag(R.id.item_tag_tv));
        return true;
    }

    public interface ChatAdapterItemClick {
        void ItemClick(Long uid);

        void ItemClickLong(Long uid, String name);
    }

}
