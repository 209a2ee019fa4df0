/*
 * Keeps the item list for an AbsAdapter and maps adapter positions onto it, with the optional
 * header at position 0 and the footer right after the last item. Subclasses supply getItemType for
 * item rows, while the final getItemViewType fixes the header and footer types. The list is
 * replaced with setItems, extended with addItems, and added to or changed with addItem, updateItem
 * and refreshItem, each of which notifies the RecyclerView.
 */
package com.prinodor.changke.ui.tvshow.recycler;

import android.content.Context;
import android.view.View;

import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:适配器封装
 */
public abstract class BaseAdapter<M, VH extends CommonViewHolder> extends AbsAdapter<M, VH> {
    /**
     * Holds only the items, never the header or footer.
     */
    private List<M> items; // 数据源
    protected Context adapterContext;
    protected OnItemClickListener itemClickListener;

    public BaseAdapter(Context context) {
        super(context);
        this.adapterContext = context;
        items = new ArrayList<>();
    }

    /**
     * 条目点击监听事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public final int getItemViewType(int position) {
        // 头部消息
        if (headerView != null && position == 0) return 1024;
        // 尾部消息
        if (footerView != null && position == items.size() + getHeaderCount()) {
            return 1025;
        }

        return getItemType(position);
    }

    /**
     * 普通条目的具体类型
     */
    public abstract int getItemType(int position);

    @Override
    public int getItemCount() {
        // Item count plus 0, 1 or 2 for the header and footer.
        return items.size() + getExtraCount();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes when it moves.
        return position;
    }


    public boolean setItems(List<M> list) {
        items.clear();

        // Returns whether any item was added.
        boolean rsl = items.addAll(list);
        LogUtils.d("list=" + items);
        if (rsl) this.notifyDataSetChanged();
        return rsl;
    }

    public void addItem(M item) {
        // New items go to the front of the list, just below the header if there is one.
        items.add(0, item);
        if (getHeaderCount() == 0) {
            notifyItemInserted(0);
        } else {
            notifyItemInserted(getHeaderCount());
        }
        this.notifyDataSetChanged();
    }

    public M getItem(int i) {
        // Returns null for the header and for the footer position and beyond. Example: with a
        // header, getItem(1) is items.get(0).
        if ((headerView != null && i == 0) || i >= items.size() + getHeaderCount())
            return null;
        return headerView == null ? items.get(i) : items.get(i - 1);
    }

    public void updateItem(M item) {
        // Found by equals, so the new item takes the slot of the first equal item; nothing happens
        // if none matches.
        int index = items.indexOf(item);
        if (index >= 0) {
            items.set(index, item);
            if (headerView == null) {
                LogUtils.d("change.1.index=" + index);
                this.notifyItemChanged(index+1);
            } else {
                LogUtils.d("change.2.index=" + (index+1));
                this.notifyItemChanged(index+1+1);
            }
        }
    }

    public boolean addItems(List<M> list) {
        // Appends after the current items; an empty list changes nothing and notifies nothing.
        boolean rsl = items.addAll(list);
        if (rsl) this.notifyDataSetChanged();
        return rsl;
    }

    public void refreshItem(M item) {
        // Found by equals, like updateItem; nothing happens if no item matches.
        int index = items.indexOf(item);
        if (index >= 0) {
            items.set(index, item);

            if (headerView == null) {
                LogUtils.d("change.1.index=" + (index + 1 + 1));
                this.notifyItemChanged(index + 1 + 1);
            } else {
                LogUtils.d("change.2.index=" + (index + 1 + 1 + 1));
                this.notifyItemChanged(index + 1 + 1 + 1);
            }
        }
    }
}
