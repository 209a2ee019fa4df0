/*
 * The constructor takes the XRecyclerView found under R.id.recyclerView in source and puts it into
 * target.mRecyclerView; unbind clears that field and then its own target, after which it cannot be
 * called again.
 */
package com.prinodor.changke.ui.live.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

/**
 * Fills the view fields of a OnlineFragment from its layout, and clears them again on unbind.
 */
public class OnlineFragment_ViewBinding<T extends OnlineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OnlineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookup throws rather than leaving the field null when the id is missing from
    // source.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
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
