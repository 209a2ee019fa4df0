/*
 * ButterKnife binding for MVListFragment. The constructor finds the XRecyclerView with id
 * recycler_view under source and assigns it to the fragment, throwing if the view is missing or of
 * another type. unbind clears it once, and a second call throws.
 */
package com.prinodor.changke.ui.tvshow.mvList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class MVListFragment_ViewBinding<T extends MVListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MVListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
