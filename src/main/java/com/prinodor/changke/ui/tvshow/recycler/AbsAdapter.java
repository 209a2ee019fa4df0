/*
 * Base RecyclerView adapter that reserves view type 1024 for an optional header and 1025 for an
 * optional footer. onCreateViewHolder and onBindViewHolder route through dispatchCreate and
 * dispatchBind. These wrap the stored header or footer view in a plain CommonViewHolder and hand
 * every other type to the subclass's createItem and bindItem. When span lookup is enabled and the
 * list uses a grid, header and footer rows take the whole width.
 */
package com.prinodor.changke.ui.tvshow.recycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description:底层适配器，支持grid样式添加Header与Footer
 */
public abstract class AbsAdapter<M, VH extends CommonViewHolder> extends RecyclerView.Adapter {
    protected Context context;
    protected View headerView;
    protected View footerView;
    /**
     * Read only when the adapter is attached to a RecyclerView; changing it afterwards has no
     * effect until the next attach.
     */
    private boolean spanLookupEnabled = false; // span大小查询器开关，默认关

    public AbsAdapter(Context context) {
        this.context = context;
    }

    /**
     * 绑定viewHolder的数据
     */
    public abstract void bindItem(VH holder, int position);

    /**
     * Header and footer holders are never bound and show their views as given. position is passed
     * through unchanged, so bindItem receives the adapter position, which counts any header.
     */
    public final void dispatchBind(CommonViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1024:
            case 1025:
                break;
            default:
                bindItem((VH) holder, position);
                break;
        }
    }

    public abstract VH createItem(ViewGroup parent, int viewType);

    /**
     * Header and footer holders wrap headerView and footerView directly, so no layout is inflated
     * for them.
     */
    public final CommonViewHolder dispatchCreate(ViewGroup parent, int viewType) {
        if (viewType == 1024) {
            return new CommonViewHolder(headerView);
        }
        if (viewType == 1025) {
            return new CommonViewHolder(footerView);
        }
        return createItem(parent, viewType);
    }

    /**
     * Header与footer项的数量，为0到2
     */
    public int getExtraCount() {
        // Example: with both a header and a footer set this gives 2, and with only a footer it
        // gives 1.
        int count = 0;
        count += getHeaderCount();
        if (footerView != null) count++;
        return count;
    }

    /**
     * Header的数量，为0或1
     */
    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup is installed at attach time, so the GridLayoutManager must already be set on
        // the RecyclerView by then.
        if (spanLookupEnabled) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Header and footer each take the full row width.
                        return (getItemViewType(position) == 1024 || getItemViewType(position) == 1025)
                                ? gridLayoutManager.getSpanCount() : 1;
                    }
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // dispatchCreate builds every holder, so this cast holds.
        CommonViewHolder vh = (CommonViewHolder) holder;
        dispatchBind(vh, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return dispatchCreate(parent, viewType);
    }
}
