/*
 * Binds StatusHomeFragment's homeRecyclerview field to the XRecyclerView with id
 * home_recycler_view, and clears it on unbind.
 */
package com.prinodor.changke.ui.status;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class StatusHomeFragment_ViewBinding<T extends StatusHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StatusHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id or it is not an XRecyclerView.
    target.homeRecyclerview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'homeRecyclerview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeRecyclerview = null;

    this.target = null;
  }
}
