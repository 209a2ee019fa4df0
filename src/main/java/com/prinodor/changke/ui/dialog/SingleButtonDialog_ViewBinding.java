/*
 * Looks up the single-button dialog's confirm button, content text and title by id and stores them
 * in its fields. unbind clears those three fields and then the target, and a second call throws.
 */
package com.prinodor.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinodor.xingle.R;

public class SingleButtonDialog_ViewBinding<T extends SingleButtonDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SingleButtonDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with the id or the view has another type; no
    // click listeners are set.
    target.btn_confim = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_confim, "field 'btn_confim'", Button.class);
    target.tv_content = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_confim = null;
    target.tv_content = null;
    target.tvTitle = null;

    this.target = null;
  }
}
