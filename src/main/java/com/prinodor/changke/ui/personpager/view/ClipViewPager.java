/*
 * Lets a tap on a partly visible neighbouring page select that page, while swipes still work as
 * usual. dispatchTouchEvent records where the press started. On release it treats a movement of at
 * most 5 pixels on both axes as a tap. findTouchedView then matches the raw screen point against
 * each child's on-screen box, adjusted by where that child sits relative to the current item, and
 * the child's Integer tag gives the page to select. Every child must carry its page position as an
 * Integer tag.
 */
package com.prinodor.changke.ui.personpager.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ClipViewPager extends ViewPager {

	/**
	 * Press coordinates in view space, kept from ACTION_DOWN until ACTION_UP of the same gesture.
	 */
	private float downX;
	private float downY;

	public ClipViewPager(Context context) {
		super(context);
	}

	public ClipViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// 获取按下时的坐标
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {

			float upx = ev.getX();
			float upy = ev.getY();

			// A move beyond 5 pixels on either axis, e.g. 12 pixels horizontally, counts as a
			// swipe and is left to the pager alone.
			if (Math.abs(upx - downX) > 5 ||
					Math.abs(upy - downY) > 5) {
				return super.dispatchTouchEvent(ev);
			}

			View touchedView = findTouchedView(ev);

			if (touchedView != null) {

				int position = (Integer) touchedView.getTag();

				if (getCurrentItem() != position) {
					setCurrentItem(position);
				}
			}
		}

		// The event always reaches the pager too, so a tap still gets its normal handling after
		// the page change.
		return super.dispatchTouchEvent(ev);

	}

	/** 根据手动的坐标获取点击的view */
	private View findTouchedView(MotionEvent ev) {
		View touchView = null;

		int childCount = this.getChildCount();
		int currentIndex = getCurrentItem();

		int[] location = new int[2];
		// Children are checked in child order, and the first box that contains the point wins.
		for (int i = 0; i < childCount; i++) {
			touchView = this.getChildAt(i);

			int index = (Integer) touchView.getTag();

			touchView.getLocationOnScreen(location);

			// 获取当前view在屏幕坐标的位置
			int leftBound = location[0];
			int topBound = location[1];
			int rightBound = location[0] + touchView.getWidth();
			int bottomBound = location[1] + touchView.getHeight();

			// Pages left of the current one have both bounds moved left by width × 0.100000024 ×
			// 0.5, about 10 pixels for a 200-pixel page; the Math.abs(0F) terms add zero.
			if (index < currentIndex) {
				// 当前位置的左边
				rightBound = (int) (rightBound - (touchView.getWidth() * 0.100000024F * 0.5 + touchView.getWidth() * Math.abs(0F) * 0.5));
				leftBound = (int) (leftBound - (touchView.getWidth() * 0.100000024F * 0.5 + touchView.getWidth() * Math.abs(0F) * 0.5));
			}
			else if (index == currentIndex) {
				// 当前位置
				leftBound = (int) (leftBound + touchView.getWidth() * Math.abs(0F));
			}
			else if (index > currentIndex) {
				// 当前位置的右边
				rightBound = (int) (rightBound - touchView.getWidth() * Math.abs(0F) * 0.5);
				leftBound = (int) (leftBound - touchView.getWidth() * Math.abs(0F) * 0.5);
			}

			// 获取触摸点的屏幕坐标
			float x = ev.getRawX();
			float y = ev.getRawY();

			// The comparisons are strict, so a touch exactly on a bound matches no page.
			if (x > leftBound && x < rightBound && y > topBound && y < bottomBound) {
				// 判断按下的坐标是否在当前空间内
				return touchView;
			}
		}

		return null;
	}

}
