/*
 * Wires KeepSendGiftView to its layout. It fills six view fields from a source view and attaches
 * debouncing click listeners that call close for keep_send_iv_close and send for keep_send_fl. The
 * two clicked views are held in view2131690537 and view2131690538, so unbind can detach their
 * listeners as well as null the fields. A lookup fails if an id is missing or a view has the wrong
 * type, and a second unbind throws IllegalStateException.
 */
package com.prinodor.changke.ui.live.phone.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.changke.ui.live.view.CircleProgress;
import com.prinodor.xingle.R;

public class KeepSendGiftView_ViewBinding<T extends KeepSendGiftView> implements Unbinder {
  protected T target;

  private View view2131690537;

  private View view2131690538;

  @UiThread
  public KeepSendGiftView_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.keep_send_iv, "field 'imageView'", ImageView.class);
    View view;
    // This view is both a field and a click source, so it is found once and then cast, and the
    // plain View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.keep_send_iv_close, "field 'keep_send_iv_close' and method 'close'");
    target.keep_send_iv_close = Utils.castView(view, R.id.keep_send_iv_close, "field 'keep_send_iv_close'", ImageView.class);
    view2131690537 = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable it posts to the
    // main thread has run, which keeps a quick double tap from calling close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.keep_send_progress, "field 'circleProgress'", CircleProgress.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.keep_send_tv_count, "field 'count'", TextView.class);
    target.keep_seed_tv = Utils.findRequiredViewAsType(source, R.id.keep_seed_tv, "field 'keep_seed_tv'", TextView.class);
    target.gold_count = Utils.findRequiredViewAsType(source, R.id.keep_send_tv_gold_count, "field 'gold_count'", TextView.class);
    // keep_send_fl has no field, only the send method, so only the view reference and its listener
    // are kept.
    view = Utils.findRequiredView(source, R.id.keep_send_fl, "method 'send'");
    view2131690538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.keep_send_iv_close = null;
    target.circleProgress = null;
    target.count = null;
    target.keep_seed_tv = null;
    target.gold_count = null;

    // Listeners are cleared before the references are dropped, so these views no longer call into
    // the target.
    view2131690537.setOnClickListener(null);
    view2131690537 = null;
    view2131690538.setOnClickListener(null);
    view2131690538 = null;

    this.target = null;
  }
}
