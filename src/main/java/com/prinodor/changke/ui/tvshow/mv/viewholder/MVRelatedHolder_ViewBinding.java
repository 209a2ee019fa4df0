package com.prinodor.changke.ui.tvshow.mv.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

/**
 * Connects an MVRelatedHolder to its nested RecyclerView. The constructor stores the view found
 * under recycler_view in the holder; unbind nulls that field and clears target, after which a
 * second unbind throws.
 */
public class MVRelatedHolder_ViewBinding<T extends MVRelatedHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MVRelatedHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
