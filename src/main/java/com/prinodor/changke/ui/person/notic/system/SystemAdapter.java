/*
 * Inflates one row layout per item and binds each SysMsgInfo into a SystemViewHolder. Each row is
 * tagged with its data under item_data_key so the click listener from BaseListAdapter can read it.
 */
package com.prinodor.changke.ui.person.notic.system;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prinodor.changke.network.protocol.model.SysMsgInfo;
import com.prinodor.changke.ui.person.notic.BaseListAdapter;
import com.prinodor.xingle.R;

public class SystemAdapter extends BaseListAdapter {

    public SystemViewHolder createItemHolder(ViewGroup parent, final int viewType) {
        return new SystemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_message_system_item_layout, parent, false));
    }

    public void bindItem(SystemViewHolder holder, int position) {
        final SysMsgInfo info = (SysMsgInfo) getItem(position);
        holder.bind(info);
        // The tag is reset on every bind, so a recycled row always reports the item it now shows,
        // not the one it showed before.
        holder.itemView.setTag(R.id.item_data_key, info);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates a SystemViewHolder for every viewType.
        bindItem((SystemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
