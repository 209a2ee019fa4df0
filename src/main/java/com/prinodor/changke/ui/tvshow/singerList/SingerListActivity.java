/*
 * Shows four musician ranking lists as swipeable tabs, each page a SingerListFragment built for
 * one DataType mark. onCreate binds the views, reads the requested ranking from the launching
 * intent, and passes it to initViewPager. initViewPager wires the SingerPagerAdapter to the
 * ViewPager and TabLayout, then jumps to the matching tab. The tab order is fixed at famous,
 * recommended, new, 24-hour hot, and both the adapter and the tab selection in initViewPager
 * depend on that same order.
 */
package com.prinodor.changke.ui.tvshow.singerList;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.ranking.DataType;
import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.xingle.R;

/**
 * Implements ToolbarHost to tell the base activity to draw no toolbar and to use a transparent
 * status bar.
 */
public class SingerListActivity extends BaseActivity implements ToolbarHost {
    private SingerPagerAdapter pagerAdapter;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public float getToolbarAlpha() {
        return 1f;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_singerlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills tabLayout and viewPager here, and initViewPager below dereferences
        // both, so it must run after this call.
        ButterKnife.bind(this);
        // A missing "type" extra falls back to the famous list's mark, so a plain launch opens tab
        // 0.
        byte rankType = getIntent().getByteExtra("type", DataType.MUSICIAN_FAMOUS.getMark());
        initViewPager(rankType);
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager(byte rankType) {
        pagerAdapter = new SingerPagerAdapter(getSupportFragmentManager());
        // There are four pages, so a limit of three keeps every other page's fragment alive from
        // any position while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Asks the ViewPager to recheck its pages on each selection; with the adapter's
                // default item positions, the existing fragments are kept.
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Called after setAdapter so the tabs are built from getPageTitle for all four pages.
        tabLayout.setupWithViewPager(viewPager);

        // Maps the incoming mark to its tab index in the adapter's order, so MUSICIAN_NEW selects
        // index 2; a mark matching none of the four leaves the pager on tab 0.
        if (DataType.MUSICIAN_FAMOUS.getMark().equals(rankType)) {
            viewPager.setCurrentItem(0);
        } else if (DataType.MUSICIAN_REC.getMark().equals(rankType)) {
            viewPager.setCurrentItem(1);
        } else if (DataType.MUSICIAN_NEW.getMark().equals(rankType)) {
            viewPager.setCurrentItem(2);
        } else if (DataType.MUSICIAN_24HOT.getMark().equals(rankType)) {
            viewPager.setCurrentItem(3);
        }
    }


    /**
     * Caches one fragment per tab in its own field, so repeated getItem calls for a position
     * return the same instance, each created with the mark its list should load.
     */
    public class SingerPagerAdapter extends FragmentPagerAdapter {
        private SingerListFragment famousFragment;
        private SingerListFragment recommendFragment;
        private SingerListFragment hotFragment;
        private SingerListFragment newFragment;

        public SingerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at four; getItem and getPageTitle handle only positions 0 to 3.
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for any position outside 0 to 3.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    //SINGER_FAMOUS
                    if (famousFragment == null) {
                        famousFragment = SingerListFragment.newInstance(DataType.MUSICIAN_FAMOUS.getMark());
                    }
                    fragment = famousFragment;
                    break;
                case 1:
                    //SINGER_RECOMMEND
                    if (recommendFragment == null) {
                        recommendFragment = SingerListFragment.newInstance(DataType.MUSICIAN_REC.getMark());
                    }
                    fragment = recommendFragment;
                    break;
                case 2:
                    //SINGER_ROOKIE
                    if (newFragment == null) {
                        newFragment = SingerListFragment.newInstance(DataType.MUSICIAN_NEW.getMark());
                    }
                    fragment = newFragment;
                    break;
                case 3:
                    //SINGER_24HOT
                    if (hotFragment == null) {
                        hotFragment = SingerListFragment.newInstance(DataType.MUSICIAN_24HOT.getMark());
                    }
                    fragment = hotFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from string resources through the application context; any position
            // outside 0 to 3 gets null.
            String title = null;
            switch (position) {
                case 0:
                    //SINGER_FAMOUS
                    title = App.getContext().getResources().getString(R.string.singer_famous);
                    break;
                case 1:
                    //SINGER_RECOMMEND
                    title = App.getContext().getResources().getString(R.string.singer_recommend);
                    break;
                case 2:
                    //SINGER_ROOKIE
                    title = App.getContext().getResources().getString(R.string.singer_rookie);
                    break;
                case 3:
                    //SINGER_24HOT
                    title = App.getContext().getResources().getString(R.string.singer_24hot);
                    break;
            }
            return title;
        }
    }
}
