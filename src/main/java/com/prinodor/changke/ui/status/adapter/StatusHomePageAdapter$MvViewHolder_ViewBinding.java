/*
 * Fills the eighteen view fields of a StatusHomePageAdapter.MvViewHolder from one inflated row and
 * empties them again on unbind(). The constructor stores the holder first and then runs one
 * required lookup per field, each checking both presence and class, so a missing or mistyped view
 * aborts construction with IllegalStateException. unbind() nulls the same set of fields in the
 * same order and finally clears the stored holder, which limits unbinding to a single call.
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

public class StatusHomePageAdapter$MvViewHolder_ViewBinding<T extends StatusHomePageAdapter.MvViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind() finishes, and used by unbind() to detect a repeated
   * call.
   */
  protected T holder;

  /**
   * Expected to run on the main thread. holder must be non-null, since fields are written into it
   * directly.
   */
  @UiThread
  public StatusHomePageAdapter$MvViewHolder_ViewBinding(T holder, View view) {
    this.holder = holder;

    // CircleImageView is requested here, so the layout at iv_icon_mv must be that class or a
    // subclass of it.
    holder.ivIconMv = Utils.findRequiredViewAsType(view, R.id.iv_icon_mv, "field 'ivIconMv'", CircleImageView.class);
    holder.tvPublisherMv = Utils.findRequiredViewAsType(view, R.id.tv_publisher_mv, "field 'tvPublisherMv'", TextView.class);
    holder.tvPublishTimeMv = Utils.findRequiredViewAsType(view, R.id.tv_publish_time_mv, "field 'tvPublishTimeMv'", TextView.class);
    holder.tvContentMv = Utils.findRequiredViewAsType(view, R.id.tv_content_mv, "field 'tvContentMv'", TextView.class);
    holder.tvPlayNumberMv = Utils.findRequiredViewAsType(view, R.id.tv_play_number_mv, "field 'tvPlayNumberMv'", TextView.class);
    holder.rlTransMv = Utils.findRequiredViewAsType(view, R.id.rl_trans_mv, "field 'rlTransMv'", RelativeLayout.class);
    holder.rlCommentMv = Utils.findRequiredViewAsType(view, R.id.rl_comment_mv, "field 'rlCommentMv'", RelativeLayout.class);
    holder.tvCommentMv = Utils.findRequiredViewAsType(view, R.id.tv_comment_mv, "field 'tvCommentMv'", TextView.class);
    holder.rlLikeMv = Utils.findRequiredViewAsType(view, R.id.rl_like_mv, "field 'rlLikeMv'", RelativeLayout.class);
    holder.igLikeMv = Utils.findRequiredViewAsType(view, R.id.ig_like_mv, "field 'igLikeMv'", ImageView.class);
    holder.tvLikeMv = Utils.findRequiredViewAsType(view, R.id.tv_like_mv, "field 'tvLikeMv'", TextView.class);
    holder.tvDeleteMv = Utils.findRequiredViewAsType(view, R.id.tv_delete_mv, "field 'tvDeleteMv'", TextView.class);
    holder.igArrowMv = Utils.findRequiredViewAsType(view, R.id.ig_arrow_mv, "field 'igArrowMv'", ImageView.class);
    holder.flRoot = Utils.findRequiredViewAsType(view, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    // flMv must be a RatioFrameLayout in the layout. A plain FrameLayout at fl_mv fails the type
    // check even though it shares the same base class.
    holder.flMv = Utils.findRequiredViewAsType(view, R.id.fl_mv, "field 'flMv'", RatioFrameLayout.class);
    holder.mvImage = Utils.findRequiredViewAsType(view, R.id.mv_image, "field 'mvImage'", ImageView.class);
    holder.igVipMv = Utils.findRequiredViewAsType(view, R.id.ig_vip_mv, "field 'igVipMv'", ImageView.class);
    holder.tvFormMv = Utils.findRequiredViewAsType(view, R.id.tv_form_mv, "field 'tvFormMv'", TextView.class);
  }

  /**
   * Subclasses may add their own cleanup but must invoke this method so the fields below are
   * released.
   */
  @CallSuper
  @Override
  public void unbind() {
    T holder = this.holder;
    // Once bindings are cleared, a further call throws instead of doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.ivIconMv = null;
    holder.tvPublisherMv = null;
    holder.tvPublishTimeMv = null;
    holder.tvContentMv = null;
    holder.tvPlayNumberMv = null;
    holder.rlTransMv = null;
    holder.rlCommentMv = null;
    holder.tvCommentMv = null;
    holder.rlLikeMv = null;
    holder.igLikeMv = null;
    holder.tvLikeMv = null;
    holder.tvDeleteMv = null;
    holder.igArrowMv = null;
    holder.flRoot = null;
    holder.flMv = null;
    holder.mvImage = null;
    holder.igVipMv = null;
    holder.tvFormMv = null;

    // Set after all fields are nulled, so the guard above catches any later call.
    this.holder = null;
  }
}
