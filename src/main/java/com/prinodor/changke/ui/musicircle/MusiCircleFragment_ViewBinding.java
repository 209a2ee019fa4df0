/*
 * Connects MusiCircleFragment's layout to its fields. It finds the recycler and publish views in
 * the source view and assigns them. Clicks on the publish view go to publishStatus through a
 * DebouncingOnClickListener, which drops clicks that follow too closely. unbind reverses all of
 * this.
 */
package com.prinodor.changke.ui.musicircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class MusiCircleFragment_ViewBinding<T extends MusiCircleFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View publishStatusView;

  @UiThread
  public MusiCircleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mXRecyclerView'", XRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_publish_status, "field 'publish_status' and method 'publishStatus'");
    target.publish_status = Utils.castView(view, R.id.iv_publish_status, "field 'publish_status'", ImageView.class);
    publishStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.publishStatus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRecyclerView = null;
    target.publish_status = null;

    publishStatusView.setOnClickListener(null);
    publishStatusView = null;

    this.target = null;
  }
}
