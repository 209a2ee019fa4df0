/*
 * Connects GuideActivity's button field to the get_out view and sends its clicks to getOut through
 * a debouncing listener. unbind clears both the field and the listener, and it may run only once:
 * a second call throws IllegalStateException.
 */
package com.prinodor.changke.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View clickView;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.get_out, "field 'button' and method 'getOut'");
    target.button = Utils.castView(view, R.id.get_out, "field 'button'", TextView.class);
    clickView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, so a quick
    // double tap triggers getOut only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.button = null;

    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
