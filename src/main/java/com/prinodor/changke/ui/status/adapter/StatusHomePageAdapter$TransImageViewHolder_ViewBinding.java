/*
 * Populates the eighteen view fields of a StatusHomePageAdapter.TransImageViewHolder from one
 * forwarded picture-type row, and clears them again. The constructor records the holder and then
 * runs one required, type-checked lookup per field against the supplied row view, assigning each
 * result directly. If any id is missing or maps to a view of the wrong class,
 * IllegalStateException stops construction after the fields already assigned. unbind() nulls those
 * eighteen fields and then the stored holder, so only the first unbind call succeeds.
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

import com.prinodor.changke.ui.view.MyGridView;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StatusHomePageAdapter$TransImageViewHolder_ViewBinding<T extends StatusHomePageAdapter.TransImageViewHolder> implements Unbinder {
  /**
   * Holds the target between binding and unbinding. It is protected so subclasses of this binding
   * can reach it, and null means unbind() has already run.
   */
  protected T holder;

  @UiThread
  public StatusHomePageAdapter$TransImageViewHolder_ViewBinding(T holder, View view) {
    this.holder = holder;

    holder.ivIconTransPicture = Utils.findRequiredViewAsType(view, R.id.iv_icon_trans_picture, "field 'ivIconTransPicture'", CircleImageView.class);
    holder.tvPublisherTransPicture = Utils.findRequiredViewAsType(view, R.id.tv_publisher_trans_picture, "field 'tvPublisherTransPicture'", TextView.class);
    holder.tvPublishTimeTransPicture = Utils.findRequiredViewAsType(view, R.id.tv_publish_time_trans_picture, "field 'tvPublishTimeTransPicture'", TextView.class);
    holder.tvTransNameTransPicture = Utils.findRequiredViewAsType(view, R.id.tv_trans_name_trans_picture, "field 'tvTransNameTransPicture'", TextView.class);
    holder.tvContentTransPicture = Utils.findRequiredViewAsType(view, R.id.tv_content_trans_picture, "field 'tvContentTransPicture'", TextView.class);
    // The view at grid_view_trans_picture must be a MyGridView or a subclass of it, or the type
    // check throws.
    holder.gridViewTransPicture = Utils.findRequiredViewAsType(view, R.id.grid_view_trans_picture, "field 'gridViewTransPicture'", MyGridView.class);
    holder.tvCommentStatusTransPicture = Utils.findRequiredViewAsType(view, R.id.tv_comment_status_trans_picture, "field 'tvCommentStatusTransPicture'", TextView.class);
    holder.tvLikeStatusTransPicture = Utils.findRequiredViewAsType(view, R.id.tv_like_status_trans_picture, "field 'tvLikeStatusTransPicture'", TextView.class);
    holder.rlTransTransPicture = Utils.findRequiredViewAsType(view, R.id.rl_trans_trans_picture, "field 'rlTransTransPicture'", RelativeLayout.class);
    holder.rlCommentTransPicture = Utils.findRequiredViewAsType(view, R.id.rl_comment_trans_picture, "field 'rlCommentTransPicture'", RelativeLayout.class);
    holder.tvCommentTransPicture = Utils.findRequiredViewAsType(view, R.id.tv_comment_trans_picture, "field 'tvCommentTransPicture'", TextView.class);
    holder.rlLikeTransPicture = Utils.findRequiredViewAsType(view, R.id.rl_like_trans_picture, "field 'rlLikeTransPicture'", RelativeLayout.class);
    holder.igLikeTransPicture = Utils.findRequiredViewAsType(view, R.id.ig_like_trans_picture, "field 'igLikeTransPicture'", ImageView.class);
    holder.tvLikeTransPicture = Utils.findRequiredViewAsType(view, R.id.tv_like_trans_picture, "field 'tvLikeTransPicture'", TextView.class);
    holder.tvDeleteTransPicture = Utils.findRequiredViewAsType(view, R.id.tv_delete_trans_picture, "field 'tvDeleteTransPicture'", TextView.class);
    holder.igArrowTransPicture = Utils.findRequiredViewAsType(view, R.id.ig_arrow_trans_picture, "field 'igArrowTransPicture'", ImageView.class);
    // Because findViewById also checks the starting view, fl_root may resolve to view itself when
    // the row's outer element has that id.
    holder.flRoot = Utils.findRequiredViewAsType(view, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    holder.igVipTransPicture = Utils.findRequiredViewAsType(view, R.id.ig_vip_trans_picture, "field 'igVipTransPicture'", ImageView.class);
  }

  /**
   * Overrides have to call this implementation to release the eighteen fields below.
   */
  @CallSuper
  @Override
  public void unbind() {
    T holder = this.holder;
    // Rejects a second unbind, since the first one set this.holder to null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.ivIconTransPicture = null;
    holder.tvPublisherTransPicture = null;
    holder.tvPublishTimeTransPicture = null;
    holder.tvTransNameTransPicture = null;
    holder.tvContentTransPicture = null;
    holder.gridViewTransPicture = null;
    holder.tvCommentStatusTransPicture = null;
    holder.tvLikeStatusTransPicture = null;
    holder.rlTransTransPicture = null;
    holder.rlCommentTransPicture = null;
    holder.tvCommentTransPicture = null;
    holder.rlLikeTransPicture = null;
    holder.igLikeTransPicture = null;
    holder.tvLikeTransPicture = null;
    holder.tvDeleteTransPicture = null;
    holder.igArrowTransPicture = null;
    holder.flRoot = null;
    holder.igVipTransPicture = null;

    // Cleared last, after every field is released, so the guard above works for later calls.
    this.holder = null;
  }
}
