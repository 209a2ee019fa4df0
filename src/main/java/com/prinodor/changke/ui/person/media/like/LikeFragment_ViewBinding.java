/*
 * Wires a LikeFragment to its layout. The constructor finds the list, the empty view, the tab bar
 * and both tab labels by id. It also sets each tab label's click to call the fragment's matching
 * tab handler. unbind reverses this by clearing the fields and the click listeners, and it may run
 * only once.
 */
package com.prinodor.changke.ui.person.media.like;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

public class LikeFragment_ViewBinding<T extends LikeFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the listeners set on these views.
     */
    private View tabMvView;
    private View tabMusicView;

    @UiThread
    public LikeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecycler_view_like, "field 'mXRecyclerView'", XRecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view_root, "field 'emptyView'");
        target.rl_person_like_tab = Utils.findRequiredViewAsType(source, R.id.ll_pager_tab_like, "field 'rl_person_like_tab'", FrameLayout.class);

        View view;
        // The message names both the field and the method, since a missing view would break both.
        view = Utils.findRequiredView(source, R.id.tv_enjoy_mv, "field 'tv_enjoy_mv' and method 'tabClickRelsesMvLike'");
        target.tv_enjoy_mv = Utils.castView(view, R.id.tv_enjoy_mv, "field 'tv_enjoy_mv'", TextView.class);
        tabMvView = view;
        // The debouncing listener drops a click that follows another too quickly, then forwards to
        // the fragment's MV tab handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabClickRelsesMvLike();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_enjoy_music, "field 'tv_enjoy_music' and method 'tabClickMusicLike'");
        target.tv_enjoy_music = Utils.castView(view, R.id.tv_enjoy_music, "field 'tv_enjoy_music'", TextView.class);
        tabMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tabClickMusicLike();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mXRecyclerView = null;
        target.emptyView = null;
        target.rl_person_like_tab = null;
        target.tv_enjoy_mv = null;
        target.tv_enjoy_music = null;

        // Listeners are removed so the labels stop calling into the fragment they captured after
        // unbind.
        tabMvView.setOnClickListener(null);
        tabMvView = null;
        tabMusicView.setOnClickListener(null);
        tabMusicView = null;

        this.target = null;
    }
}
