/*
 * Binds an MVActivity's view fields to views found in a source view, and clears them again. The
 * constructor looks up six views by resource id, each one required and cast to its field's type.
 * unbind nulls the same six fields and then drops the target, so a second unbind call throws.
 */
package com.prinodor.changke.ui.tvshow.mv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.vanniktech.emoji.EmojiEditText;
import com.prinodor.xingle.R;

public class MVActivity_ViewBinding<T extends MVActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MVActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name appears in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EmojiEditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'inputEdit'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_mv_root, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag: it is cleared last, so a repeated unbind reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mRecyclerView = null;
    target.tvEmptyView = null;
    target.etComment = null;
    target.tvSend = null;
    target.inputEdit = null;
    target.rootView = null;

    this.target = null;
  }
}
