/*
 * Hosts GoldFragment in content_container and creates a GoldPresenterImpl for it. After recreation
 * it reuses the fragment already in the container rather than adding a second one.
 */
package com.prinodor.changke.ui.person.gold;

import android.os.Bundle;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

public class GoldActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoldFragment fragment = (GoldFragment) getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (fragment == null) {
            // Create the fragment
            fragment = GoldFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.content_container);
        }

        // Create the presenter
        new GoldPresenterImpl(fragment);
    }
}
