/*
 * ViewHolder for the adapters in this package. It is built either by inflating a layout into the
 * parent without attaching it, or from an existing view such as a header or footer.
 */
package com.prinodor.changke.ui.tvshow.recycler;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Description:封装viewHolder
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views = new SparseArray<>(); // 相当于hashMap

    public CommonViewHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));

    }

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
