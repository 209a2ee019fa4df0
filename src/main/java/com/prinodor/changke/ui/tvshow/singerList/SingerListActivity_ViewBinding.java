/*
 * Connects SingerListActivity's tabLayout and viewPager fields to views found under a given root,
 * and clears them again. The constructor looks up each id as a required view of the stated type.
 * unbind nulls both fields and drops the target, and a second unbind throws IllegalStateException.
 */
package com.prinodor.changke.ui.tvshow.singerList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class SingerListActivity_ViewBinding<T extends SingerListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SingerListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
