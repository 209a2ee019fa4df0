package com.prinodor.changke.ui.person.notic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinodor.xingle.R;

/**
 * Binds NoticActivity's three tab views and its pager by id and routes the tab clicks.
 */
public class NoticActivity_ViewBinding<T extends NoticActivity> implements Unbinder {

    protected T target;

    private View viewTvNoticComment;
    private View viewTvNoticLike;
    private View viewTvNoticSystem;

    @UiThread
    public NoticActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_notic_comment, "field 'tv_notic_comment' and method 'tabClickComment'");
        target.tv_notic_comment = Utils.castView(view, R.id.tv_notic_comment, "field 'tv_notic_comment'", TextView.class);
        viewTvNoticComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tabClickComment();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_notic_like, "field 'tv_notic_like' and method 'tabClickLike'");
        target.tv_notic_like = Utils.castView(view, R.id.tv_notic_like, "field 'tv_notic_like'", TextView.class);
        viewTvNoticLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tabClickLike();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_notic_system, "field 'tv_notic_system' and method 'tabClickSystem'");
        target.tv_notic_system = Utils.castView(view, R.id.tv_notic_system, "field 'tv_notic_system'", TextView.class);
        viewTvNoticSystem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tabClickSystem();
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.notic_view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tv_notic_comment = null;
        target.tv_notic_like = null;
        target.tv_notic_system = null;
        target.viewPager = null;

        viewTvNoticComment.setOnClickListener(null);
        viewTvNoticComment = null;
        viewTvNoticLike.setOnClickListener(null);
        viewTvNoticLike = null;
        viewTvNoticSystem.setOnClickListener(null);
        viewTvNoticSystem = null;

        this.target = null;
    }
}
