/*
 * Fills the seven view fields of a StatusDetailAdapter row holder from an inflated row view, and
 * clears them again. The constructor looks each id up under source and casts it to the field's
 * type. Butter Knife's findRequiredViewAsType throws if a view is missing or has another type, so
 * the row layout must contain all seven ids. unbind nulls the fields and then the stored target,
 * so it works once per binding.
 */
package com.prinodor.changke.ui.status.statusdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StatusDetailAdapter$ViewHolder_ViewBinding<T extends StatusDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StatusDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.igVip = Utils.findRequiredViewAsType(source, R.id.ig_vip, "field 'igVip'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvSpace = null;
    target.tvContent = null;
    target.igVip = null;
    target.rlRoot = null;

    this.target = null;
  }
}
