/*
 * Binds and clears the city dialog's cancel and confirm TextViews. The constructor looks both up
 * in source, and unbind nulls both fields and then refuses a second call.
 */
package com.prinodor.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinodor.xingle.R;

public class CityChooseDialog_ViewBinding<T extends CityChooseDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CityChooseDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or is not a TextView.
    target.tv_cancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_confim = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_confim, "field 'tv_confim'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_cancel = null;
    target.tv_confim = null;

    this.target = null;
  }
}
