/*
 * Contract for one row kind in a delegating RecyclerView adapter: isForViewType claims a position,
 * createViewHolder inflates its row, and bindViewHolder fills it from the list.
 */
package com.prinodor.changke.ui.person.kefu.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 添加 ViewType Item Render 的代理类
 */

public interface AdapterDelegate<T> {
     @NonNull
     RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup);

     void bindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder viewHolder);

     boolean isForViewType(@NonNull T items, int position);
 }
