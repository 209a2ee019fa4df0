/*
 * Connects SetNoticActivty's six Switch fields to views in its layout and later clears them. The
 * constructor looks up each id under source and assigns the typed view to the target's field.
 * Utils.findRequiredViewAsType throws when a view is absent or of another type, naming the field
 * through its description string. unbind may run at most once after construction.
 */
package com.prinodor.changke.ui.person.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

/**
* 消息设置 
*/

public class SetNoticActivty_ViewBinding<T extends SetNoticActivty> implements Unbinder {
  protected T target;

  @UiThread
  public SetNoticActivty_ViewBinding(T target, View source) {
    this.target = target;

    target.system_notic = Utils.findRequiredViewAsType(source, R.id.switch_system_notic, "field 'system_notic'", Switch.class);
    target.received_enjoy = Utils.findRequiredViewAsType(source, R.id.switch_received_enjoy, "field 'received_enjoy'", Switch.class);
    target.received_comment = Utils.findRequiredViewAsType(source, R.id.switch_received_comment, "field 'received_comment'", Switch.class);
    target.focus_mv = Utils.findRequiredViewAsType(source, R.id.switch_focus_mv, "field 'focus_mv'", Switch.class);
    target.focus_music = Utils.findRequiredViewAsType(source, R.id.switch_focus_music, "field 'focus_music'", Switch.class);
    target.has_focus = Utils.findRequiredViewAsType(source, R.id.switch_has_focus, "field 'has_focus'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.system_notic = null;
    target.received_enjoy = null;
    target.received_comment = null;
    target.focus_mv = null;
    target.focus_music = null;
    target.has_focus = null;

    this.target = null;
  }
}
