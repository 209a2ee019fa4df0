/*
 * Connects a SearchMoreFragment to its inflated layout. The constructor looks up the
 * XRecyclerView, checked by type, and the empty-state view by id, and stores them in the
 * fragment's fields. unbind nulls both fields and the target.
 */
package com.prinodor.changke.ui.search.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class SearchMoreFragment_ViewBinding<T extends SearchMoreFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchMoreFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_search, "field 'mXRecyclerView'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view_root, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds no target and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRecyclerView = null;
    target.emptyView = null;

    this.target = null;
  }
}
