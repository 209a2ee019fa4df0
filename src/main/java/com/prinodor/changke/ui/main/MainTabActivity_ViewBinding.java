/*
 * Butter Knife binding for MainTabActivity: the constructor assigns mTabHost from the tab_host
 * view, and unbind clears that field and drops the target.
 */
package com.prinodor.changke.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinodor.changke.ui.view.FFragmentTabHost;
import com.prinodor.xingle.R;

public class MainTabActivity_ViewBinding<T extends MainTabActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainTabActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes the lookup throw, naming the field in the
        // message.
        target.mTabHost = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'mTabHost'", FFragmentTabHost.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabHost = null;

        this.target = null;
    }
}
