/*
 * Binds the song-list dialog's mode label, delete-all button and list view by id into its fields.
 * No click listeners are set here, because the dialog attaches its own in bindListeners. unbind
 * clears the three fields and the target, and a second call throws.
 */
package com.prinodor.changke.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class SongListDialog_ViewBinding<T extends SongListDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SongListDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvModle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_songlist_modle, "field 'mTvModle'", TextView.class);
    target.mIbDeleteAll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ib_songlist_delete_all, "field 'mIbDeleteAll'", ImageButton.class);
    // Throws if the layout has no view with this id or the view is not an XRecyclerView.
    target.mRecycleList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycle_songlist_list, "field 'mRecycleList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvModle = null;
    target.mIbDeleteAll = null;
    target.mRecycleList = null;

    this.target = null;
  }
}
