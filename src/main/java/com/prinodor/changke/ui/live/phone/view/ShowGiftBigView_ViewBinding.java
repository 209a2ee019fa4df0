/*
 * Fills ShowGiftBigView's icon, count, frame and text fields from a source view, and clears them
 * on unbind. Each lookup fails if the id is missing or the view is not of the expected class, and
 * names the field in its message. A second unbind throws IllegalStateException, since target is
 * set to null after the first.
 */
package com.prinodor.changke.ui.live.phone.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class ShowGiftBigView_ViewBinding<T extends ShowGiftBigView> implements Unbinder {
  protected T target;

  @UiThread
  public ShowGiftBigView_ViewBinding(T target, View source) {
    // target is kept only so unbind can reach the fields again.
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.gift_ic, "field 'iv_icon'", ImageView.class);
    target.gift_num = Utils.findRequiredViewAsType(source, R.id.gift_num, "field 'gift_num'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.view_big_gift_fl, "field 'frameLayout'", FrameLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.view_big_gift_uname, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_icon = null;
    target.gift_num = null;
    target.frameLayout = null;
    target.content = null;

    this.target = null;
  }
}
