/*
 * Fills UpdateDialog's nine view fields from a view tree by id and nulls them again in unbind.
 * UpdateDialog binds in its own constructor, so these lookups run when the dialog is built, and
 * every id must exist in the inflated layout with the listed type. Once unbind has run, target is
 * null and a further unbind throws IllegalStateException.
 */
package com.prinodor.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class UpdateDialog_ViewBinding<T extends UpdateDialog> implements Unbinder {
  protected T target;

  @UiThread
  public UpdateDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The ids and types here must match UpdateDialog's @BindView fields: the two panels are
    // RelativeLayouts, the bar is a ProgressBar, and the rest are TextViews, including the three
    // buttons.
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_update_des, "field 'mTvDes'", TextView.class);
    target.mBtnNo = Utils.findRequiredViewAsType(source, R.id.btn_update_no, "field 'mBtnNo'", TextView.class);
    target.mBtnYes = Utils.findRequiredViewAsType(source, R.id.btn_update_yes, "field 'mBtnYes'", TextView.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_update, "field 'mPbProgress'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_update_progress, "field 'mTvProgress'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_update_title, "field 'mTvTitle'", TextView.class);
    target.mBtnDismiss = Utils.findRequiredViewAsType(source, R.id.btn_update_dismiss, "field 'mBtnDismiss'", TextView.class);
    target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.rl_update_progress, "field 'mRlProgress'", RelativeLayout.class);
    target.mRlSelecte = Utils.findRequiredViewAsType(source, R.id.rl_update_selecte, "field 'mRlSelecte'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDes = null;
    target.mBtnNo = null;
    target.mBtnYes = null;
    target.mPbProgress = null;
    target.mTvProgress = null;
    target.mTvTitle = null;
    target.mBtnDismiss = null;
    target.mRlProgress = null;
    target.mRlSelecte = null;

    this.target = null;
  }
}
