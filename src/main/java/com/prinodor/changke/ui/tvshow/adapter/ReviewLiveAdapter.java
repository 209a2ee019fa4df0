/*
 * Shows RoomMvInfo replay entries in a RecyclerView, using ReviewLiveHolder rows. The adapter
 * keeps its own list, which setItems refills. onCreateViewHolder and onBindViewHolder pass on to
 * createHolder and bindHolder. Only a tap on the cover image reports an entry, and it hands that
 * entry's RoomMvInfo to the ItemClickListener.
 */
package com.prinodor.changke.ui.tvshow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinodor.changke.network.protocol.model.RoomMvInfo;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

public class ReviewLiveAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Holds a copy of the entries from the last setItems call. It starts empty, so getItemCount
     * returns 0 until the first set.
     */
    private List<RoomMvInfo> items;

    public ItemClickListener itemClickListener;


    public ReviewLiveAdapter(Context context) {
        this.context = context;
        items=new ArrayList<>();
    }

    public ReviewLiveHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params. RecyclerView adds the row to the parent itself.
        View view=LayoutInflater.from(context).inflate(R.layout.item_live_review,parent,false);
        return new ReviewLiveHolder(view);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener=listener;
    }

    public void bindHolder(ReviewLiveHolder holder, int position) {
        // info is final, so the click listener captures the entry object itself rather than its
        // position.
        final RoomMvInfo info=items.get(position);
        ImageUtil.loadIconByUrl(context,info.getPicUrl(),holder.coverIv,R.drawable.mv_placeholder);
        holder.titleTv.setText(info.getMvName());
        // Concatenating with an empty string turns liveTime into text for setText, with no
        // formatting.
        holder.timeTv.setText(""+info.getLiveTime());
        holder.coverIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onItemClick(info);
                }
            }
        });
    }

    public void setItems(List<RoomMvInfo> infoList){
        // A null list leaves the current items unchanged. Otherwise the contents are replaced by a
        // copy, so later changes to the caller's list don't show until setItems is called again.
        // notifyDataSetChanged then redraws all rows.
        if (infoList==null||items==null) return;
        items.clear();
        items.addAll(infoList);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ReviewLiveHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }


    public interface ItemClickListener{
        void onItemClick(RoomMvInfo info);
    }
}
