/*
 * Lets the user pick a sex and returns it to the caller. onCreate binds the views, reads the
 * incoming "sex" extra and marks the matching row. Tapping a row changes sex and the visible mark.
 * Tapping tv_uinfo_up sends the value back as the "sex" extra with RESULT_OK and closes the
 * screen.
 */
package com.prinodor.changke.ui.person.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.xingle.R;

/**
 * 性别设置
 */
public class SetSexActivty extends BaseActivity implements ToolbarHost {

    @BindView(R.id.iv_sex_men)
    ImageView men;

    @BindView(R.id.iv_sex_women)
    ImageView women;

    /**
     * 1 for men and 2 for women; read from the intent and changed by the row clicks.
     */
    private int sex;


    @Override
    public float getToolbarAlpha() {
        return 1.0f;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_set_sex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding comes first because loadSexFromIntent calls showSex, which uses men and women.
        ButterKnife.bind(this);

        loadSexFromIntent();

        setupToolbar();

    }

    private void setupToolbar() {
        if (null != mToolbarHelper) {
            mToolbarHelper.setTitle(getResources().getString(R.string.sex));
        }
    }


    @OnClick(R.id.tv_uinfo_up)
    void uploadSex() {

        Intent intent = new Intent();
        intent.putExtra("sex", sex);
        // Only this path sets a result; leaving any other way gives the caller RESULT_CANCELED and
        // no extra.
        setResult(RESULT_OK, intent);
        finish();

    }

    private void loadSexFromIntent() {
        // Without a "sex" extra the value defaults to 1, the men row.
        sex = getIntent().getIntExtra("sex", 1);
        showSex(sex);
    }

    @OnClick(R.id.rl_fix_uinfo_sex_men)
    void men() {
        sex = 1;
        showSex(sex);
    }

    @OnClick(R.id.rl_fix_uinfo_sex_women)
    void women() {
        sex = 2;
        showSex(sex);
    }

    public void showSex(int sex) {
        // Any value other than 1, such as 0 or an unknown code, shows the women mark.
        if (sex == 1) {
            men.setVisibility(View.VISIBLE);
            women.setVisibility(View.INVISIBLE);
        } else {
            men.setVisibility(View.INVISIBLE);
            women.setVisibility(View.VISIBLE);
        }

    }

}
