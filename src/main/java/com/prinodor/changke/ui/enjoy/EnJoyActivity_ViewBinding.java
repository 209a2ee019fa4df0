/*
 * Connects EnJoyActivity's annotated fields and click methods to the inflated layout. The
 * constructor finds the two tab TextViews and the ViewPager in the source view and stores them in
 * the activity's fields. It routes each tab's click to the matching activity method through a
 * debouncing listener. unbind reverses all of this and may run only once per binding.
 */
package com.prinodor.changke.ui.enjoy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

public class EnJoyActivity_ViewBinding<T extends EnJoyActivity> implements Unbinder {

    protected T target;

    /**
     * Tab views kept so unbind can remove their click listeners later.
     */
    private View mvTabListener;
    private View musicTabListener;

    @UiThread
    public EnJoyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, and the description string
        // names the field and the method in that error.
        view = Utils.findRequiredView(source, R.id.tv_enjoy_mv, "field 'tv_enjoy_mv' and method 'tabClickRelsesMvLike'");
        target.tv_enjoy_mv = Utils.castView(view, R.id.tv_enjoy_mv, "field 'tv_enjoy_mv'", TextView.class);
        mvTabListener = view;
        // The debouncing listener forwards a click to the activity method through doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tabClickRelsesMvLike();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_enjoy_music, "field 'tv_enjoy_music' and method 'tabClickMusicLike'");
        target.tv_enjoy_music = Utils.castView(view, R.id.tv_enjoy_music, "field 'tv_enjoy_music'",
                TextView.class);
        musicTabListener = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tabClickMusicLike();
            }
        });

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.enjoy_view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind clears target, so any later call reaches this throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tv_enjoy_mv = null;
        target.tv_enjoy_music = null;
        target.viewPager = null;

        mvTabListener.setOnClickListener(null);
        mvTabListener = null;

        musicTabListener.setOnClickListener(null);
        musicTabListener = null;

        this.target = null;
    }
}
