/*
 * Sets and clears the single headerView field of a TopRoomHolder: the constructor finds
 * header_root in the source view as an MVDetailHeadView, and unbind nulls it.
 */
package com.prinodor.changke.ui.mvList.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.changke.ui.tvshow.mvDetailInfo.view.MVDetailHeadView;
import com.prinodor.xingle.R;

public class TopRoomHolder_ViewBinding<T extends TopRoomHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopRoomHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_root, "field 'headerView'", MVDetailHeadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is cleared, calling unbind again throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;

    this.target = null;
  }
}
