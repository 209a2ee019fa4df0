package com.prinodor.changke.ui.person.notic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.person.notic.comment.NoticeCommentFragment;
import com.prinodor.changke.ui.person.notic.like.NoticeLikeFragment;
import com.prinodor.changke.ui.person.notic.system.NoticeSystemFragment;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.xingle.R;

/**
 * 消息: hosts the comment, like and system notice pages (0, 1, 2) in a ViewPager, so each page
 * learns from setUserVisibleHint whether it is the one shown.
 */
public class NoticActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ToolbarHost {

    @BindView(R.id.tv_notic_comment)
    TextView tv_notic_comment;
    @BindView(R.id.tv_notic_like)
    TextView tv_notic_like;
    @BindView(R.id.tv_notic_system)
    TextView tv_notic_system;
    @BindView(R.id.notic_view_pager)
    ViewPager viewPager;

    private FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return NoticeCommentFragment.newInstance();
                case 1:
                    return NoticeLikeFragment.newInstance();
                default:
                    return NoticeSystemFragment.newInstance();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mToolbarHelper != null) {
            mToolbarHelper.setTitle(getString(R.string.person_notic));
        }
        viewPager.addOnPageChangeListener(this);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        updateTabs(0);
    }

    @OnClick(R.id.tv_notic_comment)
    void tabClickComment() {
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tv_notic_like)
    void tabClickLike() {
        viewPager.setCurrentItem(1);
    }

    @OnClick(R.id.tv_notic_system)
    void tabClickSystem() {
        viewPager.setCurrentItem(2);
    }

    private void updateTabs(int position) {
        TextView[] tabs = {tv_notic_comment, tv_notic_like, tv_notic_system};
        for (int i = 0; i < tabs.length; i++) {
            if (i == position) {
                tabs[i].setTextColor(getResources().getColor(R.color.color_a867f4));
                tabs[i].setBackgroundResource(R.drawable.shape_color_232930_16dp);
            } else {
                tabs[i].setTextColor(getResources().getColor(R.color.color_797c81));
                tabs[i].setBackgroundResource(0);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public float getToolbarAlpha() {
        return 1;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }
}
