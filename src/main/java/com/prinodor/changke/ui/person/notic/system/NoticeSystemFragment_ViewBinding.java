/*
 * Finds the recycler view and the empty view by id in the fragment's root view and stores them in
 * its fields; unbind clears those fields and the stored target.
 */
package com.prinodor.changke.ui.person.notic.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class NoticeSystemFragment_ViewBinding<T extends NoticeSystemFragment> implements Unbinder {
    protected T target;

    @UiThread
    public NoticeSystemFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups are required: a missing id, or a view of another type, stops binding with
        // an exception.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecycler_view_notic_system, "field 'mRecyclerView'", XRecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view_root, "field 'emptyView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one set target to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.emptyView = null;
    }
}
