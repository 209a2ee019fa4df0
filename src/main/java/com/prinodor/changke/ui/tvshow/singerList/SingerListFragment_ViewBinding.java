/*
 * Connects SingerListFragment's mRecyclerView field to the required view with id recycler_view
 * under the given root, checked as an XRecyclerView. unbind clears the field and the target, and a
 * second call throws IllegalStateException.
 */
package com.prinodor.changke.ui.tvshow.singerList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class SingerListFragment_ViewBinding<T extends SingerListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SingerListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
