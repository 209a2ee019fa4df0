/*
 * Looks up the five required views of a MusicListItemViewHolder by id, checks their types and
 * assigns them. The holder's constructor starts the icon's animation right after binding, so the
 * playing view must exist by then. unbind nulls each field and clears the target, and a second
 * call throws.
 */
package com.prinodor.changke.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class MusicListItemViewHolder_ViewBinding<T extends MusicListItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MusicListItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if iv_playing is missing or not an ImageView, which would happen before the holder's
    // animation cast.
    target.playing = Utils.findRequiredViewAsType(source, R.id.iv_playing, "field 'playing'", ImageView.class);
    target.positon = Utils.findRequiredViewAsType(source, R.id.item_positon_tv, "field 'positon'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'name'", TextView.class);
    target.auter = Utils.findRequiredViewAsType(source, R.id.item_aute_tv, "field 'auter'", TextView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.tv_one_play, "field 'play'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.playing = null;
    target.positon = null;
    target.name = null;
    target.auter = null;
    target.play = null;

    this.target = null;
  }
}
