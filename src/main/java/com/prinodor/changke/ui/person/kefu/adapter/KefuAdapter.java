/*
 * RecyclerView adapter for a chat-style list of mixed message objects. The item count comes from
 * the list itself. View type lookup, holder creation and binding are all forwarded to a
 * DelegateManager that holds two delegates.
 */
package com.prinodor.changke.ui.person.kefu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.prinodor.changke.ui.person.kefu.delegate.GeckoTalkDelegate;
import com.prinodor.changke.ui.person.kefu.delegate.UserTalkDelegate;

import java.util.List;

public class KefuAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so the caller's later changes to this list show up after a
     * notify call.
     */
    private List<Object> items;
    private DelegateManager<List<Object>> delegateManager;

    public KefuAdapter(Activity activity, List<Object> items) {
        this.items = items;
        this.delegateManager = new DelegateManager<List<Object>>();
        // GeckoTalkDelegate claims ExtraMessage items and UserTalkDelegate claims OpinionMessage
        // items; an item of any other class is claimed by neither of them.
        this.delegateManager.addDelegate(new GeckoTalkDelegate(activity));
        this.delegateManager.addDelegate(new UserTalkDelegate(activity));
    }

    public int getItemCount() {
        return this.items.size();
    }

    public int getItemViewType(int position) {
        return this.delegateManager.getItemViewType(this.items, position);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.delegateManager.onBindViewHolder(this.items, position, viewHolder);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.delegateManager.onCreateViewHolder(viewGroup, viewType);
    }
}
