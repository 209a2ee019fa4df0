package com.prinodor.changke.ui.tvshow.mv.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Connects an MVDetailInfoHolder to its views. The constructor looks up each of the thirteen ids
 * in the source view and stores the result in the matching holder field, and unbind later sets all
 * of those fields back to null. Between the two calls the holder is kept in target, and a non-null
 * target is what marks the bindings as live.
 */
public class MVDetailInfoHolder_ViewBinding<T extends MVDetailInfoHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MVDetailInfoHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the stated class; the quoted field name
    // goes into the error raised when it does not.
    target.tvMvShare = Utils.findRequiredViewAsType(source, R.id.tv_mv_share, "field 'tvMvShare'", TextView.class);
    target.tvMvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_mv_comment_count, "field 'tvMvCommentCount'", TextView.class);
    target.tvMvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_mv_like_count, "field 'tvMvLikeCount'", TextView.class);
    target.ivMvIcon = Utils.findRequiredViewAsType(source, R.id.iv_mv_icon, "field 'ivMvIcon'", CircleImageView.class);
    target.ivMvRank = Utils.findRequiredViewAsType(source, R.id.iv_mv_rank, "field 'ivMvRank'", ImageView.class);
    target.tvMvName = Utils.findRequiredViewAsType(source, R.id.tv_mv_name, "field 'tvMvName'", TextView.class);
    target.tvMvSinger = Utils.findRequiredViewAsType(source, R.id.tv_mv_singer, "field 'tvMvSinger'", TextView.class);
    target.tvSingerRank = Utils.findRequiredViewAsType(source, R.id.tv_singer_rank, "field 'tvSingerRank'", TextView.class);
    target.tvMvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_mv_play_count, "field 'tvMvPlayCount'", TextView.class);
    target.btnFouce = Utils.findRequiredViewAsType(source, R.id.btn_fouce, "field 'btnFouce'", Button.class);
    target.llMvStyle = Utils.findRequiredViewAsType(source, R.id.ll_mv_style, "field 'llMvStyle'", LinearLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
  }

  /**
   * A subclass that overrides unbind must call this version, or the holder fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMvShare = null;
    target.tvMvCommentCount = null;
    target.tvMvLikeCount = null;
    target.ivMvIcon = null;
    target.ivMvRank = null;
    target.tvMvName = null;
    target.tvMvSinger = null;
    target.tvSingerRank = null;
    target.tvMvPlayCount = null;
    target.btnFouce = null;
    target.llMvStyle = null;
    target.tvDescription = null;
    target.tvCreate = null;

    // Clearing target last is what makes any later unbind call fail.
    this.target = null;
  }
}
