/*
 * Fills the two container fields of a ClassifyActivity from its layout and clears them in unbind,
 * after which the binding holds no activity.
 */
package com.prinodor.changke.ui.pagerhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class ClassifyActivity_ViewBinding<T extends ClassifyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassifyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both containers are required; a missing id or a non-LinearLayout view throws with the field
    // name.
    target.ml_root_1 = Utils.findRequiredViewAsType(source, R.id.ll_root_1, "field 'ml_root_1'", LinearLayout.class);
    target.ml_root_2 = Utils.findRequiredViewAsType(source, R.id.ll_root_2, "field 'ml_root_2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ml_root_1 = null;
    target.ml_root_2 = null;

    this.target = null;
  }
}
