/*
 * Generated binding that copies the toolbar and counter views into the activity and wires the two
 * clear rows to clearNickname and clearNickname2 through debounced click listeners. unbind
 * reverses this: it nulls the fields, removes the listeners and marks the binding as cleared.
 */
package com.prinodor.changke.ui.person.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class EditActivity_ViewBinding<T extends EditActivity> implements Unbinder {
  protected T target;

  /**
   * The click views are kept here so that unbind can remove their listeners.
   */
  private View clearRangeView;
  private View clearRangeView2;

  @UiThread
  public EditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_edite_count = Utils.findRequiredViewAsType(source, R.id.tv_edite_count, "field 'tv_edite_count'",
        TextView.class);
    clearRangeView = Utils.findRequiredView(source, R.id.rl_delete, "method 'clearNickname'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a quick double tap clears the text only once.
    clearRangeView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.clearNickname();
      }
    });
    clearRangeView2 = Utils.findRequiredView(source, R.id.rl_delete2, "method 'clearNickname2'");
    clearRangeView2.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.clearNickname2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tv_edite_count = null;

    // Removing the listener drops its reference to target, so the cleared binding no longer holds
    // the activity.
    clearRangeView.setOnClickListener(null);
    clearRangeView = null;
    clearRangeView2.setOnClickListener(null);
    clearRangeView2 = null;

    this.target = null;
  }
}
