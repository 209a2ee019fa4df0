/*
 * Connects LikeViewHolder's fields to the views of its item layout and later clears them. The
 * constructor looks up each view by id and stores it in the target. unbind sets those fields back
 * to null and then drops the target, so it can succeed only once.
 */
package com.prinodor.changke.ui.person.notic.like;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LikeViewHolder_ViewBinding<T extends LikeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LikeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing from the layout or has another type.
    // A layout whose ids no longer match therefore fails here, at creation, rather than later in
    // bind.
    target.item_nickname_tv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_nickname_tv, "field 'item_nickname_tv'", TextView.class);
    target.item_content_tv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_content_tv, "field 'item_content_tv'", TextView.class);
    target.item_date_tv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_date_tv, "field 'item_date_tv'", TextView.class);
    target.item_avatar_iv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_avatar_iv, "field 'item_avatar_iv'", CircleImageView.class);
    target.item_vip_iv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_vip_iv, "field 'item_vip_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_nickname_tv = null;
    target.item_content_tv = null;
    target.item_date_tv = null;
    target.item_avatar_iv = null;
    target.item_vip_iv = null;

    this.target = null;
  }
}
