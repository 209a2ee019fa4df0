/*
 * Looks up the five views of a LiveGiftDialog by id in a source view and writes them into its
 * fields, then sets them to null on unbind. LiveGiftDialog binds itself in its constructor, so
 * these fields are filled before initViews goes on to adjustLayout.
 */
package com.prinodor.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class LiveGiftDialog_ViewBinding<T extends LiveGiftDialog> implements Unbinder {
  protected T target;

  @UiThread
  public LiveGiftDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent from the source or the view is not of the given
    // class.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_dialog_gift, "field 'mRecycleView'", RecyclerView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_dialog_gift_balance, "field 'mTvBalance'", TextView.class);
    target.mTvCharge = Utils.findRequiredViewAsType(source, R.id.tv_dialog_gift_charge, "field 'mTvCharge'", TextView.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btn_dialog_gift_send, "field 'mBtnSend'", Button.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_dialog_gift_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mTvBalance = null;
    target.mTvCharge = null;
    target.mBtnSend = null;
    target.mLlRoot = null;
  }
}
