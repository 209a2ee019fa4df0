/*
 * Connects CropImageActivity's four view fields to views found by id in a source view, and
 * releases them again. The constructor fails if any id is missing or refers to a view of another
 * type. unbind nulls the same fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.prinodor.changke.ui.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.changke.ui.widget.clipimage.ClipImageView;
import com.prinodor.xingle.R;

public class CropImageActivity_ViewBinding<T extends CropImageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CropImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field in the failure message, so a missing view is reported by field
    // name.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btn_confim = Utils.findRequiredViewAsType(source, R.id.btn_confim, "field 'btn_confim'", Button.class);
    target.iv_clip = Utils.findRequiredViewAsType(source, R.id.iv_clip, "field 'iv_clip'", ClipImageView.class);
    target.iv_result = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'iv_result'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.btn_confim = null;
    target.iv_clip = null;
    target.iv_result = null;

    this.target = null;
  }
}
