/*
 * Draws one dot per page of a ViewPager and highlights the dot of the selected page. setViewPager
 * must be called after the pager has its adapter. It reads the page count and current item once,
 * registers this view as the page-change listener and builds the dots. After that, onPageSelected
 * only swaps drawables through setCurrent, and the page count is not refreshed if the adapter
 * later changes.
 */
package com.prinodor.changke.ui.personpager.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prinodor.xingle.R;

public class IndicatorLineLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

	private int currentPage;//当前页
	private int pageCount;//总页数
	private LinearLayout indicatorContainer;
	private Context context;


	public IndicatorLineLayout(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public IndicatorLineLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public IndicatorLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	/**
	 * 创建ViewPager指示器
	 */
	private void rebuildIndicators() {
		// Clearing first makes a repeated setViewPager call rebuild the row instead of appending
		// to it.
		indicatorContainer.removeAllViews();
		for (int i = 0; i < pageCount; i++) {
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			ImageView icon = new ImageView(context);

			if (i == currentPage ) {
				icon.setImageResource(R.drawable.indicator_banner_focus);
			}
			else {
				icon.setImageResource(R.drawable.indicator_banner_normal);
			}

			// Every dot but the first gets a 10-pixel left margin; with 3 pages and current page
			// 1, the row reads normal, focus, normal.
			if (i > 0) {
				lp.setMargins(10, 0, 0, 0);
			}

			indicatorContainer.addView(icon, lp);
		}
	}

	/**
	 * 设置当前大图索引位置
	 */
	private void setCurrent(int position) {
		for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
			ImageView item = (ImageView) indicatorContainer.getChildAt(i);
			item.setImageResource(R.drawable.indicator_banner_normal);
		}
		((ImageView) indicatorContainer.getChildAt(position)).setImageResource(R.drawable.indicator_banner_focus);
	}

	/**
	 * 初始化导航控件
	 * 
	 */
	public void initView() {
		// With this view as root, inflate attaches the layout's views here and returns the root,
		// so indicatorContainer is this layout itself.
		indicatorContainer = (LinearLayout) inflate(getContext(), R.layout.indicator, this);
		indicatorContainer.setGravity(Gravity.CENTER);
	}

	/**
	 * 关联量点要关联的viewpager
	 */
	public void setViewPager(ViewPager vp) {
		if (vp != null) {
			PagerAdapter vpAdapate = vp.getAdapter();
			if (vpAdapate != null) {
				pageCount = vpAdapate.getCount();
			}
			else {
				throw new RuntimeException("请看使用说明");
			}
			// This setter keeps a single listener, so it replaces any listener the pager had
			// before.
			vp.setOnPageChangeListener(this);
			currentPage = vp.getCurrentItem();// 获取当前页
			rebuildIndicators();// 初始化指示器
		}
	}

	public void onPageScrollStateChanged(int position) {

	}

	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	/**
	 * position为当前视图停止时对应的大图index,切换时修改导航控件的位置
	 */
	public void onPageSelected(int position) {
		currentPage = position;
		setCurrent(currentPage);
	}


}
