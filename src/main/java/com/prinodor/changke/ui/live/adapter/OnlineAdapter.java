/*
 * Shows a room's members in a RecyclerView, one row per entry of the map given to the constructor
 * or to reload. Once loadVicter sets a count above zero, one extra row with the visitor count
 * follows the members. Entries are copied into items in the map's own iteration order, which for a
 * HashMap is not sorted by key. Tapping a member row passes that member's user id to the listener
 * set through setOnItemClickListener.
 */
package com.prinodor.changke.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinodor.changke.network.protocol.room.MemberInfo;
import com.prinodor.changke.ui.widget.GlideCircleTransform;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OnlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemClickListener listener;
    /**
     * Visitor count; any value above zero adds one row after the members, placed at the last
     * position.
     */
    private Long victerCount = 0l;
    private HashMap<Long, MemberInfo> map = new HashMap<>();
    /**
     * Holds the copied Map.Entry objects, which onBindViewHolder casts back; position i is the
     * i-th copied entry.
     */
    private ArrayList items = new ArrayList();

    public OnlineAdapter(HashMap<Long, MemberInfo> map) {
        items.addAll(map.entrySet());
    }

    @Override
    public int getItemCount() {
        // Example: 3 members and a count of 5 give 4 rows, and position 3 becomes the visitor row.
        if (victerCount > 0)
            return items.size() + 1;
        else
            return items.size();
    }

    public void loadVicter(Long count) {
        this.victerCount = count;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OnlineHolder onlineHolder = (OnlineHolder) holder;
        // The visitor row sits at index items.size(), which exists only while the count is above
        // zero.
        if (position == items.size()) {
            // Hiding the tag and dropping the click listener clear what a reused member row may
            // have left on this holder.
            onlineHolder.mTag.setVisibility(View.GONE);
            onlineHolder.itemView.setOnClickListener(null);
            onlineHolder.mName.setText("游客在线人数：" + victerCount + "人");
            Glide.with(context)
                    .load(R.drawable.head_placeholder)
                    .transform(new GlideCircleTransform(context))
                    .into(onlineHolder.mHead);
        } else {
            Map.Entry<Long, MemberInfo> entry = (Map.Entry<Long, MemberInfo>) items.get(position);
            MemberInfo bean = entry.getValue();
            Glide.with(context)
                    .load(bean.getIconUrl())
                    .placeholder(R.drawable.ic_live_left_defalut_head)
                    .transform(new GlideCircleTransform(context))
                    .into(onlineHolder.mHead);
            onlineHolder.mName.setText(bean.getNickname() + "");
            // A type of 0 hides the tag and any other type shows it; both branches are needed
            // because holders are reused.
            if (bean.getType() == 0) {
                onlineHolder.mTag.setVisibility(View.GONE);
            } else {
                onlineHolder.mTag.setVisibility(View.VISIBLE);
            }

            onlineHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the member's user id, not the adapter position, as its
                    // second argument; with no listener set, taps do nothing.
                    if (listener != null)
                        listener.onItemClick(v, bean.getUserId());
                }
            });

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context is captured here, and onBindViewHolder reads it; RecyclerView creates a holder
        // before binding it.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.online_item, null);
        return new OnlineHolder(v);
    }

    class OnlineHolder extends RecyclerView.ViewHolder {
        ImageView mHead, mTag;
        TextView mName;

        public OnlineHolder(View itemView) {
            super(itemView);
            mHead = (ImageView) itemView.findViewById(R.id.head);
            mName = (TextView) itemView.findViewById(R.id.name);
            mTag = (ImageView) itemView.findViewById(R.id.tag);
        }
    }


    /**
     * Replaces every member row with the map's current entries and keeps the visitor count as it
     * is.
     */
    public void reload(HashMap<Long, MemberInfo> map) {
        items.clear();
        items.addAll(map.entrySet());
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        public void onItemClick(View view, long pos);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

}
