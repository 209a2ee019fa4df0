/*
 * Connects an MVLiveHolder to the views of its row and later detaches it: the constructor assigns
 * all eight holder fields from the source view, and unbind sets them back to null and forgets the
 * holder, so it may run only once per binding.
 */
package com.prinodor.changke.ui.mvList.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class MVLiveHolder_ViewBinding<T extends MVLiveHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or its view
   * has another type, so a layout that drops one of these ids makes construction fail.
   */
  @UiThread
  public MVLiveHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivImage'", ImageView.class);
    target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_live_status, "field 'tvLiveStatus'", TextView.class);
    target.tvSinger = Utils.findRequiredViewAsType(source, R.id.tv_item_singer, "field 'tvSinger'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_item_sort, "field 'tvSort'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvTime'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_item_about, "field 'tvAbout'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_item_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.tvLiveStatus = null;
    target.tvSinger = null;
    target.tvSort = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvAbout = null;
    target.tvInfo = null;

    this.target = null;
  }
}
