// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), its variant ConvenientBanner2; not the real library.
// Same as ConvenientBanner, but the neighbouring pages peek in at both sides of the current one.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;

public class ConvenientBanner2<T> extends ConvenientBanner<T> {

    public ConvenientBanner2(Context context) {
        this(context, null);
    }

    public ConvenientBanner2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        viewPager.setClipChildren(false);
        viewPager.setClipToPadding(false);
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int side = w / 6;
        viewPager.setPadding(side, 0, side, 0);
    }
}
