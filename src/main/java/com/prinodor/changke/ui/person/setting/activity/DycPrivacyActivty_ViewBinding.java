/*
 * Generated binding that copies the three switch views from the source view into the activity's
 * fields and clears them again when unbind is called.
 */
package com.prinodor.changke.ui.person.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class DycPrivacyActivty_ViewBinding<T extends DycPrivacyActivty> implements Unbinder {
  protected T target;

  @UiThread
  public DycPrivacyActivty_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or is not a Switch; the string names the
    // field in that error.
    target.release_mv = Utils.findRequiredViewAsType(source, R.id.switch_release_mv, "field 'release_mv'", Switch.class);
    target.enjoy_mv = Utils.findRequiredViewAsType(source, R.id.switch_enjoy_mv, "field 'enjoy_mv'", Switch.class);
    target.focus_user = Utils.findRequiredViewAsType(source, R.id.switch_focus_user, "field 'focus_user'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.release_mv = null;
    target.enjoy_mv = null;
    target.focus_user = null;

    this.target = null;
  }
}
