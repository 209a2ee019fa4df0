/*
 * Binds a list of items to rows that all use one layout: getView gets a ViewHolder from
 * ViewHolder.obtain with the convertView, parent, layout id and position, hands it and the item to
 * the subclass's convert, and returns the holder's root view. The list is kept by reference, not
 * copied, so count and items follow the caller's list.
 */
package com.prinodor.changke.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
        this.mItemLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as id, so ids follow row order, not the item.
        return position;
    }

    private ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.obtain(mContext, convertView, parent, mItemLayoutId, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder = getViewHolder(position, convertView, parent);
        convert(viewHolder, getItem(position));
        return viewHolder.getRootView();
    }

    public abstract void convert(ViewHolder holder, T item);

}
