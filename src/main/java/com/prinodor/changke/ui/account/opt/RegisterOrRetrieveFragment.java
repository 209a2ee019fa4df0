package com.prinodor.changke.ui.account.opt;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinodor.changke.ui.BaseFragment;
import com.prinodor.changke.ui.account.CountyPopupWindow;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.KeyboardUtils;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

/**
 * 注册或找回密码的第一步：手机号（可选区号）、获取并校验短信验证码
 */
public class RegisterOrRetrieveFragment extends BaseFragment implements VerificationContract.VerificationView {

    /**
     * 验证码重发的等待时间
     */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    public static RegisterOrRetrieveFragment newInstance(int type) {
        RegisterOrRetrieveFragment fragment = new RegisterOrRetrieveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private VerificationContract.VerificationPresenter presenter;

    @Override
    public void setPresenter(VerificationContract.VerificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_reg_or_retri_01;
    }

    @BindView(R.id.account_agreement_root)
    View agreement_root;
    @BindView(R.id.phone_num_et)
    EditText phone_num_et;
    @BindView(R.id.verification_code_et)
    EditText verification_code_et;
    @BindView(R.id.verification_btn)
    Button verification_btn;
    @BindView(R.id.next_btn)
    Button next_btn;
    @BindView(R.id.account_clear_iv)
    ImageView account_clear_iv;
    @BindView(R.id.country_code_tv)
    TextView country_code_tv;
    @BindView(R.id.iv_more_number)
    ImageView iv_more_number;

    /**
     * type: 0 注册 1 找回密码
     */
    private int type = 0;

    private CountyPopupWindow countyPopupWindow;

    private CountDownTimer countDownTimer;

    private CharSequence verificationText;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            updateNextButtonState();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            account_clear_iv.setVisibility(phone_num_et.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("extra_type", 0);
        }
        if (type == 0) {
            agreement_root.setVisibility(View.VISIBLE);
        } else {
            agreement_root.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(country_code_tv.getText())) {
            country_code_tv.setText(getResources().getStringArray(R.array.county_number)[0]);
        }
        verificationText = verification_btn.getText();

        phone_num_et.addTextChangedListener(textWatcher);
        verification_code_et.addTextChangedListener(textWatcher);
        updateNextButtonState();
    }

    @OnClick(R.id.account_clear_iv)
    void onAccountClearClick() {
        phone_num_et.getText().clear();
    }

    /**
     * 选择区号
     */
    @OnClick(R.id.iv_more_number)
    void show() {
        if (countyPopupWindow == null) {
            countyPopupWindow = new CountyPopupWindow(getActivity(), new CountyPopupWindow.OnCountySelectedListener() {
                @Override
                public void onCountySelected(String county) {
                    country_code_tv.setText(county);
                    countyPopupWindow.dismiss();
                }
            });
        }
        countyPopupWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
    }

    @OnClick(R.id.account_agreement)
    void onAgreementClick(View view) {
        ActivityNavigator.startWebWithTitle(getActivity(), RegisterOrRetrieveFragment02.getAgreementLocale(),
                getString(R.string.account_agreement_title));
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.verification_btn)
    void onVerificationClick(View view) {
        String phone = phone_num_et.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        presenter.requestValidateCode(phone, (byte) type, getAreaCode(), false);
    }

    /**
     * 校验验证码，通过后进入第二步
     */
    @OnClick(R.id.next_btn)
    void onNextClick(View view) {
        KeyboardUtils.hideKeyboard(getContext(), verification_code_et);
        String phone = phone_num_et.getText().toString().trim();
        Integer code;
        try {
            code = Integer.valueOf(verification_code_et.getText().toString().trim());
        } catch (NumberFormatException e) {
            showError(getString(R.string.account_verification_code_input_error));
            return;
        }
        presenter.requestVerification(phone, code);
    }

    private String getAreaCode() {
        return country_code_tv.getText().toString().trim();
    }

    @Override
    public void onVerifiedSuccess() {
        ((RegisterOrRetrieveActivity) getActivity()).showSetPassword(phone_num_et.getText().toString().trim(), getAreaCode());
    }

    @Override
    public void onCodeSent() {
        // 倒计时结束前不能再次获取
        verification_btn.setEnabled(false);
        countDownTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                verification_btn.setText(getString(R.string.account_verification_countdown, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                verification_btn.setText(verificationText);
                verification_btn.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void showError(String error) {
        ToastUtil.showShortToastMessage(getActivity(), error);
    }

    @Override
    public void showLoading(String message) {
        if (TextUtils.isEmpty(message)) {
            showProgress();
        } else {
            showProgress(message);
        }
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    protected void onBackPressed() {
        super.onBackPressed();
        KeyboardUtils.hideKeyboard(getActivity(), phone_num_et);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countyPopupWindow != null) {
            countyPopupWindow.dismiss();
        }
        super.onDestroyView();
    }

    // 手机号和验证码都填写后才可点击下一步
    private void updateNextButtonState() {
        String phone = phone_num_et.getText().toString().trim();
        String code = verification_code_et.getText().toString().trim();
        next_btn.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code));
    }
}
