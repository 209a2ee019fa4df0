/*
 * Forces its height from the measured width, so children are laid out in a 16:9 box.
 */
package com.prinodor.changke.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame for MV covers: its height follows its width at 16:9.
 */
public class RatioFrameLayout extends FrameLayout {

    private static final float RATIO = 9f / 16f;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified or zero width gives no basis for a height, so the parent's height spec is
        // kept.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0) {
            // The exact height is the width times 9/16, truncated: a 1080 px width gives 607 px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * RATIO), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
