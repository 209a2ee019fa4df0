/*
 * Shows a live room by hosting one RoomFragment in content_container and attaching a RoomPresent
 * to it. Back presses go to the fragment, and the activity itself never falls back to the default
 * back behaviour.
 */
package com.prinodor.changke.ui.live.phone;

import android.os.Bundle;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

/**
 * 直播间Activity
 */
public class RoomActivity extends BaseActivity {
    RoomFragment mRoomFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room;
    }

    @Override
    public void onBackPressed() {
        LogUtils.d("onBackPressed");
        // super.onBackPressed is not called, so the activity closes only if the fragment's
        // onKeyBack closes it.
        mRoomFragment.onKeyBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager may already hold the fragment, so it is looked up
        // first to avoid adding a second copy.
        mRoomFragment = (RoomFragment) getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (null == mRoomFragment) {
            mRoomFragment = RoomFragment.getInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), mRoomFragment, R.id.content_container);
        }
        // The presenter is not kept in a field, and a new one is built on every onCreate,
        // including after recreation.
        new RoomPresent(mRoomFragment);
    }
}
