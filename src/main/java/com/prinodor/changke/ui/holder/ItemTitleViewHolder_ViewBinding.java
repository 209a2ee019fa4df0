/*
 * Looks up the three required views of an ItemTitleViewHolder by id, checks their types and stores
 * them in the holder's fields. unbind sets those fields back to null, and it may be called once
 * only: a second call throws.
 */
package com.prinodor.changke.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class ItemTitleViewHolder_ViewBinding<T extends ItemTitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ItemTitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type. The quoted text names
    // the field in that error.
    target.item_title_iv = Utils.findRequiredViewAsType(source, R.id.item_title_iv, "field 'item_title_iv'", ImageView.class);
    target.item_title_tv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'item_title_tv'", TextView.class);
    target.item_more_tv = Utils.findRequiredViewAsType(source, R.id.item_more_tv, "field 'item_more_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks an earlier unbind, so a repeated call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_title_iv = null;
    target.item_title_tv = null;
    target.item_more_tv = null;

    this.target = null;
  }
}
