/*
 * Connects ImageChooseActivity's toolbar and gridView fields to views found by id in a source
 * view, and clears them in unbind. A missing or wrongly typed view makes the constructor fail.
 * Calling unbind twice throws IllegalStateException, because the first call clears the target.
 */
package com.prinodor.changke.ui.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class ImageChooseActivity_ViewBinding<T extends ImageChooseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImageChooseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.gridView = null;

    this.target = null;
  }
}
