/*
 * Puts the divider's height below every item of a vertically laid out list except the last.
 * Drawing, including insetStart, is inherited from DividerDecoration's vertical path.
 */
package com.prinodor.changke.ui.tvshow.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class HorizontalDividerDecoration extends DividerDecoration {
    public HorizontalDividerDecoration(Context context) {
        super(context, LinearLayoutManager.VERTICAL);
    }

    public HorizontalDividerDecoration(Context context, @DrawableRes int divider) {
        super(context, LinearLayoutManager.VERTICAL, divider);
    }

    public HorizontalDividerDecoration(Context context, @DrawableRes int divider , int insetStart) {
        super(context, LinearLayoutManager.VERTICAL, divider,insetStart);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int itemCount = parent.getAdapter().getItemCount();
        // itemCount now holds the last position.
        itemCount--;
        // With a 2px divider and 5 items, position 4 gets
        // nothing, and the rest get 2 below.
        if (itemPosition == 0) {
            // With a single item, position 0 is also the last and gets no space.
            outRect.set(0, 0, 0, itemCount == 0 ? 0 : divider.getIntrinsicHeight());
        } else if (itemPosition == itemCount) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }
}
