/*
 * Fills the seven view fields of a comment-row holder by looking up each view by its resource id
 * in the row view. unbind clears those fields again. The binding keeps the holder in target
 * between the two calls, so unbind can run only once.
 */
package com.prinodor.changke.ui.musicircle.topicdetail;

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

public class TopicDetailAdapter$ViewHolder_ViewBinding<T extends com.prinodor.changke.ui.musicircle.topicdetail.TopicDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopicDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from the inflated layout or the
    // view has another type, so a layout change shows up here rather than as a null field later.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
    target.igVip = Utils.findRequiredViewAsType(source, R.id.ig_vip, "field 'igVip'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvSpace = null;
    target.igVip = null;
    target.rlRoot = null;

    // Dropping target makes a second unbind hit the check above and throw.
    this.target = null;
  }
}
