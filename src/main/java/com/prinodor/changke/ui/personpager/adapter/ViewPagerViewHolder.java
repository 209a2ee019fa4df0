/*
 * A LinearLayout that inflates a fixed row layout into itself and binds five child views to its
 * fields. All three constructors end in bindViews, so the children and fields are ready however
 * the view is created, from code or from XML attributes.
 */
package com.prinodor.changke.ui.personpager.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.ui.personpager.view.RoundImageView;
import com.prinodor.xingle.R;

/**
 * 主要作用是为了从给定的资源文件中加载视图布局。
 */
public class ViewPagerViewHolder extends LinearLayout {
    @BindView(R.id.item_iv) RoundImageView item_iv;
    @BindView(R.id.item_iv_2) ImageView item_iv_2;
    @BindView(R.id.item_name_tv) TextView item_name_tv;
    @BindView(R.id.item_name_tv_2) TextView item_name_tv_2;
    @BindView(R.id.item_count_tv) TextView item_count_tv;

    public ViewPagerViewHolder(Context context) {
        super(context);
        bindViews();
    }

    public ViewPagerViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    public ViewPagerViewHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews();
    }

    /**
     * Inflation must come first, because ButterKnife.bind looks up the ids among the children that
     * inflate has just attached to this layout; binding before it would find none.
     */
    private void bindViews() {
        inflate(getContext(), R.layout.item_home_mv_relest_layout, this);
        ButterKnife.bind(this);
    }
}
