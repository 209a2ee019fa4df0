/*
 * Spaces grid items by giving each one offsets derived from the divider drawable's intrinsic width
 * and height. getItemOffsets reads the span count and the adapter's item count, then uses the
 * column and row tests to decide which sides get space. The tests work from the adapter position
 * alone, so they treat every item as filling exactly one cell. Only offsets are changed here;
 * drawing is inherited from DividerDecoration.
 */
package com.prinodor.changke.ui.tvshow.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class GridDividerDecoration extends DividerDecoration {
    public GridDividerDecoration(Context context, int orientation, @DrawableRes int divider) {
        super(context, orientation, divider);
    }

    /**
     * 获取spanCount，类型整理（Grid || StaggeredGrid）
     */
    private int getSpanCount(RecyclerView parent) {
        // Any other layout manager keeps 1, so each item counts as its own row.
        int spanCount = 1;
        // 列数
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        return spanCount;
    }


    /**
     * 是否是最后一列
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // In a grid, position p is in the last column when p + 1 is a multiple of spanCount; with
        // 3 columns that is positions 2, 5 and 8.
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
                {
                    return true;
                }
            } else {
                // Rounds the count down to a multiple of spanCount. Example: 10 items in 3 spans
                // gives 9, so only position 9 counts as last.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)
                    return true;
            }
        }
        return false;
    }

    /**
     * 是否是第一列
     */
    private boolean isFirstColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Example: with 3 columns, positions 0, 3 and 6 are first. With spanCount 1, (pos + 1)
            // % 1 is never 1, so no item is first.
            if ((pos + 1) % spanCount == 1) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 1)
                {
                    return true;
                }
            } else {
                // In a horizontal staggered grid, the first spanCount items make up the first
                // column.
                if (pos < spanCount)
                    return true;
            }
        }
        return false;
    }

    /**
     * 是否是最后一行
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Rounds the count down to full rows. Example: 7 items in 3 columns gives 6, so only
            // position 6 is in the last row.
            childCount = childCount - childCount % spanCount;
            if (pos >= childCount)
            // 如果是最后一行，则不需要绘制底部
            {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                // 如果是最后一行，则不需要绘制底部
                if (pos >= childCount)
                    return true;
            } else
            // StaggeredGridLayoutManager 且横向滚动
            {
                // 如果是最后一行，则不需要绘制底部
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            // A plain linear list has one item per row, so only the final position counts.
            if (pos == (childCount - 1))
                return true;
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        // The count includes any header or footer that the adapter reports.
        int childCount = parent.getAdapter().getItemCount();
        // In the vertical case every item gets the divider's height below it, whatever its row.
        if (orientation == LinearLayoutManager.VERTICAL) {
            // With a divider width of 10, the first column gets 5 left and 10 right, and the last
            // column gets 10 left and 5 right. Middle columns get 5 left and 10 right.
            if (isFirstColumn(parent, itemPosition, spanCount, childCount))
            {
                outRect.set(this.divider.getIntrinsicWidth() / 2, 0, this.divider.getIntrinsicWidth(), this.divider.getIntrinsicHeight());
            } else if (isLastColumn(parent, itemPosition, spanCount,
                    childCount))
            {
                outRect.set(this.divider.getIntrinsicWidth(), 0, this.divider.getIntrinsicWidth() / 2, this.divider.getIntrinsicHeight());
            } else {
                outRect.set(this.divider.getIntrinsicWidth() / 2, 0, this.divider.getIntrinsicWidth(), this.divider.getIntrinsicHeight());
            }
        } else {
            // 如果是最后一列，则不需要绘制右边
            if (isLastColumn(parent, itemPosition, spanCount, childCount)) {
                outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
            } else if (isLastRow(parent, itemPosition, spanCount, childCount))
            // 如果是最后一行，则不需要绘制底部
            {
                outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
            } else {
                outRect.set(0, 0, this.divider.getIntrinsicWidth(), this.divider.getIntrinsicHeight());
            }
        }
    }
}
