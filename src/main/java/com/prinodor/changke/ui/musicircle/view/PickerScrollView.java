/*
 * Holds the comments in items and the middle row's index in selected; offset, between 0 and
 * rowHeight, shifts every row upward while a roll is under way. setData and setSelected stop a
 * running roll before changing state, then invalidate, and onDraw rebuilds the visible rows from
 * these three values each time. Measuring asks for three rows of height and takes the width it is
 * given.
 */
package com.prinodor.changke.ui.musicircle.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.prinodor.changke.network.protocol.musicirle.TopicCommentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment ticker of the topic header: the selected comment in the middle row, its neighbours
 * faded above and below; scrollToNext rolls up to the next comment and wraps to the first.
 */
public class PickerScrollView extends View {

    private static final int VISIBLE_ROWS = 3;

    private final List<TopicCommentInfo> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected = 0;
    private float rowHeight;
    private float offset = 0;
    private ValueAnimator animator;

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.LEFT);
        // Rows are 1.8 times the text size; at 13sp with a scaled density of 2 that is 26px text
        // and 46.8px rows.
        rowHeight = textSize * 1.8f;
    }

    public void setData(List<TopicCommentInfo> data) {
        stopAnimation();
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // Keeps selected inside the new list; 3 items with selected at 5 restart at 0, as does an
        // empty list.
        if (selected >= items.size()) {
            selected = 0;
        }
        invalidate();
    }

    /**
     * A new comment goes first and is shown at once.
     */
    public void setData(TopicCommentInfo comment) {
        if (comment == null) {
            return;
        }
        stopAnimation();
        items.add(0, comment);
        selected = 0;
        invalidate();
    }

    public void setMoreData(List<TopicCommentInfo> data) {
        if (data != null) {
            items.addAll(data);
            invalidate();
        }
    }

    public void setSelected(int index) {
        if (index >= 0 && index < items.size()) {
            stopAnimation();
            selected = index;
            invalidate();
        }
    }

    public void scrollToNext() {
        // Needs at least two comments, and a roll in progress is never restarted.
        if (items.size() < 2 || (animator != null && animator.isRunning())) {
            return;
        }
        animator = ValueAnimator.ofFloat(0, rowHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                // On the last frame the shift is dropped and selected advances, so the next
                // comment lands in the middle row with no jump; with 4 items, selected 3 wraps to
                // 0.
                if (animation.getAnimatedFraction() >= 1f) {
                    offset = 0;
                    if (!items.isEmpty()) {
                        selected = (selected + 1) % items.size();
                    }
                }
                invalidate();
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        offset = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Three rows of height unless the parent fixes it; width is whatever the spec offers.
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private static String textOf(TopicCommentInfo info) {
        String name = info.getUserName() == null ? "" : info.getUserName();
        String msg = info.getCommentMsg() == null ? "" : info.getCommentMsg();
        // A missing or empty name shows just the message; otherwise name and message are joined by
        // a colon.
        return TextUtils.isEmpty(name) ? msg : name + ": " + msg;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = items.size();
        if (size == 0) {
            return;
        }
        float centreY = getHeight() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Distance from a row's centre to its baseline, which centres the glyphs vertically on y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Rows from the one above the selected to the one after the next.
        for (int row = -1; row <= 2; row++) {
            // With one comment only the middle row is drawn, so it is not repeated above and
            // below.
            if (size < 2 && row != 0) {
                continue;
            }
            // Also wraps negative indices: with 5 items and selected 0, row -1 shows index 4.
            int index = ((selected + row) % size + size) % size;
            float y = centreY + row * rowHeight - offset;
            float distance = Math.abs(y - centreY) / rowHeight;
            // Fades 60% per row of distance: the middle row is opaque, a row one away gets alpha
            // 102, and row 2 at rest gets 0 and is skipped.
            int alpha = (int) (255 * Math.max(0f, 1f - 0.6f * distance));
            if (alpha <= 0) {
                continue;
            }
            paint.setAlpha(alpha);
            // Text wider than the padded width is cut with an ellipsis at its end.
            String text = TextUtils.ellipsize(textOf(items.get(index)), new android.text.TextPaint(paint),
                    Math.max(0f, available), TextUtils.TruncateAt.END).toString();
            canvas.drawText(text, getPaddingLeft(), y + baseline, paint);
        }
    }
}
