/*
 * Hosts the music ranking list screen. On create it sets the toolbar title, reuses the fragment
 * already in the content container or adds a new one, then builds a MusiclistPresenterImpl that
 * attaches itself to that fragment. On destroy it asks the fragment to stop its presenter, which
 * unregisters the presenter from the event bus.
 */
package com.prinodor.changke.ui.person.media.music;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

/**
 * 音乐-更多-排行榜
 */
public class MusiclistActivity extends BaseActivity implements ToolbarHost {

    MusiclistFragment fragment = null;

    private void setupToolbar() {
        if (mToolbarHelper != null) {
            // The title is set only when the base class provides a toolbar helper; otherwise the
            // screen keeps whatever title the layout gives it.
            mToolbarHelper.setTitle(getString(R.string.music_more));
        }
    }

    @Override
    public float getToolbarAlpha() {
        return 1.0f;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_mvlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setupToolbar();

        // Looking up the container first means a fragment the fragment manager has restored after
        // recreation is reused rather than added a second time on top of it.
        fragment = (MusiclistFragment) getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (fragment == null) {
            fragment = MusiclistFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.content_container);
        }

        // The presenter is not stored here: its constructor passes itself to the fragment through
        // setPresenter, and the fragment holds the only reference kept.
        new MusiclistPresenterImpl(fragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (fragment != null) {
            // The fragment may be null here only if onCreate never reached the lookup above.
            fragment.stopPresenter();
        }
    }


}
