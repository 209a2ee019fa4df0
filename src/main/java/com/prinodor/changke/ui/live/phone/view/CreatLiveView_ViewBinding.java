/*
 * Fills CreatLiveView's four bound fields by looking up their ids in a source view, and clears
 * them again on unbind. The constructor fails if any id is missing or has the wrong view type, and
 * names the field in its message. unbind may run only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.prinodor.changke.ui.live.phone.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class CreatLiveView_ViewBinding<T extends CreatLiveView> implements Unbinder {
  protected T target;

  @UiThread
  public CreatLiveView_ViewBinding(T target, View source) {
    this.target = target;

    target.room_live_close = Utils.findRequiredViewAsType(source, R.id.room_live_close, "field 'room_live_close'", ImageView.class);
    target.room_live_chage_camera = Utils.findRequiredViewAsType(source, R.id.room_live_chage_camera, "field 'room_live_chage_camera'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.room_live_edt, "field 'editText'", EditText.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.room_live_golive, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.room_live_close = null;
    target.room_live_chage_camera = null;
    target.editText = null;
    target.text = null;

    // Dropping target is what lets a repeated unbind be detected.
    this.target = null;
  }
}
