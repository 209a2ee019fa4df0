package com.prinodor.changke.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.prinodor.changke.application.App;
import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.xingle.R;

/**
 * Base of the screens with a plain title bar (MV player, comments, feedback): the layout's
 * R.id.toolbar is the title bar and the action bar, titled from getTitleResId(), with an up
 * arrow that goes back.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    protected Toolbar titleBar;
    protected ToolbarHelper mToolbarHelper;
    private ProgressDialog loadingDialog;

    @LayoutRes
    protected abstract int getLayoutId();

    @StringRes
    protected int getTitleResId() {
        return 0;
    }

    /**
     * Menu resource for the title bar, 0 for none.
     */
    protected int getActionBarMenuId() {
        return 0;
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    public Context getActivityContext() {
        return this;
    }

    protected void setTitleText(String title) {
        setTitle(title);
        if (mToolbarHelper != null) {
            mToolbarHelper.setTitle(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.addActivity(this);
        setContentView(getLayoutId());
        if (getTitleResId() != 0) {
            setTitle(getTitleResId());
        }
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar) {
            titleBar = (Toolbar) toolbar;
            BaseActivity.useAsActionBar(this, titleBar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        if (this instanceof ToolbarHost) {
            mToolbarHelper = new ToolbarHelper();
            mToolbarHelper.attach((ToolbarHost) this, findViewById(android.R.id.content));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getActionBarMenuId() != 0) {
            getMenuInflater().inflate(getActionBarMenuId(), menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (mToolbarHelper != null) {
            mToolbarHelper.release();
        }
        App.removeActivity(this);
        super.onDestroy();
    }

    public void showLoadingDialog(@StringRes int message) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(getString(message));
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
