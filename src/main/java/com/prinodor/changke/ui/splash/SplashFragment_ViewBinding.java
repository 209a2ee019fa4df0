/*
 * Binds SplashFragment's five view fields to views found by id in the given root, and sets them
 * back to null on unbind.
 */
package com.prinodor.changke.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class SplashFragment_ViewBinding<T extends SplashFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SplashFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type.
    target.mSplashAdv = Utils.findRequiredViewAsType(source, R.id.splash_adv, "field 'mSplashAdv'", ImageView.class);
    target.mSplashJump = Utils.findRequiredViewAsType(source, R.id.splash_jump, "field 'mSplashJump'", TextView.class);
    target.mSplashAdvFl = Utils.findRequiredViewAsType(source, R.id.splash_adv_fl, "field 'mSplashAdvFl'", FrameLayout.class);
    target.mSplashLogo = Utils.findRequiredViewAsType(source, R.id.splash_logo, "field 'mSplashLogo'", RelativeLayout.class);
    // content_root is bound as a plain View, so its type is not checked.
    target.mContentRoot = Utils.findRequiredView(source, R.id.content_root, "field 'mContentRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSplashAdv = null;
    target.mSplashJump = null;
    target.mSplashAdvFl = null;
    target.mSplashLogo = null;
    target.mContentRoot = null;

    this.target = null;
  }
}
