/*
 * Copies views out of a layout hierarchy into fields of a LiveActivity and later clears them. The
 * constructor looks up each of the seven views by resource id and expected type and assigns it to
 * the target. unbind() nulls those fields and then the stored target. A binding therefore works
 * once: a second unbind() finds no target and throws.
 */
package com.prinodor.changke.ui.live.pc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.changke.ui.live.view.ShowGiftView;
import com.prinodor.xingle.R;

public class LiveActivity_ViewBinding<T extends LiveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class fails with an exception
    // whose message names the quoted field, so the layout must contain all seven ids.
    target.mContentLive = Utils.findRequiredViewAsType(source, R.id.content_live, "field 'mContentLive'", FrameLayout.class);
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'mViewStub'", ViewStub.class);
    target.mBottomViewStub = Utils.findRequiredViewAsType(source, R.id.bottomViewStub, "field 'mBottomViewStub'", ViewStub.class);
    target.mPanel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'mPanel'", RelativeLayout.class);
    target.mShowGiftView = Utils.findRequiredViewAsType(source, R.id.showGiftView, "field 'mShowGiftView'", ShowGiftView.class);
    target.mCustomStub = Utils.findRequiredViewAsType(source, R.id.custom_stub, "field 'mCustomStub'", ViewStub.class);
    target.mChatStub = Utils.findRequiredViewAsType(source, R.id.chat_stub, "field 'mChatStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check is what makes a repeated unbind() fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentLive = null;
    target.mViewStub = null;
    target.mBottomViewStub = null;
    target.mPanel = null;
    target.mShowGiftView = null;
    target.mCustomStub = null;
    target.mChatStub = null;

    // Dropping the target reference last lets the activity be collected and arms the check above.
    this.target = null;
  }
}
