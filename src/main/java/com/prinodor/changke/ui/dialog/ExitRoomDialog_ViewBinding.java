/*
 * Assigns the confirm button and the message view of an ExitRoomDialog from a source view and sets
 * them to null on unbind; a missing or wrongly typed view makes the constructor throw.
 */
package com.prinodor.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class ExitRoomDialog_ViewBinding<T extends ExitRoomDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ExitRoomDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_confim = Utils.findRequiredViewAsType(source, R.id.btn_confim, "field 'btn_confim'", Button.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_confim = null;
    target.tv_content = null;
  }
}
