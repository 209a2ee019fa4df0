/*
 * Connects EnJoyMusicFragment's recycler view and empty view fields to views found under a source
 * view, and clears them again in unbind.
 */
package com.prinodor.changke.ui.enjoy.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class EnJoyMusicFragment_ViewBinding<T extends EnJoyMusicFragment> implements Unbinder {
    protected T target;

    @UiThread
    public EnJoyMusicFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups are required; a missing id fails here with the field name in the error
        // message.
        target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecycler_view_enjoy, "field 'mXRecyclerView'", XRecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view_root, "field 'emptyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mXRecyclerView = null;
        target.emptyView = null;

        this.target = null;
    }
}
