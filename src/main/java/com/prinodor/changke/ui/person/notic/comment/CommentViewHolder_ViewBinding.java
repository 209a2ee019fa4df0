/*
 * Connects CommentViewHolder's annotated fields to views in the row layout, and clears them again.
 * The constructor looks up each id under the source view and casts it to the field's type;
 * ButterKnife throws, naming the field, if a view is missing or has the wrong type. unbind nulls
 * every field and then drops the target, so a second unbind throws IllegalStateException.
 */
package com.prinodor.changke.ui.person.notic.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentViewHolder_ViewBinding<T extends CommentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description appears only in the error message raised when the view is absent.
    target.item_nickname_tv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_nickname_tv, "field 'item_nickname_tv'", TextView.class);
    target.item_title_tv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'item_title_tv'", TextView.class);
    target.item_content_tv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_content_tv, "field 'item_content_tv'", TextView.class);
    target.item_date_tv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_date_tv, "field 'item_date_tv'", TextView.class);
    target.item_avatar_iv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_avatar_iv, "field 'item_avatar_iv'", CircleImageView.class);
    target.item_vip_iv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_vip_iv, "field 'item_vip_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_nickname_tv = null;
    target.item_title_tv = null;
    target.item_content_tv = null;
    target.item_date_tv = null;
    target.item_avatar_iv = null;
    target.item_vip_iv = null;

    // This is cleared after the fields, so the guard above trips on any repeated call.
    this.target = null;
  }
}
