/*
 * Connects the five views of a related-MV row to the fields of a
 * RelatedMusicAdapter.RelateMVHolder, and later disconnects them. The constructor looks up each
 * view by id in source and casts it to its type. unbind sets every field to null and then drops
 * the target.
 */
package com.prinodor.changke.ui.tvshow.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class RelatedMusicAdapter$RelateMVHolder_ViewBinding<T extends RelatedMusicAdapter.RelateMVHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RelatedMusicAdapter$RelateMVHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // field name is put into that error message.
    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemNicknameTv = Utils.findRequiredViewAsType(source, R.id.item_nickname_tv, "field 'itemNicknameTv'", TextView.class);
    target.itemVipIv = Utils.findRequiredViewAsType(source, R.id.item_vip_iv, "field 'itemVipIv'", ImageView.class);
    target.itemCountTv = Utils.findRequiredViewAsType(source, R.id.item_count_tv, "field 'itemCountTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second unbind on the same binding throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemIv = null;
    target.itemNameTv = null;
    target.itemNicknameTv = null;
    target.itemVipIv = null;
    target.itemCountTv = null;

    this.target = null;
  }
}
