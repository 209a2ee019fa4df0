package com.prinodor.changke.ui.account.opt;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

/**
 * 注册或找回密码：第一步验证手机号，第二步设置密码
 */
public class RegisterOrRetrieveActivity extends BaseActivity {

    /**
     * type: 0 注册 1 找回密码
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_reg_or_retri;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            type = getIntent().getIntExtra("extra_type", 0);
        }

        // After recreation the manager has restored the fragment shown, so a new step 1 is added
        // only when the container is empty.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (current instanceof RegisterOrRetrieveFragment02) {
            new RegisterPresenterImpl((RegisterOrRetrieveFragment02) current);
        } else if (current == null) {
            // Its presenter is made in onAttachFragment.
            ActivityNavigator.addFragment(getSupportFragmentManager(), RegisterOrRetrieveFragment.newInstance(type), R.id.content_container);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // 第一步 fragment（包括恢复后从回退栈返回的）attach 时都需要 presenter
        if (fragment instanceof RegisterOrRetrieveFragment) {
            new VerificationPresenterImpl((RegisterOrRetrieveFragment) fragment);
        }
    }

    /**
     * 验证码通过后进入第二步，设置密码
     */
    public void showSetPassword(String phone, String areaCode) {
        RegisterOrRetrieveFragment02 fragment = RegisterOrRetrieveFragment02.newInstance(type, phone, areaCode);
        new RegisterPresenterImpl(fragment);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
