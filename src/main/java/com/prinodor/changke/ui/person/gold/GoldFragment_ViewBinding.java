/*
 * Connects GoldFragment's annotated fields and click handlers to views in its layout, and releases
 * them on unbind. The constructor looks up each required view by id, assigns the five fields, and
 * attaches debouncing click listeners that call the matching fragment method. Each clickable view
 * is also kept in a private field. unbind clears the fields and listeners. It can run only once,
 * because a second call finds target null and throws.
 */
package com.prinodor.changke.ui.person.gold;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.changke.ui.person.PersonScrollView;
import com.prinodor.xingle.R;

public class GoldFragment_ViewBinding<T extends GoldFragment> implements Unbinder {
  /**
   * Becomes null after unbind, which is what makes a second unbind throw.
   */
  protected T target;

  /**
   * Kept so that unbind can detach this view's listener; the other view fields below serve the
   * same purpose.
   */
  private View weiView;

  private View zhiView;

  private View lwView;

  private View mpView;

  private View zbView;

  private View gdView;

  private View addCustomView;

  private View add10View;

  private View add30View;

  private View add60View;

  @UiThread
  public GoldFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, the lookup fails with an error message
    // built from the quoted description.
    target.gold_count = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'gold_count'", TextView.class);
    View view;
    // The pay icons are both bound fields and click targets, so a single lookup supplies both the
    // cast field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_pay_wei_, "field 'iv_wei' and method 'clickWxP'");
    target.iv_wei = Utils.castView(view, R.id.iv_pay_wei_, "field 'iv_wei'", ImageView.class);
    weiView = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap triggers the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWxP();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_zhi_, "field 'iv_zhi' and method 'clickZP'");
    target.iv_zhi = Utils.castView(view, R.id.iv_pay_zhi_, "field 'iv_zhi'", ImageView.class);
    zhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickZP();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scl_gold, "field 'mScrollView'", PersonScrollView.class);
    target.price_et = Utils.findRequiredViewAsType(source, R.id.price_et, "field 'price_et'", EditText.class);
    // ll_gold_lw calls clickMp and ll_gold_mp calls clickLw, matching the ids in the fragment's
    // @OnClick annotations.
    view = Utils.findRequiredView(source, R.id.ll_gold_lw, "method 'clickMp'");
    lwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gold_mp, "method 'clickLw'");
    mpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLw();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gold_zb, "method 'clickZb'");
    zbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickZb();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gold_gd, "method 'clickGd'");
    gdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGd();
      }
    });
    // The custom-amount button and the three fixed-amount buttons are bound below, each to its own
    // fragment handler.
    view = Utils.findRequiredView(source, R.id.btn_add_gold_zdy, "method 'clickaddGold'");
    addCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickaddGold();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_gold_60, "method 'clickaddGold10'");
    add10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickaddGold10();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_gold_120, "method 'clickaddGold30'");
    add30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickaddGold30();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_gold_180, "method 'clickaddGold60'");
    add60View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickaddGold60();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of acting on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gold_count = null;
    target.iv_wei = null;
    target.iv_zhi = null;
    target.mScrollView = null;
    target.price_et = null;

    // Each anonymous listener captures target, so its listener is cleared before the view
    // reference is dropped; otherwise the view would keep the fragment reachable.
    weiView.setOnClickListener(null);
    weiView = null;
    zhiView.setOnClickListener(null);
    zhiView = null;
    lwView.setOnClickListener(null);
    lwView = null;
    mpView.setOnClickListener(null);
    mpView = null;
    zbView.setOnClickListener(null);
    zbView = null;
    gdView.setOnClickListener(null);
    gdView = null;
    addCustomView.setOnClickListener(null);
    addCustomView = null;
    add10View.setOnClickListener(null);
    add10View = null;
    add30View.setOnClickListener(null);
    add30View = null;
    add60View.setOnClickListener(null);
    add60View = null;

    this.target = null;
  }
}
