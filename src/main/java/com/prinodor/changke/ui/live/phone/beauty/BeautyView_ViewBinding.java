/*
 * Connects a BeautyView to its inflated layout. The constructor looks up the eight label TextViews
 * and stores them in the view's fields. It then finds the eight option containers and wires each
 * one to its matching handler method through a debouncing click listener. Each container is also
 * kept in a field of this class so that unbind() can later detach its listener. unbind() clears
 * the label fields, detaches and drops the containers and clears the target, and a second call
 * throws.
 */
package com.prinodor.changke.ui.live.phone.beauty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class BeautyView_ViewBinding<T extends BeautyView> implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind() is detected.
   */
  protected T target;

  /**
   * The eight fields hold the option containers only so that unbind() can remove their listeners;
   * nothing else reads them.
   */
  private View view2131690546;

  private View view2131690549;

  private View view2131690552;

  private View view2131690555;

  private View view2131690558;

  private View view2131690561;

  private View view2131690564;

  private View view2131690567;

  /**
   * source is the root of the inflated layout. Each required lookup throws if the id is missing or
   * the view has the wrong type, and the quoted string names the field or method in that error.
   */
  @UiThread
  public BeautyView_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each container, and each result is copied into its own field right after the
    // lookup.
    View view;
    target.beauty_tv_w = Utils.findRequiredViewAsType(source, R.id.beauty_rl_w_tv, "field 'beauty_tv_w'", TextView.class);
    target.beauty_tv_zy = Utils.findRequiredViewAsType(source, R.id.beauty_rl_zy_tv, "field 'beauty_tv_zy'", TextView.class);
    target.beauty_tv_bf = Utils.findRequiredViewAsType(source, R.id.beauty_rl_bf_tv, "field 'beauty_tv_bf'", TextView.class);
    target.beauty_tv_rf = Utils.findRequiredViewAsType(source, R.id.beauty_rl_rf_tv, "field 'beauty_tv_rf'", TextView.class);
    target.beauty_tv_jd = Utils.findRequiredViewAsType(source, R.id.beauty_rl_jd_tv, "field 'beauty_tv_jd'", TextView.class);
    target.beauty_tv_qdnf = Utils.findRequiredViewAsType(source, R.id.beauty_rl_qdnf_tv, "field 'beauty_tv_qdnf'", TextView.class);
    target.beauty_tv_fn = Utils.findRequiredViewAsType(source, R.id.beauty_rl_fn_tv, "field 'beauty_tv_fn'", TextView.class);
    target.beauty_tv_nf = Utils.findRequiredViewAsType(source, R.id.beauty_rl_nf_tv, "field 'beauty_tv_nf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.beauty_rl_w, "method 'w'");
    view2131690546 = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so one tap on
    // beauty_rl_w runs w() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.w();
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_rl_zy, "method 'zy'");
    view2131690549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zy();
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_rl_bf, "method 'bf'");
    view2131690552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bf();
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_rl_rf, "method 'rf'");
    view2131690555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rf();
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_rl_jd, "method 'jd'");
    view2131690558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jd();
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_rl_qdnf, "method 'qdnf'");
    view2131690561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qdnf();
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_rl_fn, "method 'fn'");
    view2131690564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fn();
      }
    });
    // This container calls nf(), which applies the same index 7 that setKysStream selects at
    // start.
    view = Utils.findRequiredView(source, R.id.beauty_rl_nf, "method 'nf'");
    view2131690567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nf();
      }
    });
  }

  /**
   * A subclass that overrides unbind() must call this version. The target is read into a local
   * first so that a second call fails with IllegalStateException before any field is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the label fields drops the target's references to views in the layout.
    target.beauty_tv_w = null;
    target.beauty_tv_zy = null;
    target.beauty_tv_bf = null;
    target.beauty_tv_rf = null;
    target.beauty_tv_jd = null;
    target.beauty_tv_qdnf = null;
    target.beauty_tv_fn = null;
    target.beauty_tv_nf = null;

    // Each listener holds a reference to the target, so it is detached before the container
    // reference is dropped.
    view2131690546.setOnClickListener(null);
    view2131690546 = null;
    view2131690549.setOnClickListener(null);
    view2131690549 = null;
    view2131690552.setOnClickListener(null);
    view2131690552 = null;
    view2131690555.setOnClickListener(null);
    view2131690555 = null;
    view2131690558.setOnClickListener(null);
    view2131690558 = null;
    view2131690561.setOnClickListener(null);
    view2131690561 = null;
    view2131690564.setOnClickListener(null);
    view2131690564 = null;
    view2131690567.setOnClickListener(null);
    view2131690567 = null;

    // Clearing the target last marks the binding as spent for the check above.
    this.target = null;
  }
}
