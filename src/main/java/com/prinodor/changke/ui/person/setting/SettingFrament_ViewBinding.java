/*
 * Connects SettingFrament to its layout with Butter Knife. The constructor finds each required
 * view in source, fills the fragment's view fields and sets debouncing click listeners that call
 * the fragment's handlers; unbind reverses this. The clickable views are kept in fields only so
 * unbind can remove their listeners. unbind throws IllegalStateException once the bindings are
 * already cleared.
 */
package com.prinodor.changke.ui.person.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class SettingFrament_ViewBinding<T extends SettingFrament> implements Unbinder {
  protected T target;

  private View viewAutoPly;

  private View viewExit;

  private View viewFixInfo;

  private View viewBlackList;

  private View viewSetNotic;

  private View viewSetDyc;

  @UiThread
  public SettingFrament_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup fails when the id is missing from source, and the description string names
    // the field or method in the error.
    target.auto_ply = Utils.findRequiredViewAsType(source, R.id.switch_auto_ply, "field 'auto_ply'", Switch.class);
    View view;
    // setting_auto_ply is both a field and a click target, so the found view is cast, stored in
    // the fragment and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.setting_auto_ply, "field 'setting_auto_ply' and method 'autoPly'");
    target.setting_auto_ply = Utils.castView(view, R.id.setting_auto_ply, "field 'setting_auto_ply'", RelativeLayout.class);
    viewAutoPly = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap does not run
    // a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoPly();
      }
    });
    target.tv_how_rom = Utils.findRequiredViewAsType(source, R.id.tv_how_rom, "field 'tv_how_rom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_exit, "field 'exit' and method 'exsit'");
    target.exit = Utils.castView(view, R.id.btn_setting_exit, "field 'exit'", Button.class);
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exsit();
      }
    });
    // These four rows have no fragment field; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.setting_fix_userinfo, "method 'fixInfo'");
    viewFixInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fixInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_blacklist, "method 'blackList'");
    viewBlackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blackList();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_set_notic, "method 'setNotic'");
    viewSetNotic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNotic();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_set_dyc, "method 'setdyc'");
    viewSetDyc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setdyc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields and the click listeners removes the references the
    // fragment and views hold to each other.
    target.auto_ply = null;
    target.setting_auto_ply = null;
    target.tv_how_rom = null;
    target.exit = null;

    viewAutoPly.setOnClickListener(null);
    viewAutoPly = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewFixInfo.setOnClickListener(null);
    viewFixInfo = null;
    viewBlackList.setOnClickListener(null);
    viewBlackList = null;
    viewSetNotic.setOnClickListener(null);
    viewSetNotic = null;
    viewSetDyc.setOnClickListener(null);
    viewSetDyc = null;

    // Cleared last, which marks the bindings as gone for the check above.
    this.target = null;
  }
}
