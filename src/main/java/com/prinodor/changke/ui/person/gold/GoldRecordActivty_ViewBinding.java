/*
 * Assigns GoldRecordActivty's list and empty-view fields from its layout and clears them on
 * unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.prinodor.changke.ui.person.gold;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class GoldRecordActivty_ViewBinding<T extends GoldRecordActivty> implements Unbinder {
  protected T target;

  @UiThread
  public GoldRecordActivty_ViewBinding(T target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecycler_gold_record, "field 'xRecyclerView'", XRecyclerView.class);
    // The empty view is bound as a plain View, since only its visibility is ever changed.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view_root, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.emptyView = null;

    this.target = null;
  }
}
