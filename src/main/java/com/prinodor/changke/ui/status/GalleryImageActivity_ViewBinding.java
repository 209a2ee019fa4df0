/*
 * Connects GalleryImageActivity's pager and indicator fields to the views with ids pager and
 * indicator inside source, and clears them again on unbind.
 */
package com.prinodor.changke.ui.status;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.prinodor.changke.ui.status.view.ImageIndicator;
import com.prinodor.changke.ui.status.view.MyImageViewpager;
import com.prinodor.xingle.R;

public class GalleryImageActivity_ViewBinding<T extends GalleryImageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GalleryImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either view is missing or of another type, so the layout
    // must contain both.
    target.myImageViewpager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pager, "field 'myImageViewpager'", MyImageViewpager.class);
    target.pageIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pageIndicator'", ImageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myImageViewpager = null;
    target.pageIndicator = null;

    this.target = null;
  }
}
