package com.prinodor.changke.ui.person.notic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the notice pages: keeps the items and hands row clicks to one
 * OnItemClickListener. Subclasses create and bind their holders and set clickListener on the
 * rows. (tvshow.recycler.BaseAdapter is the header/footer variant with a Context and
 * CommonViewHolder rows; these adapters use neither.)
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter {

    private List<Object> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Set on each row by the subclasses; forwards the clicked row to the listener.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view);
            }
        }
    };

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Replaces all items; a null list empties the adapter.
     */
    public void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<?> list) {
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
