/*
 * Looks up the five required views of a LiveGiftHolder by id, checks their types and assigns them
 * to the holder's fields. Each lookup throws if its view is missing or of the wrong type. unbind
 * nulls all five fields and clears the target, so a second unbind throws IllegalStateException.
 */
package com.prinodor.changke.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class LiveGiftHolder_ViewBinding<T extends LiveGiftHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveGiftHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when this id is missing or not an
    // ImageButton.
    target.mIbIcon = Utils.findRequiredViewAsType(source, R.id.ib_item_gift_icon, "field 'mIbIcon'", ImageButton.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_item_gift_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_gift_price, "field 'mTvPrice'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_item_gift, "field 'mLlRoot'", RelativeLayout.class);
    target.mIbSelected = Utils.findRequiredViewAsType(source, R.id.ib_item_gift_selected, "field 'mIbSelected'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released, so the call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIbIcon = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mLlRoot = null;
    target.mIbSelected = null;

    this.target = null;
  }
}
