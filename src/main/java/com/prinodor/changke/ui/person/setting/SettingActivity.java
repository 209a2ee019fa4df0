/*
 * Hosts the settings screen by placing the settings fragment in its container and wiring a
 * presenter to it. It tells the toolbar code to use full opacity, a transparent status bar and no
 * toolbar.
 */
package com.prinodor.changke.ui.person.setting;

import android.os.Bundle;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

public class SettingActivity extends BaseActivity implements ToolbarHost {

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
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses a fragment already in the container, as after the activity is recreated, so a
        // second copy is not added. The presenter is attached here, before the fragment's onStart
        // calls presenter.start().
        SettingFrament frgment = (SettingFrament) getSupportFragmentManager().findFragmentById(R.id.setting_content_container);
        if (frgment == null) {
            frgment = SettingFrament.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), frgment, R.id.setting_content_container);
        }
        new SettingPresenter(frgment);
        if (mToolbarHelper != null)
            mToolbarHelper.setTitle(getString(R.string.person_setting));
    }

}
