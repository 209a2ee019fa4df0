/*
 * Wires a StatusHomePageAdapter.ImageViewHolder to the fifteen views of a picture-type row and
 * later detaches them. Construction performs every required lookup in turn and assigns each result
 * to the matching holder field, so a row layout missing any listed id cannot produce a bound
 * holder. unbind() nulls the same fields and then drops its own holder reference, which makes it
 * callable once only.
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

public class StatusHomePageAdapter$ImageViewHolder_ViewBinding<T extends StatusHomePageAdapter.ImageViewHolder> implements Unbinder {
  /**
   * Holder whose fields this binding fills and later clears. It is visible to subclasses, and null
   * after unbind().
   */
  protected T holder;

  @UiThread
  public StatusHomePageAdapter$ImageViewHolder_ViewBinding(T holder, View view) {
    this.holder = holder;

    holder.ivIconPicture = Utils.findRequiredViewAsType(view, R.id.iv_icon_picture, "field 'ivIconPicture'", CircleImageView.class);
    holder.tvPublisherPicture = Utils.findRequiredViewAsType(view, R.id.tv_publisher_picture, "field 'tvPublisherPicture'", TextView.class);
    holder.tvPublishTimePicture = Utils.findRequiredViewAsType(view, R.id.tv_publish_time_picture, "field 'tvPublishTimePicture'", TextView.class);
    holder.tvContentPicture = Utils.findRequiredViewAsType(view, R.id.tv_content_picture, "field 'tvContentPicture'", TextView.class);
    // Requested as MyGridView, so the layout must declare that class or a subclass at
    // grid_view_picture. A plain GridView there fails the type check and throws
    // IllegalStateException.
    holder.gridViewPicture = Utils.findRequiredViewAsType(view, R.id.grid_view_picture, "field 'gridViewPicture'", MyGridView.class);
    holder.rlTransPicture = Utils.findRequiredViewAsType(view, R.id.rl_trans_picture, "field 'rlTransPicture'", RelativeLayout.class);
    holder.rlCommentPicture = Utils.findRequiredViewAsType(view, R.id.rl_comment_picture, "field 'rlCommentPicture'", RelativeLayout.class);
    holder.tvCommentPicture = Utils.findRequiredViewAsType(view, R.id.tv_comment_picture, "field 'tvCommentPicture'", TextView.class);
    holder.rlLikePicture = Utils.findRequiredViewAsType(view, R.id.rl_like_picture, "field 'rlLikePicture'", RelativeLayout.class);
    holder.igLikePicture = Utils.findRequiredViewAsType(view, R.id.ig_like_picture, "field 'igLikePicture'", ImageView.class);
    holder.tvLikePicture = Utils.findRequiredViewAsType(view, R.id.tv_like_picture, "field 'tvLikePicture'", TextView.class);
    holder.tvDeletePicture = Utils.findRequiredViewAsType(view, R.id.tv_delete_picture, "field 'tvDeletePicture'", TextView.class);
    holder.igArrowPicture = Utils.findRequiredViewAsType(view, R.id.ig_arrow_picture, "field 'igArrowPicture'", ImageView.class);
    // fl_root is searched like any other id. Because findViewById also matches the root itself,
    // this may return view when the row's top element carries that id.
    holder.flRoot = Utils.findRequiredViewAsType(view, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    holder.igVipPicture = Utils.findRequiredViewAsType(view, R.id.ig_vip_picture, "field 'igVipPicture'", ImageView.class);
  }

  /**
   * Overriding subclasses are required to call through, otherwise the holder keeps these fifteen
   * views alive.
   */
  @CallSuper
  @Override
  public void unbind() {
    T holder = this.holder;
    // Throws on a second call, since this.holder was set to null by the first.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");

    holder.ivIconPicture = null;
    holder.tvPublisherPicture = null;
    holder.tvPublishTimePicture = null;
    holder.tvContentPicture = null;
    holder.gridViewPicture = null;
    holder.rlTransPicture = null;
    holder.rlCommentPicture = null;
    holder.tvCommentPicture = null;
    holder.rlLikePicture = null;
    holder.igLikePicture = null;
    holder.tvLikePicture = null;
    holder.tvDeletePicture = null;
    holder.igArrowPicture = null;
    holder.flRoot = null;
    holder.igVipPicture = null;

    // Dropping the holder last is what arms the guard for any later call.
    this.holder = null;
  }
}
