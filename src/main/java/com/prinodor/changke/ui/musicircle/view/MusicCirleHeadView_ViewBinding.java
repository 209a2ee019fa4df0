/*
 * Each clickable view is found once, cast into its field where the target has one, kept in a
 * private field, and given a DebouncingOnClickListener that calls the matching method on target.
 * unbind then nulls every view field of target, detaches the six listeners so the views no longer
 * reach the target, and finally clears target, so it can run only once. The one-argument
 * constructor is for a target that is itself the root view.
 */
package com.prinodor.changke.ui.musicircle.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.changke.ui.view.RatioFrameLayout;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Butter Knife binding of the topic header: finds its views and routes the clicks on the topic
 * (yin), the comment area (rel), like, play and the left/right arrows.
 */
public class MusicCirleHeadView_ViewBinding<T extends MusicCirleHeadView> implements Unbinder {
  protected T target;

  /**
   * The six views with click handlers, kept so unbind can remove their listeners; leftView and
   * rightView are the only references to the arrow images, which have no field on the target.
   */
  private View likeCountView;
  private View checkPlayView;
  private View yinView;
  private View relView;
  private View leftView;
  private View rightView;

  @UiThread
  public MusicCirleHeadView_ViewBinding(T target) {
    // The target view is its own root, so every lookup searches its own hierarchy.
    this(target, target);
  }

  @UiThread
  public MusicCirleHeadView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rat = Utils.findRequiredViewAsType(source, R.id.rat, "field 'rat'", RatioFrameLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.iv_musicirle_head, "field 'head'", ImageView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.ig_like_picture, "field 'like'", ImageView.class);
    // findRequiredView is used instead of findRequiredViewAsType because the plain View is needed
    // for the listener both before and after the cast.
    view = Utils.findRequiredView(source, R.id.tv_like_musicirle, "field 'likeCount' and method 'like'");
    target.likeCount = Utils.castView(view, R.id.tv_like_musicirle, "field 'likeCount'", TextView.class);
    likeCountView = view;
    // Butter Knife's debouncing listener ignores clicks on any debounced view until the main
    // thread runs its posted re-enable, so a fast double tap calls like only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    // The checkbox still toggles its own checked state on a click; this listener then calls play.
    view = Utils.findRequiredView(source, R.id.cb_musicirle_head, "field 'mCheckPlay' and method 'play'");
    target.mCheckPlay = Utils.castView(view, R.id.cb_musicirle_head, "field 'mCheckPlay'", CheckBox.class);
    checkPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_musicirle, "field 'commentCount'", TextView.class);
    target.pickerscrollview = Utils.findRequiredViewAsType(source, R.id.pickerscrollview, "field 'pickerscrollview'", PickerScrollView.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.tv_chat_musicirle_head, "field 'chat'", TextView.class);
    target.music_name = Utils.findRequiredViewAsType(source, R.id.tv_name_musicirle_head, "field 'music_name'", TextView.class);
    target.auter_name = Utils.findRequiredViewAsType(source, R.id.tv_auter_name_musicirle_head, "field 'auter_name'", TextView.class);
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ_musicirle_head, "field 'civ'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.yin, "field 'yin' and method 'infor'");
    target.yin = Utils.castView(view, R.id.yin, "field 'yin'", ImageView.class);
    yinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infor();
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rel, "field 'rel' and method 'comment'");
    target.rel = Utils.castView(view, R.id.rel, "field 'rel'", RelativeLayout.class);
    relView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    // The arrows are bound for their clicks only; no target field receives them.
    view = Utils.findRequiredView(source, R.id.ig_left, "method 'left'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_right, "method 'right'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rat = null;
    target.head = null;
    target.like = null;
    target.likeCount = null;
    target.mCheckPlay = null;
    target.commentCount = null;
    target.pickerscrollview = null;
    target.chat = null;
    target.music_name = null;
    target.auter_name = null;
    target.civ = null;
    target.yin = null;
    target.lin = null;
    target.rel = null;

    // The listeners hold target, so they are cleared as well as the fields; afterwards neither the
    // views nor this binding reference target.
    likeCountView.setOnClickListener(null);
    likeCountView = null;
    checkPlayView.setOnClickListener(null);
    checkPlayView = null;
    yinView.setOnClickListener(null);
    yinView = null;
    relView.setOnClickListener(null);
    relView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    // Set last, so a second unbind hits the null check and throws.
    this.target = null;
  }
}
