/*
 * Second step of registering or retrieving a password. It takes the phone and area code from its
 * arguments, collects a password, and sends all three to the presenter. The type argument picks
 * the mode, 0 for register and 1 for retrieval. The mode decides whether the agreement link shows,
 * which stat event is logged and which success toast appears. The presenter arrives through
 * setPresenter, is started in onResume and stopped in onPause, and reports back through
 * showMessage, showError, onRegisterFinished and onLoginFinished.
 */
package com.prinodor.changke.ui.account.opt;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinodor.changke.application.App;
import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.KeyboardUtils;
import com.prinodor.changke.utils.StatEvents;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import java.util.Locale;

public class RegisterOrRetrieveFragment02 extends BaseFragment implements RegisterContract.RegisterView {

    /**
     * Stores the arguments under the same keys that onActivityCreated reads back. Fragment
     * arguments are kept when the fragment is recreated.
     */
    public static RegisterOrRetrieveFragment02 newInstance(int type, String phone, String areaCode) {
        RegisterOrRetrieveFragment02 fragment = new RegisterOrRetrieveFragment02();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type", type);
        bundle.putString("extra_phone", phone);
        bundle.putString("extra_areaCode", areaCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private RegisterContract.RegisterPresenter presenter;

    public void bindPresenter(RegisterContract.RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_reg_or_retri_02;
    }

    @BindView(R.id.account_agreement_root)
    View agreement_root;
    @BindView(R.id.pwd_et)
    EditText pwd_et;
    @BindView(R.id.next_btn)
    Button next_btn;

    private String phone;

    private String areaCode;

    /**
     * type: 0 注册 1 找回密码
     */
    private int type = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // Re-checks the button on every edit, so the 8-character minimum is enforced as the
            // user types.
            updateNextButtonState();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, type stays 0 and phone and area code stay null, so the screen behaves
        // as registration.
        if (getArguments() != null) {
            type = getArguments().getInt("extra_type", 0);
            phone = getArguments().getString("extra_phone", null);
            areaCode = getArguments().getString("extra_areaCode", null);
        }
        if (type == 0) {
            agreement_root.setVisibility(View.VISIBLE);
        } else {
            agreement_root.setVisibility(View.GONE);
        }

        pwd_et.addTextChangedListener(textWatcher);
        // 最长输入长度
        pwd_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
    }

    @OnClick(R.id.account_agreement)
    void onAgreementClick(View view) {
        ActivityNavigator.startWebWithTitle(getActivity(), getAgreementLocale(), getString(R.string
                .account_agreement_title));
    }

    @Override
    protected void onBackPressed() {
        super.onBackPressed();
        KeyboardUtils.hideKeyboard(getActivity(), pwd_et);
    }

    @OnClick(R.id.next_btn)
    void onNextClick(View view) {
        KeyboardUtils.hideKeyboard(getContext(), pwd_et);
        // Submits at once when grantedPermission reports the permission. Otherwise request code
        // 100 ties the later answer to onRequestPermissionsResult, which submits then.
        if (grantedPermission(Manifest.permission.READ_PHONE_STATE, 100)) {
            submitForm();
        }
    }

    private void submitForm() {
        // Both modes call requestRegister, with the last argument equal to type; any type other
        // than 0 or 1 sends nothing. The password is trimmed, matching the length check in
        // updateNextButtonState.
        if (type == 0) {
            showMessage(getString(R.string.account_register_tip_01));
            // 发送注册请求
            presenter.requestRegister(phone, areaCode, pwd_et.getText().toString().trim(), 0);
            StatEvents.onEvent(getActivity(), "2018");
        } else if (type == 1) {
            showMessage(getString(R.string.account_retrieve_pwd_tip_01));
            // 发送找回密码请求
            presenter.requestRegister(phone, areaCode, pwd_et.getText().toString().trim(), 1);
            StatEvents.onEvent(getActivity(), "2019");
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showShortToastMessage(getActivity(), errorMsg);
    }

    @Override
    public void showMessage(String message) {
        // Messages are shown as a progress indicator, which onRegisterFinished dismisses.
        showProgress(message);
    }

    @Override
    public void onRegisterFinished() {
        dismissProgress();
    }

    @Override
    public void onLoginFinished() {

        // Dismisses progress first, then opens the main tab and finishes both this activity and
        // the login activity, so back does not return to the account flow.
        onRegisterFinished();

        // 跳转主页
        ActivityNavigator.startMainTab(getActivity());
        if (type == 0) {
            ToastUtil.showLongToast(getActivity(), getString(R.string.ck_register_successfully));
        } else if (type == 1) {
            ToastUtil.showLongToast(getActivity(), getString(R.string.ck_found_successfully));
        }
        getActivity().finish();
        App.finishLoginActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 100 matches the request made in onNextClick.
            case 100:
                submitForm();
                break;
        }
    }

    static String getAgreementLocale() {
        String uriString = "";
        String language = Locale.getDefault().toString().toLowerCase();
        if (language.contains("") || language.contains("") || language.contains("")) {
            uriString = "";
        } else if (language.contains("")) {
            uriString = "";
        }
        return uriString;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here and starting in onResume keeps the two presenter calls paired across each
        // pause and resume.
        presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    // 是否可点击下一步
    private void updateNextButtonState() {
        String pwd = pwd_et.getText().toString().trim();
        // Counts trimmed characters: "  abcdefg  " has 7 and keeps the button disabled, while
        // "abcdefgh" has 8 and enables it. The length filter caps input at 16.
        if (pwd.length() >= 8) {
            next_btn.setEnabled(true);
        } else {
            next_btn.setEnabled(false);
        }
    }

    @Override
    public void setPresenter(RegisterContract.RegisterPresenter presenter) {
        bindPresenter((RegisterContract.RegisterPresenter) presenter);
    }
}
