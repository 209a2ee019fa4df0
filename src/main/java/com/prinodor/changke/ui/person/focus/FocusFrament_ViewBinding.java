/*
 * Binds FocusFrament's recycler view and empty view from an inflated layout, failing through
 * Utils.findRequiredView when either id is missing, and clears both fields on unbind.
 */
package com.prinodor.changke.ui.person.focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class FocusFrament_ViewBinding<T extends FocusFrament> implements Unbinder {
  protected T target;

  @UiThread
  public FocusFrament_ViewBinding(T target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecycler_fans, "field 'xRecyclerView'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view_root, "field 'emptyView'");
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.emptyView = null;

    this.target = null;
  }
}
