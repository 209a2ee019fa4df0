/*
 * Hosts the room detail screen: it reuses or adds an MVDetailInfoFragment2 for the intent's room
 * id in content_container and connects that fragment to a new DetailInfoPresenter.
 */
package com.prinodor.changke.ui.tvshow.mvDetailInfo;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

public class MVDetailInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The lookup finds a fragment the manager kept across recreation, so only a first start
        // adds one; a missing 'room_id' extra gives 0.
        MVDetailInfoFragment2 fragment = (MVDetailInfoFragment2) getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (fragment == null) {
            fragment = MVDetailInfoFragment2.newInstance(getIntent().getLongExtra("room_id", 0L));
            ActivityNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.content_container);
        }
        new DetailInfoPresenter(fragment);
    }
}
