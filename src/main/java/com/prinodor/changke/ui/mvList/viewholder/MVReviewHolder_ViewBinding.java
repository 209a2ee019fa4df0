/*
 * Assigns the five view fields of an MVReviewHolder from its row and clears them again: the
 * constructor fills bg, name, nickname, count and vip, and unbind nulls them and drops the holder.
 */
package com.prinodor.changke.ui.mvList.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class MVReviewHolder_ViewBinding<T extends MVReviewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MVReviewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field.
    target.bg = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'bg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'name'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.item_auter_tv, "field 'nickname'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.item_count_tv, "field 'count'", TextView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.item_vip_iv, "field 'vip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind may run once; the nulled target makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bg = null;
    target.name = null;
    target.nickname = null;
    target.count = null;
    target.vip = null;

    this.target = null;
  }
}
