/*
 * Binds UserListFragment's mRecyclerView field to the view with id xrecycler_view_userlist when
 * constructed, and clears it again in unbind. It holds the target fragment between the two calls.
 */
package com.prinodor.changke.ui.userList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class UserListFragment_ViewBinding<T extends UserListFragment> implements Unbinder {
  protected T target;

  @UiThread public UserListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks that id or the view is not an XRecyclerView, so the layout and
    // the field must stay in step.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecycler_view_userlist, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
