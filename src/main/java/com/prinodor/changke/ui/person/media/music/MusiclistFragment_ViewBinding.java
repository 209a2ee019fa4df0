/*
 * Binds the fragment's recycler view and empty view from the inflated layout by id, failing if
 * either is missing or if the recycler view has the wrong type. unbind nulls both fields and the
 * stored target, so a second call throws IllegalStateException.
 */
package com.prinodor.changke.ui.person.media.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class MusiclistFragment_ViewBinding<T extends MusiclistFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MusiclistFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecycler, "field 'mXRecyclerView'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view_root, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this check makes unbinding a one-time
    // operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRecyclerView = null;
    target.emptyView = null;

    this.target = null;
  }
}
