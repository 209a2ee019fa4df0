/*
 * Binds the seventeen views of one focus-type row into the fields of a
 * StatusHomePageAdapter.FocusViewHolder, and later releases them. The constructor looks up each
 * view by resource id under the given root and writes it straight into the holder, so the holder's
 * fields are ready to use once construction returns. unbind() reverses this by nulling every field
 * the constructor set. The only state is the stored holder reference, which decides whether
 * unbind() may still run, so a second call throws.
 */
package com.prinodor.changke.ui.status.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StatusHomePageAdapter$FocusViewHolder_ViewBinding<T extends StatusHomePageAdapter.FocusViewHolder> implements Unbinder {
  /**
   * Set before any lookup and cleared only at the end of unbind(), so null means the bindings are
   * already gone.
   */
  protected T holder;

  @UiThread
  public StatusHomePageAdapter$FocusViewHolder_ViewBinding(T holder, View view) {
    this.holder = holder;

    // Each lookup searches view and its descendants by id. If the id is absent, or the view found
    // is not of the requested class, Butterknife throws IllegalStateException and uses the quoted
    // text to name the field. Fields assigned before a failing lookup stay set on the holder.
    holder.ivIconFocus = Utils.findRequiredViewAsType(view, R.id.iv_icon_focus, "field 'ivIconFocus'", CircleImageView.class);
    holder.tvPublisherFocus = Utils.findRequiredViewAsType(view, R.id.tv_publisher_focus, "field 'tvPublisherFocus'", TextView.class);
    holder.tvPublishTimeFocus = Utils.findRequiredViewAsType(view, R.id.tv_publish_time_focus, "field 'tvPublishTimeFocus'", TextView.class);
    holder.ivHeadFocus = Utils.findRequiredViewAsType(view, R.id.iv_head_focus, "field 'ivHeadFocus'", CircleImageView.class);
    holder.tvNameFocus = Utils.findRequiredViewAsType(view, R.id.tv_name_focus, "field 'tvNameFocus'", TextView.class);
    holder.tvSignatureFocus = Utils.findRequiredViewAsType(view, R.id.tv_signature_focus, "field 'tvSignatureFocus'", TextView.class);
    holder.rlTransFocus = Utils.findRequiredViewAsType(view, R.id.rl_trans_focus, "field 'rlTransFocus'", RelativeLayout.class);
    holder.rlCommentFocus = Utils.findRequiredViewAsType(view, R.id.rl_comment_focus, "field 'rlCommentFocus'", RelativeLayout.class);
    holder.tvCommentFocus = Utils.findRequiredViewAsType(view, R.id.tv_comment_focus, "field 'tvCommentFocus'", TextView.class);
    holder.rlLikeFocus = Utils.findRequiredViewAsType(view, R.id.rl_like_focus, "field 'rlLikeFocus'", RelativeLayout.class);
    holder.igLikeFocus = Utils.findRequiredViewAsType(view, R.id.ig_like_focus, "field 'igLikeFocus'", ImageView.class);
    holder.tvLikeFocus = Utils.findRequiredViewAsType(view, R.id.tv_like_focus, "field 'tvLikeFocus'", TextView.class);
    holder.tvDeleteFocus = Utils.findRequiredViewAsType(view, R.id.tv_delete_focus, "field 'tvDeleteFocus'", TextView.class);
    holder.igArrowFocus = Utils.findRequiredViewAsType(view, R.id.ig_arrow_focus, "field 'igArrowFocus'", ImageView.class);
    // The same fl_root id is used by the other row bindings of this adapter, so it only has to be
    // unique within each row's own layout.
    holder.flRoot = Utils.findRequiredViewAsType(view, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    holder.igVipFocus = Utils.findRequiredViewAsType(view, R.id.ig_vip_focus, "field 'igVipFocus'", ImageView.class);
    holder.igVipFocusPeople = Utils.findRequiredViewAsType(view, R.id.ig_vip_focus_people, "field 'igVipFocusPeople'", ImageView.class);
  }

  /**
   * A subclass that overrides unbind() must call this version, or these fields keep their view
   * references.
   */
  @CallSuper
  @Override
  public void unbind() {
    T holder = this.holder;
    // Rejects a repeated call, because the first call leaves this.holder null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.ivIconFocus = null;
    holder.tvPublisherFocus = null;
    holder.tvPublishTimeFocus = null;
    holder.ivHeadFocus = null;
    holder.tvNameFocus = null;
    holder.tvSignatureFocus = null;
    holder.rlTransFocus = null;
    holder.rlCommentFocus = null;
    holder.tvCommentFocus = null;
    holder.rlLikeFocus = null;
    holder.igLikeFocus = null;
    holder.tvLikeFocus = null;
    holder.tvDeleteFocus = null;
    holder.igArrowFocus = null;
    holder.flRoot = null;
    holder.igVipFocus = null;
    holder.igVipFocusPeople = null;

    // Cleared last, so a second unbind() fails at the guard above instead of silently clearing an
    // already-empty holder.
    this.holder = null;
  }
}
