package com.prinodor.changke.ui.person.kefu.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the AdapterDelegates of one adapter. A delegate's view type is its index here, so the
 * order of addDelegate calls fixes the view types.
 */
public class DelegateManager<T> {

    private List<AdapterDelegate<T>> delegates = new ArrayList<>();

    public DelegateManager<T> addDelegate(@NonNull AdapterDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    /**
     * The first delegate that claims the item decides the view type.
     */
    public int getItemViewType(@NonNull T items, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(items, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No AdapterDelegate for the item at position " + position);
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.get(viewType).createViewHolder(parent);
    }

    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        delegates.get(viewHolder.getItemViewType()).bindViewHolder(items, position, viewHolder);
    }
}
