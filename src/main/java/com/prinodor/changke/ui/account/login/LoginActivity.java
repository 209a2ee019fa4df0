package com.prinodor.changke.ui.account.login;

import android.content.Intent;
import android.os.Bundle;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

/**
 * 登录界面，承载 LoginFragment
 */
public class LoginActivity extends BaseActivity {

    /**
     * extra_type: 1 普通登录，0 被封禁或退出登录之后（登录成功后进入主页）
     */
    private int type = 1;

    private LoginFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            type = getIntent().getIntExtra("extra_type", 1);
        }

        fragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (fragment == null) {
            fragment = LoginFragment.newInstance(type == 0);
            ActivityNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.content_container);
        }
        new LoginPresenter(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** QQ、微博登录的结果回到 Activity，交给 fragment 处理 */
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
