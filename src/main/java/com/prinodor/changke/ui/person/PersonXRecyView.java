/*
 * Measures itself with an AT_MOST height far larger than any screen, so it takes the full height
 * of all its items, as a list placed inside another scrolling container needs.
 */
package com.prinodor.changke.ui.person;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PersonXRecyView extends XRecyclerView {
    public PersonXRecyView(Context context) {
        super(context);
    }

    public PersonXRecyView(Context context, AttributeSet mAttrs) {
        super(context, mAttrs);
    }

    public PersonXRecyView(Context context, AttributeSet mAttrs, int defStyle) {
        super(context, mAttrs, defStyle);
    }
    private void setParentScrollAble(boolean flag) {
        this.getParent().requestDisallowInterceptTouchEvent(!flag);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
