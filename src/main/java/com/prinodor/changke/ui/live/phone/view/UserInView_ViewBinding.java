/*
 * Connects the two UserInView fields, ic and content, to views found by ID inside the source view,
 * and clears them again on unbind.
 */
package com.prinodor.changke.ui.live.phone.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInView_ViewBinding<T extends UserInView> implements Unbinder {
  protected T target;

  @UiThread
  public UserInView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the ID is missing or the view has the wrong type, and the quoted field
    // name goes into the error message.
    target.ic = Utils.findRequiredViewAsType(source, R.id.room_chat_ic, "field 'ic'", CircleImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.room_chat_conten, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null below after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ic = null;
    target.content = null;

    this.target = null;
  }
}
