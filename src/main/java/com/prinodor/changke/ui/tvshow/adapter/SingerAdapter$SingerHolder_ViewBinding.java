/*
 * Connects the six views of a singer row to SingerAdapter.SingerHolder fields, including a
 * CircleImageView avatar and a follow Button, and later disconnects them. The constructor looks up
 * each view by id and casts it, throwing if a view is missing or has the wrong type. unbind sets
 * every field and the target to null, so the binding can only be undone once.
 */
package com.prinodor.changke.ui.tvshow.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SingerAdapter$SingerHolder_ViewBinding<T extends SingerAdapter.SingerHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SingerAdapter$SingerHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The layout's avatar view must be a CircleImageView, or this lookup fails on the type check.
    target.itemAvatarIv = Utils.findRequiredViewAsType(source, R.id.item_avatar_iv, "field 'itemAvatarIv'", CircleImageView.class);
    target.itemVipIv = Utils.findRequiredViewAsType(source, R.id.item_vip_iv, "field 'itemVipIv'", ImageView.class);
    target.itemNicknameTv = Utils.findRequiredViewAsType(source, R.id.item_nickname_tv, "field 'itemNicknameTv'", TextView.class);
    target.itemIntroTv = Utils.findRequiredViewAsType(source, R.id.item_intro_tv, "field 'itemIntroTv'", TextView.class);
    // SingerHolder.setFollowClickListener attaches its listener to this button, so this binding
    // must run before that call.
    target.itemFollowBtn = Utils.findRequiredViewAsType(source, R.id.item_follow_btn, "field 'itemFollowBtn'", Button.class);
    target.itemFansTv = Utils.findRequiredViewAsType(source, R.id.item_fans_tv, "field 'itemFansTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemAvatarIv = null;
    target.itemVipIv = null;
    target.itemNicknameTv = null;
    target.itemIntroTv = null;
    target.itemFollowBtn = null;
    target.itemFansTv = null;

    this.target = null;
  }
}
