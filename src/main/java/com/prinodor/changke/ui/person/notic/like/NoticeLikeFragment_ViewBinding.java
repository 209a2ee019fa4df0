/*
 * Connects NoticeLikeFragment's list and empty-view fields to its layout and clears them on
 * unbind. The list must be an XRecyclerView, while the empty view is looked up without a type
 * check. Both lookups throw if their id is missing from the layout.
 */
package com.prinodor.changke.ui.person.notic.like;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class NoticeLikeFragment_ViewBinding<T extends NoticeLikeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeLikeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.xrecycler_view_notic_like, "field 'mRecyclerView'", XRecyclerView.class);
    target.emptyView = butterknife.internal.Utils.findRequiredView(source, R.id.empty_view_root, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.emptyView = null;

    this.target = null;
  }
}
