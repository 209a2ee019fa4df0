/*
 * Wires SetSexActivty's two ImageView fields and three click targets to its layout. The
 * constructor finds each view by id, assigns the two marks to the target, and installs click
 * listeners that forward to men(), women() and uploadSex(). unbind clears the target's fields,
 * detaches each listener and drops the references; a second call throws.
 */
package com.prinodor.changke.ui.person.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

/**
* 性别设置 
*/

public class SetSexActivty_ViewBinding<T extends SetSexActivty> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener set in the constructor.
   */
  private View menView;

  private View womenView;

  private View uploadView;

  @UiThread
  public SetSexActivty_ViewBinding(final T target, View source) {
    this.target = target;

    target.men = Utils.findRequiredViewAsType(source, R.id.iv_sex_men, "field 'men'", ImageView.class);
    target.women = Utils.findRequiredViewAsType(source, R.id.iv_sex_women, "field 'women'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_fix_uinfo_sex_men, "method 'men'");
    menView = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still pending,
    // so a quick double tap does not call the target twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.men();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fix_uinfo_sex_women, "method 'women'");
    womenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.women();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_uinfo_up, "method 'uploadSex'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadSex();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.men = null;
    target.women = null;

    // Removing the listeners keeps the views from calling into the target after the bindings are
    // cleared.
    menView.setOnClickListener(null);
    menView = null;
    womenView.setOnClickListener(null);
    womenView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;

    this.target = null;
  }
}
