/*
 * Fills the six view fields of a DoubleButtonDialog from a source view and clears them again on
 * unbind. ButterKnife.bind(this) in the dialog's onCreate creates this binding, so the fields can
 * be used only after that call.
 */
package com.prinodor.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class DoubleButtonDialog_ViewBinding<T extends DoubleButtonDialog> implements Unbinder {
  protected T target;

  @UiThread
  public DoubleButtonDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is by id and throws if the view is missing or, for the typed lookups, of another
    // class; viewLine is taken as a plain View.
    target.dialogRoot = Utils.findRequiredViewAsType(source, R.id.dialog_root, "field 'dialogRoot'", RelativeLayout.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.btn_confim = Utils.findRequiredViewAsType(source, R.id.btn_confim, "field 'btn_confim'", Button.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogRoot = null;
    target.btn_cancel = null;
    target.viewLine = null;
    target.btn_confim = null;
    target.tv_content = null;
    target.tvTitle = null;
  }
}
