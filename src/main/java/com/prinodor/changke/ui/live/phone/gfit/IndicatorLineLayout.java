/*
 * Row of dot images that mirrors a ViewPager's page count and current page. setViewPager reads the
 * adapter's count and current item, registers this layout as the pager's page-change listener and
 * builds one dot per page. onPageSelected then moves the focus drawable to the new page. The pager
 * must already have its adapter when setViewPager is called.
 */
package com.prinodor.changke.ui.live.phone.gfit;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prinodor.xingle.R;

public class IndicatorLineLayout extends LinearLayout implements ViewPager.OnPageChangeListener {
    private int mCount;
    /**
     * Index of the focused dot, taken from the pager and then updated on each page selection.
     */
    private int mSelectItem;
    /**
     * inflate with this as root returns this layout, so the dots are added directly to this view.
     */
    private LinearLayout view;
    private Context mContext;

    public IndicatorLineLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public IndicatorLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public IndicatorLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Rebuilds all dots. Only the dot at mSelectItem gets the focus drawable.
     */
    private void addIndicator() {
        view.removeAllViews();
        for (int i = 0; i < mCount; i++) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageView imageView = new ImageView(mContext);
            if (i == mSelectItem) {
                imageView.setImageResource(R.drawable.indicator_gift_pager_focus);
            } else {
                imageView.setImageResource(R.drawable.indicator_gift_pager_normal);
            }
            if(i>0){
                // Every dot after the first gets a 10-pixel left gap.
                param.setMargins(10,0,0,0);
            }
            view.addView(imageView,param);
        }
    }

    /**
     * Resets every dot to normal and then focuses ip. ip must be below the child count, or
     * getChildAt returns null and the cast call throws.
     */
    private void setCurrent(int ip) {
        for (int i=0;i<view.getChildCount();i++){
            ImageView imageView = (ImageView) view.getChildAt(i);
            imageView.setImageResource(R.drawable.indicator_gift_pager_normal);
        }
        ImageView imageView = (ImageView) view.getChildAt(ip) ;
        imageView.setImageResource(R.drawable.indicator_gift_pager_focus);

    }

    public void initView() {
        view = (LinearLayout) inflate(getContext(), R.layout.indicator, this);
        view.setGravity(Gravity.CENTER);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The new position is kept in mSelectItem before the dots are updated.
        mSelectItem = position;
        setCurrent(mSelectItem);
    }

    public void setViewPager(ViewPager viewPager) {
        // A null pager is ignored and the dots stay as they were.
        if (viewPager != null) {
            PagerAdapter mPagerAdpater = viewPager.getAdapter();
            if (mPagerAdpater == null) {
                // Throws when the pager has no adapter yet.
                throw new RuntimeException("请看使用说明");
            }

            mCount = mPagerAdpater.getCount();
            // setOnPageChangeListener keeps a single listener, so it replaces any set before.
            viewPager.setOnPageChangeListener(this);
            mSelectItem = viewPager.getCurrentItem();
            addIndicator();
        }

    }
}
