/*
 * Wires SupportDialog's title, content and two buttons from a view tree by id and clears them in
 * unbind. Each field is set by a required lookup that also checks the view's type, so a layout
 * lacking one of the four ids fails at bind time instead of at first use.
 */
package com.prinodor.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class SupportDialog_ViewBinding<T extends SupportDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SupportDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btSure'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;
    target.btSure = null;
    target.btnCancel = null;

    this.target = null;
  }
}
