/*
 * Connects FixUerInforFrament to its layout. The constructor finds six views and stores them in
 * the fragment's fields, then attaches click listeners to six rows that call the fragment's edit
 * methods. unbind reverses both steps and can run only once per binding, after which the
 * fragment's view fields are null. Fields and methods are reached directly, so they cannot be
 * private in the fragment.
 */
package com.prinodor.changke.ui.person.setting.fixinfor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FixUerInforFrament_ViewBinding<T extends FixUerInforFrament> implements Unbinder {
  /**
   * Cleared last in unbind; null marks a binding that has already been released.
   */
  protected T target;

  /**
   * The row views are kept only so unbind can remove their listeners.
   */
  private View cityView;

  private View sexView;

  private View starView;

  private View headView;

  private View nameView;

  private View introduceView;

  @UiThread
  public FixUerInforFrament_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type; the quoted text names the field in that error.
    target.head = Utils.findRequiredViewAsType(source, R.id.iv_fixinfro_head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_fix_uinfo_name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.tv_fix_uinfo_sex, "field 'sex'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.tv_fix_uinfo_star, "field 'star'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.tv_fix_uinfo_city, "field 'city'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.tv_fix_uinfo_intro, "field 'introduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fix_uinfo_city, "method 'shooseCity'");
    cityView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // shooseCity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shooseCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fix_uinfo_sex, "method 'shooseSex'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shooseSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fix_uinfo_star, "method 'shoosestar'");
    starView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shoosestar();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fix_uinfo_head, "method 'settingIcon'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fix_uinfo_name, "method 'setName'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fix_uinfo_intro, "method 'setintroduce'");
    introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setintroduce();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of touching the already-cleared row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.name = null;
    target.sex = null;
    target.star = null;
    target.city = null;
    target.introduce = null;

    // Removing listeners stops taps on a still-attached view from calling a fragment whose view
    // fields are now null.
    cityView.setOnClickListener(null);
    cityView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    starView.setOnClickListener(null);
    starView = null;
    headView.setOnClickListener(null);
    headView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;

    this.target = null;
  }
}
