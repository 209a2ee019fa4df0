/*
 * Butter Knife binding for GiftListView. The constructor finds the pager, indicator and gold views
 * by id and assigns them to the panel's fields. It then finds the recharge, send and root views
 * and attaches click listeners that call recharge, send and dismiss. Those three views are kept in
 * fields so unbind can detach their listeners, null the panel's fields and drop its target.
 */
package com.prinodor.changke.ui.live.phone.gfit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class GiftListView_ViewBinding<T extends GiftListView> implements Unbinder {
  protected T target;

  /**
   * Views that received click listeners, kept only so unbind can remove those listeners.
   */
  private View view2131690573;
  private View view2131690575;
  private View view2131690570;

  @UiThread
  public GiftListView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_gift_list, "field 'viewPager'", ViewPager.class);
    target.indicatorLineLayout = Utils.findRequiredViewAsType(source, R.id.ind_gift_list, "field 'indicatorLineLayout'", IndicatorLineLayout.class);
    target.gold = Utils.findRequiredViewAsType(source, R.id.tv_gift_gold, "field 'gold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gift_recharge, "method 'recharge'");
    view2131690573 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap cannot fire recharge
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift_send, "method 'send'");
    view2131690575 = view;
    // Debounced in the same way, which matters here because each send deducts balance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.send();
      }
    });
    // A tap on the root view outside the inner controls closes the panel through dismiss.
    view = Utils.findRequiredView(source, R.id.gift_list_root, "method 'dismiss'");
    view2131690570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.indicatorLineLayout = null;
    target.gold = null;

    // Removing the listeners stops these views from calling into a target whose fields are now
    // null.
    view2131690573.setOnClickListener(null);
    view2131690573 = null;
    view2131690575.setOnClickListener(null);
    view2131690575 = null;
    view2131690570.setOnClickListener(null);
    view2131690570 = null;

    this.target = null;
  }
}
