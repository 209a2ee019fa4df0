/*
 * Shows the user's liked content as two swipeable pages, MV at position 0 and music at position 1,
 * with two text tabs above the pager. Clicking a tab restyles both tabs through updateTabs and
 * moves the pager. Swiping reaches updateTabs through onPageSelected, so both paths leave the tabs
 * matching the visible page. The pager adapter creates each page fragment on first request and
 * caches it in a field. onCreate binds the views before setting the toolbar title and wiring the
 * pager, because the pager code uses the bound fields.
 */
package com.prinodor.changke.ui.enjoy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.enjoy.music.EnJoyMusicFragment;
import com.prinodor.changke.ui.enjoy.mv.EnJoyMvFragment;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.xingle.R;

public class EnJoyActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, ToolbarHost {

    @BindView(R.id.tv_enjoy_mv)
    TextView tv_enjoy_mv;
    @BindView(R.id.tv_enjoy_music)
    TextView tv_enjoy_music;
    @BindView(R.id.enjoy_view_pager)
    ViewPager viewPager;

    /**
     * Cached page fragments; each is created on the first getItem call for its position and reused
     * after that.
     */
    private EnJoyMvFragment mvFragment;
    private EnJoyMusicFragment musicFragment;

    private void setupToolbar() {
        // mToolbarHelper is not declared in this class, so the title is set only when the
        // inherited helper exists.
        if (mToolbarHelper != null) {
            mToolbarHelper.setTitle(getString(R.string.my_enjoy));
        }
    }

    private FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public int getCount() {
            // Position 0 is the MV page and position 1 the music page; the tab click handlers and
            // onPageSelected depend on this order.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for any position other than 0 or 1, which getCount keeps the pager from
            // asking for.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    if (mvFragment == null) {
                        mvFragment = EnJoyMvFragment.newInstance();
                    }
                    fragment = mvFragment;
                    break;
                case 1:
                    if (musicFragment == null) {
                        musicFragment = EnJoyMusicFragment.newInstance();
                    }
                    fragment = musicFragment;
                    break;
            }
            return fragment;
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enjoy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViewPager, which uses the bound viewPager field.
        ButterKnife.bind(this);
        setupToolbar();
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public float getToolbarAlpha() {
        return 1;
    }

    @OnClick(R.id.tv_enjoy_mv)
    public void tabClickRelsesMvLike() {
        updateTabs(true);
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tv_enjoy_music)
    public void tabClickMusicLike() {
        updateTabs(false);
        viewPager.setCurrentItem(1);
    }

    /**
     * true styles the MV tab as selected (color_a867f4 text, rounded background) and the music tab
     * as unselected (color_797c81 text, background cleared with resource 0); false does the
     * reverse.
     */
    private void updateTabs(boolean isMvTab) {
        if (isMvTab) {
            tv_enjoy_mv.setTextColor(getContext().getResources().getColor(R.color.color_a867f4));
            tv_enjoy_mv.setBackgroundResource(R.drawable.shape_color_232930_16dp);
            tv_enjoy_music.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
            tv_enjoy_music.setBackgroundResource(0);
        } else {
            tv_enjoy_music.setTextColor(getContext().getResources().getColor(R.color.color_a867f4));
            tv_enjoy_music.setBackgroundResource(R.drawable.shape_color_232930_16dp);
            tv_enjoy_mv.setTextColor(getContext().getResources().getColor(R.color.color_797c81));
            tv_enjoy_mv.setBackgroundResource(0);
            viewPager.setCurrentItem(1);
        }
    }

    private void initViewPager() {
        // Without this listener, swiping would change the page but leave the tab styling as it
        // was.
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the MV page; the tabs are restyled only when a tab is clicked or the page
        // changes.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 gives true and page 1 gives false, the same values the two tab click handlers
        // pass.
        updateTabs(position == 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
