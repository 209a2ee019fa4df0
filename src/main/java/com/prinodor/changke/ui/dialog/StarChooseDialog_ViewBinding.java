/*
 * Fills the dialog's two ButterKnife fields tv_cancel and tv_confim from a view tree and clears
 * them again in unbind; unbind may run once, and a second call throws IllegalStateException.
 */
package com.prinodor.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class StarChooseDialog_ViewBinding<T extends StarChooseDialog> implements Unbinder {
  protected T target;

  @UiThread
  public StarChooseDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type in source, and the quoted field name is
    // used in the failure message.
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_confim = Utils.findRequiredViewAsType(source, R.id.tv_confim, "field 'tv_confim'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_cancel = null;
    target.tv_confim = null;

    this.target = null;
  }
}
