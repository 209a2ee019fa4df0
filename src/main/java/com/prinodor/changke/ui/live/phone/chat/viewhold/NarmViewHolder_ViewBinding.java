/*
 * Butter Knife binding for NarmViewHolder. The constructor finds the avatar and text views by id
 * and writes them into the holder's fields, failing if either is absent or of the wrong type.
 * unbind nulls them again.
 */
package com.prinodor.changke.ui.live.phone.chat.viewhold;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NarmViewHolder_ViewBinding<T extends NarmViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NarmViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ic = Utils.findRequiredViewAsType(source, R.id.room_chat_ic, "field 'ic'", CircleImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.room_chat_conten, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once. It nulls target at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the holder's references to the row's views.
    target.ic = null;
    target.content = null;

    this.target = null;
  }
}
