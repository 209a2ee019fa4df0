/*
 * Binds thirteen views of a NewMusicActivity layout into the activity's fields and clears them
 * again. The constructor looks up each view by id in source and assigns it to the target. unbind
 * sets each of those fields and the stored target back to null; the constructor must run before
 * unbind, and unbind may run only once.
 */
package com.prinodor.changke.ui.tvshow.music.newmusic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinodor.changke.ui.view.NMusicBottomView;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewMusicActivity_ViewBinding<T extends NewMusicActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it both to reach the fields and to
   * detect a second call.
   */
  protected T target;

  @UiThread
  public NewMusicActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with an IllegalStateException when the id is
    // absent or the view has another type; the quoted text names the field in that message.
    target.mMusicBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_nmusic_bottom, "field 'mMusicBack'", NMusicBottomView.class);
    target.mIvTopBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar_back_iv, "field 'mIvTopBack'", ImageView.class);
    target.mTvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'mTvTitle'", TextView.class);
    target.mTvAuthor = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_nmusic_author, "field 'mTvAuthor'", TextView.class);
    target.mIvRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar_right_iv, "field 'mIvRight'", ImageView.class);
    target.mIvBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_nmusic_back, "field 'mIvBack'", ImageView.class);
    target.mSvLyric = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sv_nmusic_lyric, "field 'mSvLyric'", ScrollView.class);
    target.mTvLyric = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_nmusic_middle_lyric, "field 'mTvLyric'", TextView.class);
    target.mRlPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_nmusic_middle_pic, "field 'mRlPic'", RelativeLayout.class);
    target.mCiIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_nmusic_middle_icon, "field 'mCiIcon'", CircleImageView.class);
    target.mFlMiddle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fl_nmusic_middle, "field 'mFlMiddle'", FrameLayout.class);
    target.mLlTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_nmusic_title, "field 'mLlTitle'", LinearLayout.class);
    // The id iv_mv_wait is bound as a TextView, so the layout must declare a TextView there.
    target.mIvWait = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_mv_wait, "field 'mIvWait'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading the field into a local first lets the null check reject a repeated unbind before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMusicBack = null;
    target.mIvTopBack = null;
    target.mTvTitle = null;
    target.mTvAuthor = null;
    target.mIvRight = null;
    target.mIvBack = null;
    target.mSvLyric = null;
    target.mTvLyric = null;
    target.mRlPic = null;
    target.mCiIcon = null;
    target.mFlMiddle = null;
    target.mLlTitle = null;
    target.mIvWait = null;

    this.target = null;
  }
}
