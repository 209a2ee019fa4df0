/*
 * RecyclerView adapter that shows a list of RechargeDetail records, one GoldRecordViewHolder per
 * row inflated from item_gold_record. The untyped adapter overrides delegate to typed helpers that
 * cast the holder, so every holder this adapter handles must be a GoldRecordViewHolder.
 */
package com.prinodor.changke.ui.person.gold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinodor.changke.network.protocol.model.RechargeDetail;
import com.prinodor.xingle.R;

import java.util.List;

public class GoldRecordAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference as passed in, so later changes to the caller's list show after a notify
     * call; it must not be null, since getItemCount calls size on it.
     */
    private List<RechargeDetail> items = null;

    private Context context;

    private View.OnClickListener clickListener;

    public GoldRecordAdapter(List<RechargeDetail> items, Context context, View.OnClickListener clickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
    }

    public GoldRecordViewHolder createRecordViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params, while RecyclerView itself attaches the view.
        return new GoldRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gold_record, parent, false));
    }

    public void bindViewHolder(GoldRecordViewHolder holder, int position) {
        holder.bindDetail(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only GoldRecordViewHolder instances.
        bindViewHolder((GoldRecordViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecordViewHolder(parent,viewType);
    }
}
