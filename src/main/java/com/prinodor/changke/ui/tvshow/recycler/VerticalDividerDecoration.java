/*
 * Puts space to the right of every item of a horizontally laid out list except the last, and draws
 * lines through DividerDecoration's horizontal path.
 */
package com.prinodor.changke.ui.tvshow.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class VerticalDividerDecoration extends DividerDecoration {
    public VerticalDividerDecoration(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL);
    }

    public VerticalDividerDecoration(Context context, @DrawableRes int divider) {
        super(context, LinearLayoutManager.HORIZONTAL, divider);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The last adapter position gets no space, so nothing trails the final item.
        if (itemPosition == parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, divider.getIntrinsicHeight(), 0);
        }
    }
}
