/*
 * Binds and clears the center dialog's listView. The constructor looks the view up in source, and
 * unbind nulls the field and then refuses a second call.
 */
package com.prinodor.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.prinodor.xingle.R;

public class CenterListMenuDialog_ViewBinding<T extends CenterListMenuDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CenterListMenuDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no listview_menu of type ListView.
    target.listView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.listview_menu, "field 'listView'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
