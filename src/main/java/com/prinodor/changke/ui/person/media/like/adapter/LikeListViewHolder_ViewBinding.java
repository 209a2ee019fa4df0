/*
 * ButterKnife binding for LikeListViewHolder: the constructor finds each annotated view in the row
 * by id and stores it in the holder's field, and unbind clears those fields and the target
 * reference. Unbind works once; a second call finds target null and throws.
 */
package com.prinodor.changke.ui.person.media.like.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class LikeListViewHolder_ViewBinding<T extends LikeListViewHolder> implements Unbinder {
  protected T target;

  @UiThread public LikeListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids, or holding a view of another
    // type there, fails here with the field named in its message.
    target.item_iv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'item_iv'", ImageView.class);
    target.item_tag_tv = Utils.findRequiredViewAsType(source, R.id.item_tag_tv, "field 'item_tag_tv'", TextView.class);
    target.item_name_tv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'item_name_tv'", TextView.class);
    target.item_nickname_tv =
        Utils.findRequiredViewAsType(source, R.id.item_nickname_tv, "field 'item_nickname_tv'", TextView.class);
    target.item_vip_iv = Utils.findRequiredViewAsType(source, R.id.item_vip_iv, "field 'item_vip_iv'", ImageView.class);
    target.item_count_tv = Utils.findRequiredViewAsType(source, R.id.item_count_tv, "field 'item_count_tv'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_iv = null;
    target.item_tag_tv = null;
    target.item_name_tv = null;
    target.item_nickname_tv = null;
    target.item_vip_iv = null;
    target.item_count_tv = null;

    // Clearing target is what makes a repeated unbind throw above.
    this.target = null;
  }
}
