/*
 * Hosts the play-history screen. It sets the toolbar title, then reuses or adds a HistoryFragment
 * in content_container. It then builds a HistoryPresenter for that fragment, and the presenter's
 * constructor hands itself to the fragment through setPresenter.
 */
package com.prinodor.changke.ui.person.media.history;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

public class HistoryActivity extends BaseActivity implements ToolbarHost {

    HistoryFragment fragment = null;

    private void initToolbar() {
        // Skips setting the title when no toolbar helper exists.
        if (null != mToolbarHelper) {
            mToolbarHelper.setTitle(getString(R.string.person_history));
        }
    }

    @Override
    public float getToolbarAlpha() {
        return 1.f;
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
        return R.layout.activity_history;
    }


    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
        initToolbar();


        // After a configuration change the fragment manager restores the old fragment into this
        // container. Looking it up first avoids adding a second copy.
        fragment = (HistoryFragment) getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (fragment == null) {
            // Create the fragment
            fragment = HistoryFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.content_container);
        }

        // Create the presenter
        new HistoryPresenter(fragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
