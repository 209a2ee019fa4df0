/*
 * Binds the fragment's views. The constructor looks up the required recycler view into
 * mRecyclerView and wires the live button to gotoLive through a DebouncingOnClickListener, which
 * drops rapid repeat clicks. unbind undoes both and clears the target.
 */
package com.prinodor.changke.ui.pagerlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class LiveFragment_ViewBinding<T extends LiveFragment> implements Unbinder {
  protected T target;

  private View gotoLiveView;

  @UiThread
  public LiveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_pager_live_live, "method 'gotoLive'");
    gotoLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoLive();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is null only after an earlier unbind, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    gotoLiveView.setOnClickListener(null);
    gotoLiveView = null;

    this.target = null;
  }
}
