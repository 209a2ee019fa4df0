package com.prinodor.changke.ui.status.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of zoomable pictures. Multi-touch zoom on a page can hand the pager pointer indices it no
 * longer tracks; such events are dropped instead of crashing.
 */
public class MyImageViewpager extends ViewPager {

    public MyImageViewpager(Context context) {
        super(context);
    }

    public MyImageViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
