/*
 * Binds seven views of the status detail screen, the like, comment and repost controls and the
 * list, onto StatusDetailActivity's fields, and clears them again. The constructor looks each one
 * up by id and casts it to the field's type, failing if a view is absent or of another type.
 * unbind nulls all seven fields and then target, so a second call throws.
 */
package com.prinodor.changke.ui.status.statusdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prinodor.xingle.R;

/**
 * Class StatusDetailActivity_ViewBinding.java
 */

public class StatusDetailActivity_ViewBinding<T extends StatusDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public StatusDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Field names and ids differ in spelling: the id tv_like_mv_buttom fills tvLikeMvButton.
        // Any renaming must keep the id strings as they appear in the layout.
        target.tvLikeMvButton = Utils.findRequiredViewAsType(source, R.id.tv_like_mv_buttom, "field 'tvLikeMvButton'", TextView.class);
        target.tvCommentMvButton = Utils.findRequiredViewAsType(source, R.id.tv_comment_mv_buttom, "field 'tvCommentMvButton'", TextView.class);
        target.rlTransMvButtom = Utils.findRequiredViewAsType(source, R.id.rl_trans_mv_buttom, "field 'rlTransMvButtom'", RelativeLayout.class);
        target.rlCommentMvButtom = Utils.findRequiredViewAsType(source, R.id.rl_comment_mv_buttom, "field 'rlCommentMvButtom'", RelativeLayout.class);
        target.rlLikeMvButtom = Utils.findRequiredViewAsType(source, R.id.rl_like_mv_buttom, "field 'rlLikeMvButtom'", RelativeLayout.class);
        target.igLikeMvButtom = Utils.findRequiredViewAsType(source, R.id.ig_like_mv_buttom, "field 'igLikeMvButtom'", ImageView.class);
        // The list is bound as XRecyclerView, so the layout view with this id must be that class
        // or a subclass for the cast to succeed.
        target.detaiLRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_recycler_view, "field 'detaiLRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, so calling unbind twice ends in this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLikeMvButton = null;
        target.tvCommentMvButton = null;
        target.rlTransMvButtom = null;
        target.rlCommentMvButtom = null;
        target.rlLikeMvButtom = null;
        target.igLikeMvButtom = null;
        target.detaiLRecyclerView = null;

        // Dropping the reference releases the activity and marks this binding as already cleared.
        this.target = null;
    }
}
