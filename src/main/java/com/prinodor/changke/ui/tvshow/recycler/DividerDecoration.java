/*
 * Draws a drawable as a divider between RecyclerView children and reserves space for it. The
 * orientation given at construction decides both steps. Vertical lists get the drawable's height
 * below each item and a line under each child, while other orientations get space to the right and
 * a line beside each child. insetStart shortens vertical lines at both ends.
 */
package com.prinodor.changke.ui.tvshow.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.prinodor.xingle.R;

/**
 * Description:封装divider，属性+初始化
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Compared with LinearLayoutManager.VERTICAL; any other value is handled as horizontal.
     */
    int orientation;
    Drawable divider;
    boolean drawFromEdge;
    private int left;
    private int right;
    private int insetStart;

    public DividerDecoration(Context context, int orientation) {
        divider = context.getResources().getDrawable(R.drawable.base_divider);
        this.orientation = orientation;
    }

    public DividerDecoration(Context context, int orientation, @DrawableRes int id) {
        divider = context.getResources().getDrawable(id);
        // Falls back to base_divider if the resource yields no drawable.
        if (null == divider) divider = context.getResources().getDrawable(R.drawable.base_divider);
        this.orientation = orientation;
    }

    public DividerDecoration(Context context, int orientation, @DrawableRes int id, int insetStart) {
        this.insetStart = insetStart;
        divider = context.getResources().getDrawable(id);
        if (null == divider) divider = context.getResources().getDrawable(R.drawable.base_divider);
        this.orientation = orientation;
    }


    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // With an inset, the last child on screen gets no line.
        final int childCount = insetStart == 0 ? parent.getChildCount() : parent
                .getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The line starts at the child's bottom margin edge and follows its translation, so it
            // moves with animated items.
            final int top = child.getBottom() + params.bottomMargin
                    + Math.round(ViewCompat.getTranslationY(child));
            final int bottom = top + divider.getIntrinsicHeight();
            // Example: with no padding, a width of 1080 and insetStart 32, the line spans x 32 to
            // 1048.
            divider.setBounds(insetStart + left, top, right - insetStart, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            if (drawFromEdge) {
                left = insetStart;
                right = insetStart;

                Log.d("", "drawHorizontal-1-" + insetStart);
            } else {
                // Starts at the child's right margin edge, shifted by its horizontal translation.
                left = child.getRight() + params.rightMargin
                        + Math.round(ViewCompat.getTranslationX(child));

                right = left + divider.getIntrinsicHeight();
            }

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only bottom space is reserved; the gap above an item comes from the item before it.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

}
