/*
 * Runs the account login screen as the view half of LoginContract. It gathers account and password
 * input, passes account and third-party login requests and activity results to a presenter
 * injected through setPresenter, and reacts to the presenter's progress, toast, prefill and
 * success callbacks. The presenter is started and stopped with the fragment's onStart and onStop
 * and released in onDestroy, so setPresenter must run before onStart. Account login first passes a
 * phone-state permission check under request code 100. A text watcher keeps the login button and
 * the clear icons in step with the two fields.
 */
package com.prinodor.changke.ui.account.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.account.opt.RegisterOrRetrieveActivity;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.KeyboardUtils;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

/**
 * 登录
 */
public class LoginFragment extends BaseFragment implements LoginContract.LoginView, ToolbarHost {

    /**
     * 是否需要在登录成功之后，跳转到主页。
     **/
    private boolean needStartMain = false;

    /**
     * Stores the flag under the key that onCreate reads back. For example, newInstance(false)
     * makes a successful login only finish the host activity.
     */
    public static LoginFragment newInstance(boolean autoStartMain) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putBoolean("extra_need_start_main", autoStartMain);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.item_account_et)
    EditText item_account_et;
    @BindView(R.id.item_pwd_et)
    EditText item_pwd_et;
    @BindView(R.id.login_btn)
    Button login_btn;
    @BindView(R.id.account_clear_iv)
    ImageView account_clear_iv;
    @BindView(R.id.pwd_clear_iv)
    ImageView pwd_clear_iv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_login_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The logged-in state is turned off as soon as the login screen is created, before any login
        // attempt.
        UserManager.getInstance().setLoggedIn(false);
        if (getArguments() != null) {
            // If the key is present its value is used, if arguments exist without the key the
            // result is true, and with no arguments the field stays false.
            needStartMain = getArguments().getBoolean("extra_need_start_main", true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The watchers are attached here, after the views are bound. Until the first edit, the
        // button and icon states come from the layout.
        item_account_et.addTextChangedListener(textWatcher);
        item_pwd_et.addTextChangedListener(textWatcher);
    }

    @OnClick(R.id.account_clear_iv)
    void onAccountClearClick() {
        // Clearing both fields fires the watcher, which disables the login button and hides both
        // clear icons.
        item_account_et.getText().clear();
        item_pwd_et.getText().clear();
    }

    @OnClick(R.id.pwd_clear_iv)
    void onPwdClearClick() {
        item_pwd_et.getText().clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the soft keyboard every time the screen returns to the foreground.
        KeyboardUtils.hideKeyboard(getActivity(), item_pwd_et);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("LoginFragment onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        super.onActivityResult(requestCode, resultCode, data);
        /** 将第三方登录的行为结果交给 presenter 去处理 */
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the request code that onLogin passes to grantedPermission, so login resumes here
        // when onLogin had to wait for the permission.
        switch (requestCode) {
            case 100:
                login();
                break;
            default:
                break;
        }
    }

    /**
     * 登录按钮的单击事件
     */
    @OnClick(R.id.login_btn)
    void onLogin(View view) {
        // When grantedPermission returns true, login runs at once. The click event is recorded
        // either way.
        if (grantedPermission(Manifest.permission.READ_PHONE_STATE, 100)) {
            login();
        }
        StatEvents.onEvent(getActivity(), "2012");
    }

    private void login() {
        // Both values are trimmed before they reach the presenter, while updateLoginButton counts
        // the untrimmed text.
        String account = item_account_et.getText().toString().trim();
        String pwd = item_pwd_et.getText().toString().trim();
        presenter.loginWithAccount(account, pwd);
    }

    @OnClick(R.id.find_pwd_tv)
    void onForgotPwd(View view) {
        /** 通过RegisterOrRetrieveActivity，进入forgot密码的界面 */
        Intent intent = new Intent(getActivity(), RegisterOrRetrieveActivity.class);
        // extra_type chooses the mode of RegisterOrRetrieveActivity: 1 here for the
        // forgotten-password screen, 0 in onRegister for registration.
        intent.putExtra("extra_type", 1);
        startActivity(intent);
        StatEvents.onEvent(getActivity(), "2014");
    }

    @OnClick(R.id.register_tv)
    void onRegister(View view) {
        /** 通过RegisterOrRetrieveActivity，进入register界面 */
        Intent intent = new Intent(getActivity(), RegisterOrRetrieveActivity.class);
        intent.putExtra("extra_type", 0);
        startActivity(intent);
        StatEvents.onEvent(getActivity(), "2013");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dereferences presenter, so setPresenter must have been called before the fragment
        // starts.
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    /**
     * Set through setPresenter, and released and nulled in onDestroy.
     */
    private LoginContract.LoginPresenter presenter;

    @Override
    public void setPresenter(LoginContract.LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @OnClick({R.id.login_wechat_iv, R.id.login_weibo_iv, R.id.login_qq_iv})
    void onThirdClick(View view) {
        // One handler serves all three icons, chosen by view id. Each branch hands the host
        // activity to the presenter and records its own event.
        switch (view.getId()) {
            case R.id.login_wechat_iv:
                /** 微信登录 */
                presenter.loginWithWechat(getActivity());
                StatEvents.onEvent(getActivity(), "2015");
                break;
            case R.id.login_weibo_iv:
                /** 微博登录 */
                presenter.loginWithWeibo(getActivity());
                StatEvents.onEvent(getActivity(), "2016");
                break;
            case R.id.login_qq_iv:
                /** QQ登录 */
                presenter.loginWithQQ(getActivity());
                StatEvents.onEvent(getActivity(), "2017");
                break;
        }
    }

    @Override
    public void showProgressMessage(@StringRes int message) {
        // Positive values are treated as string resources, and 0 shows the progress indicator with
        // no message.
        if (message > 0) {
            showProgress(message);
        } else {
            showProgress();
        }
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        if (needStartMain) {
            ActivityNavigator.startMainTab(getActivity());
        }

        // The host activity is always finished. When needStartMain is true, the main tab is
        // started first.
        getActivity().finish();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showShortToastMessage(getActivity(), message);
    }

    @Override
    public void fillAccount(@Nullable String account, @Nullable String password) {
        // The account is filled only when it is non-empty. The cursor goes to the end, and min
        // keeps it within the text actually set.
        if (!TextUtils.isEmpty(account)) {
            item_account_et.setText(account);
            item_account_et.setSelection(Math.min(item_account_et.getText().toString().length(), account.length()));
        }
        // The password is filled only together with a non-empty account, with the cursor at its
        // end.
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(account)) {
            item_pwd_et.setText(password);
            item_pwd_et.setSelection(password.length());
        }
    }

    @Override
    protected void onBackPressed() {
        super.onBackPressed();
        KeyboardUtils.hideKeyboard(getActivity(), item_pwd_et);
    }

    @Override
    public float getToolbarAlpha() {
        // These three values (alpha 0, no transparent status bar, no toolbar) are what
        // ToolbarHelper reads from this host.
        return 0.0f;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change to either field re-evaluates whether login is allowed.
            updateLoginButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each clear icon is shown only while its own field holds text.
            account_clear_iv.setVisibility(item_account_et.getText().length() > 0 ? View.VISIBLE : View.GONE);
            pwd_clear_iv.setVisibility(item_pwd_et.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * The button is enabled only when both fields are non-empty and the untrimmed password has at
     * least 8 characters. For example, "1234567" (7) leaves it disabled and "12345678" enables it.
     */
    private void updateLoginButton() {
        String account = item_account_et.getText().toString();
        String password = item_pwd_et.getText().toString();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            if (password.length() < 8) {
                login_btn.setEnabled(false);
            } else {
                login_btn.setEnabled(true);
            }
        } else {
            login_btn.setEnabled(false);
        }
    }
}
