/*
 * Holds RankingMVData items for the two-column music grid and binds each one into a
 * MusicItemViewHolder. setData replaces and addData appends, and both then refresh the whole list.
 * bindHolder sets mirrored margins by column, stores the item as the view tag under item_data_key,
 * and attaches the shared click listener that reads that tag back.
 */
package com.prinodor.changke.ui.person.media.music.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinodor.changke.network.protocol.model.RankingMVData;
import com.prinodor.changke.ui.holder.MusicItemViewHolder;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

public class MusiclistAdapter extends RecyclerView.Adapter<MusicItemViewHolder> {

    private Context context;

    private List<RankingMVData> items;

    private View.OnClickListener clickListener;

    public MusiclistAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        // Starting with an empty list keeps getItemCount at 0 until data arrives.
        this.items = new ArrayList<>();
    }

    public MusicItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MusicItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_music_layout, parent, false));
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void bindHolder(MusicItemViewHolder holder, int position) {
        float margin = 10.0f;
        // With two columns, the position's parity gives its column: position 4 gives 0 (left, 10dp
        // then 5dp) and position 5 gives 1 (right, 5dp then 10dp).
        int value = position % 2;
        if (value == 0) {
            holder.setMargins(DensityUtils.dp2px(context, margin), DensityUtils.dp2px(context, 5.0f));
        } else {
            holder.setMargins(DensityUtils.dp2px(context, 5.0f), DensityUtils.dp2px(context, margin));
        }
        holder.bindRanking(items.get(position));
        // MusiclistFragment.onClick reads this tag back to find which item was tapped.
        holder.itemView.setTag(R.id.item_data_key, items.get(position));
        holder.itemView.setOnClickListener(clickListener);

        // Positions 0 and 1 form the top row of the two-column grid, and only those get showEmpty
        // with 10dp.
        if (position == 0 || position == 1) {
            holder.showEmpty(DensityUtils.dp2px(context, margin));
        }
    }

    /**
     * The raw list must hold RankingMVData, because items is typed that way and bindHolder passes
     * its entries to bindRanking.
     */
    public void setData(List dataList) {
        items.clear();
        items.addAll(dataList);
        notifyDataSetChanged();
    }

    public void addData(List dataList) {
        items.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MusicItemViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public MusicItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
