package com.prinodor.changke.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.xingle.R;

/**
 * Base of the app's fragments: inflates getLayoutId() into mRootView, binds it, attaches a
 * ToolbarHelper when the subclass is a ToolbarHost and offers a progress dialog.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected View mRootView;
    protected Unbinder mUnbinder;
    protected ToolbarHelper mToolbarHelper;
    private ProgressDialog progressDialog;

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Fragments add their own title bar actions (save, share, publish) in onCreateOptionsMenu.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public Context getContext() {
        return mContext != null ? mContext : super.getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        if (this instanceof ToolbarHost) {
            mToolbarHelper = new ToolbarHelper();
            mToolbarHelper.attach((ToolbarHost) this, mRootView);
            mToolbarHelper.onRestore(savedInstanceState);
        }
        initToolbarView(mRootView);
        return mRootView;
    }

    /**
     * Hook for fragments that set up the toolbar of their layout themselves.
     */
    protected void initToolbarView(View rootView) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mToolbarHelper != null) {
            mToolbarHelper.onSave(outState);
        }
    }

    @Override
    public void onDestroyView() {
        dismissProgress();
        if (mToolbarHelper != null) {
            mToolbarHelper.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Called by BaseActivity when back is pressed while this fragment is shown.
     */
    protected void onBackPressed() {
    }

    /**
     * Uses the layout's toolbar as the activity's action bar and shows or hides its up arrow.
     */
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        if (mRootView == null || !(getActivity() instanceof AppCompatActivity)) {
            return;
        }
        View toolbar = mRootView.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (toolbar instanceof Toolbar && BaseActivity.useAsActionBar(activity, (Toolbar) toolbar)) {
            ActionBar actionBar = activity.getSupportActionBar();
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /**
     * True when the permission is held; otherwise asks for it, and the answer arrives in this
     * fragment's onRequestPermissionsResult with the given code.
     */
    public boolean grantedPermission(String perm, int code) {
        if (ContextCompat.checkSelfPermission(getContext(), perm) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{perm}, code);
        return false;
    }

    public void showProgress() {
        showProgress(R.string.progress_tip_default);
    }

    public void showProgress(@StringRes int message) {
        showProgress(getString(message));
    }

    public void showProgress(String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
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
