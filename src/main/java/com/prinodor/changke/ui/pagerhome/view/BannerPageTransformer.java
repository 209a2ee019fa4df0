/*
 * Scales each page linearly from full size at the centre down to MIN_SCALE at one page away.
 */
package com.prinodor.changke.ui.pagerhome.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 歌单轮播的页面切换效果: 居中页面原大小, 两侧页面缩到80%(与BannerPageHolder创建页面时的初始缩放一致)
 */
public class BannerPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.8f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        // position 0.5 gives 0.8 + 0.2*0.5 = 0.9; at or beyond one page it stays 0.8.
        float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - offset);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
