/*
 * Butter Knife binding for GiftListItemView. The constructor finds the selection marker, name,
 * price and image views by id and assigns them to the cell's fields, failing on a missing id or
 * wrong type. unbind nulls all four fields and then its own target reference.
 */
package com.prinodor.changke.ui.live.phone.gfit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class GiftListItemView_ViewBinding<T extends GiftListItemView> implements Unbinder {
  protected T target;

  @UiThread
  public GiftListItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.select = Utils.findRequiredViewAsType(source, R.id.gift_select, "field 'select'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.gift_price, "field 'price'", TextView.class);
    target.ic = Utils.findRequiredViewAsType(source, R.id.gift_ic, "field 'ic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.select = null;
    target.name = null;
    target.price = null;
    target.ic = null;

    this.target = null;
  }
}
