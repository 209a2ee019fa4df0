/*
 * Hosts the splash screen. It makes the window full screen with no title, starts the statistics
 * service, and adds a SplashFragment to content_container unless one is already there.
 */
package com.prinodor.changke.ui.splash;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.mobstat.StatService;
import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

public class SplashActivity extends BaseActivity {

    @Override
    protected boolean enableFullScreen() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content is set, so these calls come before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        StatService.start(this);

        SplashFragment splashFragment = (SplashFragment) getSupportFragmentManager().findFragmentById(R.id.content_container);
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation.
        if (splashFragment == null) {
            splashFragment = SplashFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(),splashFragment, R.id.content_container);
        }

    }
}
