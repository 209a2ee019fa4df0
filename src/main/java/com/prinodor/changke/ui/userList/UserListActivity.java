/*
 * Hosts UserListFragment in R.id.content_container and creates the UserListPresenter that drives
 * it. The presenter wires itself into the fragment in its constructor.
 */
package com.prinodor.changke.ui.userList;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

public class UserListActivity extends BaseActivity {
  UserListFragment fragment;

  @Override protected int getLayoutId() {
    return R.layout.activity_userlist;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    // After a configuration change the fragment manager has already restored the fragment, so it
    // is reused rather than added a second time.
    fragment = (UserListFragment) getSupportFragmentManager().findFragmentById(R.id.content_container);
    if (fragment == null) {
      fragment = UserListFragment.newInstance();
      ActivityNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.content_container);
    }
    // No reference is kept here. The constructor calls fragment.setPresenter(this), and the
    // fragment is what holds the presenter.
    new UserListPresenter(fragment);
  }
}
