package com.prinodor.changke.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.WindowDecorActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.prinodor.changke.application.App;
import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.xingle.R;

/**
 * Base of the app's screens: sets the layout from getLayoutId(), binds it, keeps the activity in
 * App's list, attaches a ToolbarHelper when the subclass is a ToolbarHost and offers a progress
 * dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected ToolbarHelper mToolbarHelper;
    private ProgressDialog progressDialog;

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Full screen activities (splash, guide) have no title and no status bar.
     */
    protected boolean enableFullScreen() {
        return false;
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (enableFullScreen()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (this instanceof ToolbarHost && ((ToolbarHost) this).isTransparentStatusBar()
                && ToolbarHelper.isKitKatOrLater()) {
            // ToolbarHelper pads the toolbar by the status bar height for such hosts.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        App.addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar && useAsActionBar(this, (Toolbar) toolbar)) {
            // The title is shown by the toolbar's own title view.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (this instanceof ToolbarHost) {
            mToolbarHelper = new ToolbarHelper();
            mToolbarHelper.attach((ToolbarHost) this, findViewById(android.R.id.content));
            mToolbarHelper.onRestore(savedInstanceState);
        }
    }

    /**
     * Makes the layout's toolbar the action bar, unless the theme already gives the window one.
     */
    static boolean useAsActionBar(AppCompatActivity activity, Toolbar toolbar) {
        if (activity.getSupportActionBar() instanceof WindowDecorActionBar) {
            return false;
        }
        activity.setSupportActionBar(toolbar);
        return activity.getSupportActionBar() != null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mToolbarHelper != null) {
            mToolbarHelper.onSave(outState);
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        if (mToolbarHelper != null) {
            mToolbarHelper.release();
        }
        App.removeActivity(this);
        super.onDestroy();
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gives the shown BaseFragments their onBackPressed() before the activity goes back.
     */
    @Override
    public void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.isVisible()) {
                ((BaseFragment) fragment).onBackPressed();
            }
        }
        super.onBackPressed();
    }

    public void showProgress() {
        showProgress(R.string.progress_tip_default);
    }

    public void showProgress(@StringRes int message) {
        showProgress(getString(message));
    }

    public void showProgress(String message) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
