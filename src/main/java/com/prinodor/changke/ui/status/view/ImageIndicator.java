/*
 * Draws one circle for each page of the attached pager's adapter, in a row centred across the
 * view's width. It follows the pager by registering itself as the pager's page-change listener.
 * The current index is kept locally: it is read from the pager on attach and updated on each page
 * selection or setCurrentItem call. The dot at that index is drawn filled and the others as
 * outlines.
 */
package com.prinodor.changke.ui.status.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a picture pager; the dot of the current page is filled.
 */
public class ImageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentItem;
    private float radius;

    public ImageIndicator(Context context) {
        this(context, null);
    }

    public ImageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // A radius of 3dp also sets the layout: the height measures to 4 radii and the dots sit 4
        // radii apart, centre to centre.
        radius = 3 * density;
        fillPaint.setColor(0xFFFFFFFF);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(0x99FFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
    }

    public void setViewPager(ViewPager pager) {
        // Unregisters from the previous pager, so a re-attached indicator does not follow two
        // pagers.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            currentItem = viewPager.getCurrentItem();
        }
        invalidate();
    }

    /**
     * Moves the pager as well; if the page changes, its onPageSelected callback sets the same
     * index again.
     */
    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        currentItem = item;
        invalidate();
    }

    private int getCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        // With no pager or no adapter the count is 0 and onDraw draws nothing. The count is read
        // on every draw, so added pages appear after the next invalidate.
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // resolveSize keeps 4 radii (12dp) unless the parent's spec fixes or caps the height; the
        // width takes the spec size in any mode.
        int height = resolveSize((int) (radius * 4), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float gap = radius * 4;
        // Centres the row. For example, 3 pages at density 2 give radius 6 and gap 24, so in a
        // 200px view the first dot is at (200-48)/2 = 76, then 100 and 124.
        float startX = (getWidth() - gap * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * gap, cy, radius, i == currentItem ? fillPaint : strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
