/*
 * Attaches the twenty views of a forwarded focus-type row to a
 * StatusHomePageAdapter.TransFocusViewHolder and detaches them later. Construction saves the
 * holder, then resolves each id under the given root with a required, type-checked lookup and
 * assigns the result to the holder field named in the quoted text. The row therefore needs every
 * listed id; a missing id or a view of the wrong class aborts binding with IllegalStateException.
 * unbind() walks the same twenty fields setting each to null, then forgets the holder, so it can
 * succeed only once per binding.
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

public class StatusHomePageAdapter$TransFocusViewHolder_ViewBinding<T extends StatusHomePageAdapter.TransFocusViewHolder> implements Unbinder {
  /**
   * The bound holder, kept so unbind() can reach its fields. Null after unbinding, which is also
   * how a repeat call is detected.
   */
  protected T holder;

  @UiThread
  public StatusHomePageAdapter$TransFocusViewHolder_ViewBinding(T holder, View view) {
    this.holder = holder;

    holder.ivIconTransFocus = Utils.findRequiredViewAsType(view, R.id.iv_icon_trans_focus, "field 'ivIconTransFocus'", CircleImageView.class);
    holder.tvPublisherTransFocus = Utils.findRequiredViewAsType(view, R.id.tv_publisher_trans_focus, "field 'tvPublisherTransFocus'", TextView.class);
    holder.tvPublishTimeTransFocus = Utils.findRequiredViewAsType(view, R.id.tv_publish_time_trans_focus, "field 'tvPublishTimeTransFocus'", TextView.class);
    holder.tvContentTransFocus = Utils.findRequiredViewAsType(view, R.id.tv_content_trans_focus, "field 'tvContentTransFocus'", TextView.class);
    holder.tvTransNameTransFocus = Utils.findRequiredViewAsType(view, R.id.tv_trans_name_trans_focus, "field 'tvTransNameTransFocus'", TextView.class);
    // ivHeadFocusTrans is looked up as CircleImageView, so the view at iv_head_focus_trans must be
    // that class or derive from it.
    holder.ivHeadFocusTrans = Utils.findRequiredViewAsType(view, R.id.iv_head_focus_trans, "field 'ivHeadFocusTrans'", CircleImageView.class);
    holder.tvNameFocusTrans = Utils.findRequiredViewAsType(view, R.id.tv_name_focus_trans, "field 'tvNameFocusTrans'", TextView.class);
    holder.tvCommentStatusTransFocus = Utils.findRequiredViewAsType(view, R.id.tv_comment_status_trans_focus, "field 'tvCommentStatusTransFocus'", TextView.class);
    holder.tvLikeStatusTransFocus = Utils.findRequiredViewAsType(view, R.id.tv_like_status_trans_focus, "field 'tvLikeStatusTransFocus'", TextView.class);
    holder.rlTransTransFocus = Utils.findRequiredViewAsType(view, R.id.rl_trans_trans_focus, "field 'rlTransTransFocus'", RelativeLayout.class);
    holder.rlCommentTransFocus = Utils.findRequiredViewAsType(view, R.id.rl_comment_trans_focus, "field 'rlCommentTransFocus'", RelativeLayout.class);
    holder.tvCommentTransFocus = Utils.findRequiredViewAsType(view, R.id.tv_comment_trans_focus, "field 'tvCommentTransFocus'", TextView.class);
    holder.rlLikeTransFocus = Utils.findRequiredViewAsType(view, R.id.rl_like_trans_focus, "field 'rlLikeTransFocus'", RelativeLayout.class);
    holder.igLikeTransFocus = Utils.findRequiredViewAsType(view, R.id.ig_like_trans_focus, "field 'igLikeTransFocus'", ImageView.class);
    holder.tvLikeTransFocus = Utils.findRequiredViewAsType(view, R.id.tv_like_trans_focus, "field 'tvLikeTransFocus'", TextView.class);
    holder.tvDeleteTransFocus = Utils.findRequiredViewAsType(view, R.id.tv_delete_trans_focus, "field 'tvDeleteTransFocus'", TextView.class);
    holder.igArrowTransFocus = Utils.findRequiredViewAsType(view, R.id.ig_arrow_trans_focus, "field 'igArrowTransFocus'", ImageView.class);
    // fl_root is shared with the other row bindings in this adapter, so it is resolved only within
    // this row's view tree.
    holder.flRoot = Utils.findRequiredViewAsType(view, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    holder.igVipTransFocus = Utils.findRequiredViewAsType(view, R.id.ig_vip_trans_focus, "field 'igVipTransFocus'", ImageView.class);
    // Requested only as ImageView, so any ImageView subclass at this id, a CircleImageView
    // included, passes the check.
    holder.ivIconTransFocusPeople = Utils.findRequiredViewAsType(view, R.id.iv_icon_trans_focus_people, "field 'ivIconTransFocusPeople'", ImageView.class);
  }

  /**
   * An overriding subclass has to call this method, or the twenty views stay referenced by the
   * holder.
   */
  @CallSuper
  @Override
  public void unbind() {
    T holder = this.holder;
    // The first call leaves this.holder null, so any further call stops here with an exception.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.ivIconTransFocus = null;
    holder.tvPublisherTransFocus = null;
    holder.tvPublishTimeTransFocus = null;
    holder.tvContentTransFocus = null;
    holder.tvTransNameTransFocus = null;
    holder.ivHeadFocusTrans = null;
    holder.tvNameFocusTrans = null;
    holder.tvCommentStatusTransFocus = null;
    holder.tvLikeStatusTransFocus = null;
    holder.rlTransTransFocus = null;
    holder.rlCommentTransFocus = null;
    holder.tvCommentTransFocus = null;
    holder.rlLikeTransFocus = null;
    holder.igLikeTransFocus = null;
    holder.tvLikeTransFocus = null;
    holder.tvDeleteTransFocus = null;
    holder.igArrowTransFocus = null;
    holder.flRoot = null;
    holder.igVipTransFocus = null;
    holder.ivIconTransFocusPeople = null;

    // Done after every field is cleared, so an exception can never interrupt a half-finished
    // unbind.
    this.holder = null;
  }
}
