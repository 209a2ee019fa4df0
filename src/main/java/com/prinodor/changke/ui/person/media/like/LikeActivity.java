/*
 * Hosts the liked-media list screen. It sets a title from the "list_mv_type" extra, makes sure
 * exactly one LikeFragment sits in the content container, and pairs that fragment with a new
 * LikePresenterImpl.
 */
package com.prinodor.changke.ui.person.media.like;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

public class LikeActivity extends BaseActivity implements ToolbarHost {
    LikeFragment likeFragment = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_like;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolbarTitle();

        // Reuses a fragment already in the container, as after recreation, so a second one is not
        // added on top.
        likeFragment = (LikeFragment) getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (likeFragment == null) {
            likeFragment = LikeFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), likeFragment, R.id.content_container);
        }

        // The activity does not keep this presenter instance.
        new LikePresenterImpl(likeFragment);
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
        return 1.0f;
    }

    private void setToolbarTitle() {
        // Nothing is set, and the screen is not closed, when the toolbar helper is null.
        if (mToolbarHelper != null) {
            // 9 and 11 get fixed titles, 10 a string resource, and any other value the generic
            // liked title; -1, the default when the extra is absent, closes the screen instead.
            switch (getIntent().getIntExtra("list_mv_type", -1)) {
                case 9:
                    mToolbarHelper.setTitle("收藏的MV");
                    break;
                case 10:
                    mToolbarHelper.setTitle(getString(R.string.my_more_mv));
                    break;
                case 11:
                    mToolbarHelper.setTitle("收藏的音频");
                    break;
                case -1:
                    finish();
                    break;
                default:
                    mToolbarHelper.setTitle(getString(R.string.person_like));
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
