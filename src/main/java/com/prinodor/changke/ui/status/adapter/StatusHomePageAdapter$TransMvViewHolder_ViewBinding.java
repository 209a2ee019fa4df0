/*
 * Binds the views of one item layout into the fields of a StatusHomePageAdapter.TransMvViewHolder
 * by resource id, and clears them again on unbind. The constructor must be given the inflated item
 * view as source. unbind may run only once; after it the holder's fields are null and this binding
 * keeps no reference to the holder.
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

import com.prinodor.changke.ui.view.RatioFrameLayout;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each binding owns one target holder from construction until unbind.
 */
public class StatusHomePageAdapter$TransMvViewHolder_ViewBinding<T extends StatusHomePageAdapter.TransMvViewHolder> implements Unbinder {
  protected T target;

  /**
   * Marked for the UI thread. Each lookup throws an exception naming the field if the id is
   * missing from source or the view has another type, so a layout mismatch shows up here rather
   * than as a later null field.
   */
  @UiThread
  public StatusHomePageAdapter$TransMvViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in order, so a failure part-way leaves the earlier fields set and the later ones
    // untouched.
    target.ivIconTransMv = Utils.findRequiredViewAsType(source, R.id.iv_icon_trans_mv, "field 'ivIconTransMv'", CircleImageView.class);
    target.tvPublisherTransMv = Utils.findRequiredViewAsType(source, R.id.tv_publisher_trans_mv, "field 'tvPublisherTransMv'", TextView.class);
    target.tvPublishTimeTransMv = Utils.findRequiredViewAsType(source, R.id.tv_publish_time_trans_mv, "field 'tvPublishTimeTransMv'", TextView.class);
    target.tvContentTransMv = Utils.findRequiredViewAsType(source, R.id.tv_content_trans_mv, "field 'tvContentTransMv'", TextView.class);
    target.tvTransNameTransMv = Utils.findRequiredViewAsType(source, R.id.tv_trans_name_trans_mv, "field 'tvTransNameTransMv'", TextView.class);
    target.tvPlayNumberTransMv = Utils.findRequiredViewAsType(source, R.id.tv_play_number_trans_mv, "field 'tvPlayNumberTransMv'", TextView.class);
    target.tvCommentStatusTransMv = Utils.findRequiredViewAsType(source, R.id.tv_comment_status_trans_mv, "field 'tvCommentStatusTransMv'", TextView.class);
    target.tvLikeStatusTransMv = Utils.findRequiredViewAsType(source, R.id.tv_like_status_trans_mv, "field 'tvLikeStatusTransMv'", TextView.class);
    target.rlTransTransMv = Utils.findRequiredViewAsType(source, R.id.rl_trans_trans_mv, "field 'rlTransTransMv'", RelativeLayout.class);
    target.rlCommentTransMv = Utils.findRequiredViewAsType(source, R.id.rl_comment_trans_mv, "field 'rlCommentTransMv'", RelativeLayout.class);
    target.tvCommentTransMv = Utils.findRequiredViewAsType(source, R.id.tv_comment_trans_mv, "field 'tvCommentTransMv'", TextView.class);
    target.rlLikeTransMv = Utils.findRequiredViewAsType(source, R.id.rl_like_trans_mv, "field 'rlLikeTransMv'", RelativeLayout.class);
    target.igLikeTransMv = Utils.findRequiredViewAsType(source, R.id.ig_like_trans_mv, "field 'igLikeTransMv'", ImageView.class);
    target.tvLikeTransMv = Utils.findRequiredViewAsType(source, R.id.tv_like_trans_mv, "field 'tvLikeTransMv'", TextView.class);
    target.rlMvTransMv = Utils.findRequiredViewAsType(source, R.id.rl_mv_trans_mv, "field 'rlMvTransMv'", RelativeLayout.class);
    target.tvDeleteTransMv = Utils.findRequiredViewAsType(source, R.id.tv_delete_trans_mv, "field 'tvDeleteTransMv'", TextView.class);
    target.igArrowTransMv = Utils.findRequiredViewAsType(source, R.id.ig_arrow_trans_mv, "field 'igArrowTransMv'", ImageView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    // The view with this id must be a RatioFrameLayout or a subclass, or the lookup fails.
    target.flMvTransMv = Utils.findRequiredViewAsType(source, R.id.fl_mv_trans_mv, "field 'flMvTransMv'", RatioFrameLayout.class);
    target.mvImageTrans = Utils.findRequiredViewAsType(source, R.id.mv_image_trans, "field 'mvImageTrans'", ImageView.class);
    target.igVipTransMv = Utils.findRequiredViewAsType(source, R.id.ig_vip_trans_mv, "field 'igVipTransMv'", ImageView.class);
  }

  /**
   * CallSuper requires any subclass overriding unbind to call this version, so the fields below
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the holder's references to the item's views, so the holder no
    // longer keeps them alive.
    target.ivIconTransMv = null;
    target.tvPublisherTransMv = null;
    target.tvPublishTimeTransMv = null;
    target.tvContentTransMv = null;
    target.tvTransNameTransMv = null;
    target.tvPlayNumberTransMv = null;
    target.tvCommentStatusTransMv = null;
    target.tvLikeStatusTransMv = null;
    target.rlTransTransMv = null;
    target.rlCommentTransMv = null;
    target.tvCommentTransMv = null;
    target.rlLikeTransMv = null;
    target.igLikeTransMv = null;
    target.tvLikeTransMv = null;
    target.rlMvTransMv = null;
    target.tvDeleteTransMv = null;
    target.igArrowTransMv = null;
    target.flRoot = null;
    target.flMvTransMv = null;
    target.mvImageTrans = null;
    target.igVipTransMv = null;

    // Cleared last so that the check at the top catches any repeated call.
    this.target = null;
  }
}
