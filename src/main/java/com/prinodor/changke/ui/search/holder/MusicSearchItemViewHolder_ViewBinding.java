/*
 * Connects a MusicSearchItemViewHolder to its row layout. The constructor finds the image, title
 * and author views in source by id and writes them into the holder's fields, throwing if one is
 * missing or of another type. unbind sets those fields and the target back to null.
 */
package com.prinodor.changke.ui.search.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class MusicSearchItemViewHolder_ViewBinding<T extends MusicSearchItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MusicSearchItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'bg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'name'", TextView.class);
    target.auter = Utils.findRequiredViewAsType(source, R.id.item_auter_tv, "field 'auter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bg = null;
    target.name = null;
    target.auter = null;

    this.target = null;
  }
}
