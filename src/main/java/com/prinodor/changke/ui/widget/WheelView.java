/*
 * Draws a vertical list of strings around a selected index, shifted by a drag offset in pixels.
 * centreIndex derives the item in the centre row from selected and offset. Dragging changes only
 * offset; release folds it into selected and resets it to zero. The listener hears onSelecting as
 * the centre item changes during a drag, and onSelected on every release.
 */
package com.prinodor.changke.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items (province, city, star sign). Dragging moves the items; on release
 * the item nearest the centre row is selected.
 */
public class WheelView extends View {

    /**
     * Number of rows the measured height holds.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the committed item; it is kept within the list when data changes.
     */
    private int selected = 0;
    /**
     * Row height, 2.5 times the 16 sp text size.
     */
    private float itemHeight;
    /**
     * Positive when the items are dragged down, which brings earlier items to the centre.
     */
    private float offset = 0;
    private float lastY;
    private OnWheelSelectListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1f, textSize / 16f));
        itemHeight = textSize * 2.5f;
    }

    public void setData(List<String> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // A shorter list pulls the selection to its last item. An empty list leaves it at 0, where
        // getSelectedText gives "".
        if (selected >= items.size()) {
            selected = Math.max(0, items.size() - 1);
        }
        offset = 0;
        invalidate();
    }

    /**
     * Selects the item at index without notifying the listener.
     */
    public void setDefault(int index) {
        if (index >= 0 && index < items.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    public String getSelectedText() {
        if (selected >= 0 && selected < items.size()) {
            return items.get(selected);
        }
        return "";
    }

    public int getListSize() {
        return items.size();
    }

    public void setOnSelectListener(OnWheelSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Five rows tall, unless the parent limits or fixes the height.
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Index the centre row shows for the current drag offset.
     */
    private int centreIndex() {
        // Each full row of drag moves the centre by one item: with 100 px rows, selected 3 and
        // offset 160 round to 2 rows, giving index 1. With no items the result is -1.
        int index = selected - Math.round(offset / itemHeight);
        if (index < 0) {
            index = 0;
        }
        if (index > items.size() - 1) {
            index = items.size() - 1;
        }
        return index;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int before = centreIndex();
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Not past the first and last items.
                float maxOffset = selected * itemHeight;
                float minOffset = -(items.size() - 1 - selected) * itemHeight;
                offset = Math.max(minOffset, Math.min(maxOffset, offset));
                int now = centreIndex();
                // Fires only when the centre item changes, not on every move.
                if (now != before && listener != null) {
                    listener.onSelecting(now, items.get(now));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = centreIndex();
                offset = 0;
                invalidate();
                // Fires on each release, even when the item is unchanged.
                if (listener != null) {
                    listener.onSelected(selected, items.get(selected));
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centreY = getHeight() / 2f;
        float centreX = getWidth() / 2f;
        canvas.drawLine(0, centreY - itemHeight / 2, getWidth(), centreY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centreY + itemHeight / 2, getWidth(), centreY + itemHeight / 2, linePaint);
        int current = centreIndex();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // This shift puts the text's vertical middle on y, rather than its baseline.
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = 0; i < items.size(); i++) {
            // Row i sits (i - selected) rows from the centre, plus the drag offset.
            float y = centreY + (i - selected) * itemHeight + offset;
            // Rows more than one row off screen are skipped.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(i == current ? Color.BLACK : Color.GRAY);
            canvas.drawText(items.get(i), centreX, y + baseline, paint);
        }
    }

    public interface OnWheelSelectListener {
        void onSelected(int position, String text);

        void onSelecting(int position, String text);
    }
}
