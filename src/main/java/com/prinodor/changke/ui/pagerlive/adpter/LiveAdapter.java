/*
 * Two lists back one adapter: positions below roomInfos.size() map to rooms, the rest to MVs
 * offset by that size, and getItem, getItemViewType and getItemCount all use this split. Rooms are
 * replaced or cleared as a whole, while MVs can also be appended. Both view types inflate the same
 * layout, and the listener receives the bound object, which callers tell apart by its class.
 */
package com.prinodor.changke.ui.pagerlive.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.model.RoomMvInfo;
import com.prinodor.changke.ui.viewholder.RoomViewHolder;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Live tab list: the live rooms first, then the replay MVs. Both kinds use RoomViewHolder; a tap on
 * the row opens the room or the MV, a tap on the head opens the owner's page.
 */
public class LiveAdapter extends RecyclerView.Adapter<RoomViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View v, Object item);

        void onItemButtonClick(View v, Object item);
    }

    private Context context;
    private List<RoomInfo> roomInfos = new ArrayList<>();
    private List<RoomMvInfo> roomMvInfos = new ArrayList<>();
    /**
     * May be null or set later; clicks read it when they happen, so a listener set after binding
     * still receives them.
     */
    private OnItemClickListener onItemClickListener;

    public LiveAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setRoomInfos(List<RoomInfo> infos) {
        roomInfos.clear();
        if (infos != null) {
            roomInfos.addAll(infos);
        }
        // A full refresh is needed because every MV position shifts when the room count changes.
        notifyDataSetChanged();
    }

    public void clearRoomInfos() {
        roomInfos.clear();
        notifyDataSetChanged();
    }

    public void setRoomMvInfos(List<RoomMvInfo> infos) {
        roomMvInfos.clear();
        if (infos != null) {
            roomMvInfos.addAll(infos);
        }
        notifyDataSetChanged();
    }

    public void appendRoomMvInfos(List<RoomMvInfo> infos) {
        if (infos != null && !infos.isEmpty()) {
            // MVs come after all rooms: with 3 rooms and 10 MVs the new ones start at position 13.
            int start = roomInfos.size() + roomMvInfos.size();
            roomMvInfos.addAll(infos);
            notifyItemRangeInserted(start, infos.size());
        }
    }

    public Object getItem(int position) {
        if (position < roomInfos.size()) {
            return roomInfos.get(position);
        }
        // Throws IndexOutOfBoundsException for a position at or beyond getItemCount().
        return roomMvInfos.get(position - roomInfos.size());
    }

    @Override
    public int getItemViewType(int position) {
        // 0 for rooms and 1 for MVs; onCreateViewHolder ignores it, but recycled holders are then
        // reused only within one kind.
        return position < roomInfos.size() ? 0 : 1;
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_pager_live, parent, false);
        return new RoomViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RoomViewHolder holder, int position) {
        // item is final so each click reports the object bound to this holder at bind time; both
        // listeners are replaced on every bind.
        final Object item = getItem(position);
        if (item instanceof RoomInfo) {
            holder.bindRoomInfo((RoomInfo) item);
        } else {
            holder.bindRoomMvInfo((RoomMvInfo) item);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, item);
                }
            }
        });
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemButtonClick(v, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return roomInfos.size() + roomMvInfos.size();
    }
}
