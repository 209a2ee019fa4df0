/*
 * Binds SearchFragment's annotated fields to views found in the source layout, attaches its two
 * click handlers, and undoes both on unbind. Each lookup is required, so a missing ID makes the
 * constructor throw an exception that names the field. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeated taps. The views that carry listeners are
 * kept so that unbind can detach them.
 */
package com.prinodor.changke.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
    protected T target;

    private View searchOptView;

    private View clearView;

    @UiThread
    public SearchFragment_ViewBinding(final T fragment, View source) {
        target = fragment;

        fragment.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
        // One lookup serves both the field and the click method, so the same view is cast into
        // search_opt_tv and kept in searchOptView.
        View view = Utils.findRequiredView(source, R.id.search_opt_tv, "field 'search_opt_tv' and method 'onSearchOptClick'");
        fragment.search_opt_tv = Utils.castView(view, R.id.search_opt_tv, "field 'search_opt_tv'", TextView.class);
        searchOptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onSearchOptClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.search_clear_iv, "field 'search_clear_iv' and method 'onClearClick'");
        fragment.search_clear_iv = Utils.castView(view, R.id.search_clear_iv, "field 'search_clear_iv'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClearClick();
            }
        });

        fragment.emptyView = Utils.findRequiredView(source, R.id.empty_view_root, "field 'emptyView'");
        fragment.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_search, "field 'mXRecyclerView'", XRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A binding can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.search_et = null;
        target.search_opt_tv = null;
        target.search_clear_iv = null;
        target.emptyView = null;
        target.mXRecyclerView = null;


        // Detaching the listeners drops the anonymous click handlers, which hold references to the
        // fragment.
        searchOptView.setOnClickListener(null);
        searchOptView = null;
        clearView.setOnClickListener(null);
        clearView = null;

        this.target = null;
    }
}
