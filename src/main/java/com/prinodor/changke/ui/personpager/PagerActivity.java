/*
 * Hosts one PagerFragment in the content container and pairs it with a new PersonPagerPresenter on
 * every onCreate, including re-creation.
 */
package com.prinodor.changke.ui.personpager;

import android.content.Intent;
import android.os.Bundle;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

public class PagerActivity extends BaseActivity {
    /**
     * Set in onCreate and read by onActivityResult, so it must be assigned before any result
     * arrives.
     */
    PagerFragment fragment;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mypager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that come back to the activity are passed on to the fragment, so the fragment
        // handles results for requests started from its screens.
        fragment.onActivityResult( requestCode,resultCode,data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a configuration change the fragment manager restores the old fragment; reusing it
        // avoids adding a second copy into the same container.
        fragment = (PagerFragment) getSupportFragmentManager().findFragmentById(R.id.content_container);
        if(fragment==null){
            fragment = PagerFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(),fragment,R.id.content_container);
        }
        // The presenter attaches itself to the fragment
        new PersonPagerPresenter(
                fragment);
    }
}
