/*
 * Hosts FixUerInforFrament in R.id.content_container and gives it a presenter. When recreated, the
 * fragment already in the container is reused; otherwise a new one is added. A new presenter is
 * built on each onCreate and replaces the fragment's earlier one. Results delivered to the
 * activity are passed on to the fragment.
 */
package com.prinodor.changke.ui.person.setting.fixinfor;

import android.content.Intent;
import android.os.Bundle;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

public class FixUserInfoActivty extends BaseActivity {
    FixUerInforFrament fragment;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_fix_userinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment= (FixUerInforFrament) getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (fragment == null) {
            fragment = FixUerInforFrament.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.content_container);
        }
        // The presenter attaches itself to the fragment in its constructor
        new FixUserInfoPresenterImpl(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fragment is set in onCreate, which runs before any result is delivered here.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
