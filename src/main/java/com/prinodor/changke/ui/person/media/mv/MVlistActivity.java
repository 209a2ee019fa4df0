/*
 * Hosts the MV list screen for several kinds of list, chosen by the "list_mv_type" intent extra.
 * The extra picks the toolbar title, and the activity finishes itself when the extra is absent. It
 * then reuses or adds an MVlistFragment in the content container and creates an MvListPresenter
 * for it, and it stops the fragment's presenter on destroy.
 */
package com.prinodor.changke.ui.person.media.mv;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

/**
 *个人中心-列表
 */

public class MVlistActivity extends BaseActivity implements ToolbarHost {

    MVlistFragment fragment = null;

    private void setupToolbar() {
        if (mToolbarHelper != null) {
            // -1 stands for a missing extra. Types 5, 4 and 1 have their own titles, and any other
            // value shares the title used for type 4.
            int mvListType = getIntent().getIntExtra("list_mv_type",-1);
            switch (mvListType){
                case 5:
                    mToolbarHelper.setTitle(getString(R.string.rank_msician_more_)); break;
                case 4:
                    mToolbarHelper.setTitle(getString(R.string.search_mv_more_)); break;
                case 1:
                    mToolbarHelper.setTitle(getString(R.string.title_history)); break;
                case -1:
                   // finish is requested only when the toolbar helper exists, and onCreate still
                   // carries on afterwards, so the fragment is added either way.
                   finish();break;
                default:
                    mToolbarHelper.setTitle(getString(R.string.search_mv_more_));
                    break;
            }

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

        // Reusing a fragment restored by the fragment manager keeps a second one from being added
        // to the container.
        fragment = (MVlistFragment) getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (fragment == null) {
            fragment = MVlistFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.content_container);
        }

        // The presenter binds itself to the fragment from its constructor, so no reference is kept
        // here.
        new MvListPresenter(fragment);
        // Create the presenter
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (fragment != null) {
            fragment.stopPresenter();
        }
    }
}
