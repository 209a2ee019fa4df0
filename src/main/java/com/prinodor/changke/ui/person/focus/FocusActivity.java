/*
 * Hosts the follow-list screen. It puts a FocusFrament into R.id.content_container, reusing one
 * the fragment manager already holds rather than adding a second, and then wires a new
 * FocusPresenter to it. The toolbar title follows the "list_user_type" extra: 1 for fans, 2 for
 * follows, 3 for blacklist.
 */
package com.prinodor.changke.ui.person.focus;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

public class FocusActivity extends BaseActivity implements ToolbarHost {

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_focus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbarTitle();
        FocusFrament focusFrament = (FocusFrament) getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (focusFrament == null) {
            focusFrament = FocusFrament.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), focusFrament, R.id.content_container);
        }
        // The presenter is not kept here: its constructor hands itself to the fragment through
        // setPresenter. It only receives replies once the fragment's onStart calls start.
        new FocusPresenter(focusFrament);


    }

    private void initToolbarTitle() {
        // With no toolbar helper the title is left unset. A missing extra counts as 1, and any
        // value outside 1 to 3 leaves the title unchanged.
        if (mToolbarHelper != null)
            switch (getIntent().getIntExtra("list_user_type", 1)) {
                case 1:
                    mToolbarHelper.setTitle(getResources().getString(R.string.fans));
                    break;
                case 2:
                    mToolbarHelper.setTitle(getResources().getString(R.string.foucs));
                    break;
                case 3:
                    mToolbarHelper.setTitle(getResources().getString(R.string.setting_blacklist));
                    break;
                default:
                    break;
            }
    }
}
