/*
 * Looks up the nine required views of a MusicItemViewHolder and stores them in its fields. The
 * empty view is fetched as a plain View, and the rest are checked against their declared widget
 * types. Any missing id or wrong type throws at construction time. unbind nulls every field and
 * then the target, so calling it twice throws.
 */
package com.prinodor.changke.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class MusicItemViewHolder_ViewBinding<T extends MusicItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MusicItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The empty field is a plain View, so only presence is checked, not type.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.bg = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'bg'", ImageView.class);
    target.bg_love = Utils.findRequiredViewAsType(source, R.id.item_iv_more, "field 'bg_love'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'name'", TextView.class);
    target.auter = Utils.findRequiredViewAsType(source, R.id.item_aute_tv, "field 'auter'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.item_count_tv, "field 'count'", TextView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.item_vip_iv, "field 'vip'", ImageView.class);
    target.ll_count = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'll_count'", LinearLayout.class);
    target.ll_auter = Utils.findRequiredViewAsType(source, R.id.ll_auter, "field 'll_auter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once the target is cleared, any further unbind call throws instead of nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.empty = null;
    target.bg = null;
    target.bg_love = null;
    target.name = null;
    target.auter = null;
    target.count = null;
    target.vip = null;
    target.ll_count = null;
    target.ll_auter = null;

    this.target = null;
  }
}
