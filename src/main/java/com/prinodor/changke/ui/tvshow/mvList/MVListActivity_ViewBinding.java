/*
 * ButterKnife binding for MVListActivity. The constructor finds tabLayout and viewpager under
 * source and assigns them to the activity's fields; findRequiredViewAsType throws if either view
 * is missing or of the wrong type.
 */
package com.prinodor.changke.ui.tvshow.mvList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class MVListActivity_ViewBinding<T extends MVListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MVListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The fields can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
