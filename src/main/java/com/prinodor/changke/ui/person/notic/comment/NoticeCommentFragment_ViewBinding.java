/*
 * Connects NoticeCommentFragment's recycler and empty-view fields to the layout, and clears them
 * again. The recycler must be an XRecyclerView and both views must exist, or ButterKnife throws
 * naming the field. A second unbind throws IllegalStateException because target is already null.
 */
package com.prinodor.changke.ui.person.notic.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class NoticeCommentFragment_ViewBinding<T extends NoticeCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.xrecycler_view_notic_comment, "field 'mRecyclerView'", XRecyclerView.class);
    // The empty view is looked up without a type cast, matching its plain View field.
    target.emptyView = butterknife.internal.Utils.findRequiredView(source, R.id.empty_view_root, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.emptyView = null;

    this.target = null;
  }
}
