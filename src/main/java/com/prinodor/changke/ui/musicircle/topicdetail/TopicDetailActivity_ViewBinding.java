/*
 * Connects TopicDetailActivity's annotated fields to their views by id when constructed and sets
 * them back to null in unbind. Each lookup is required and checked against the field's type, so a
 * missing or mismatched view fails at bind time.
 */
package com.prinodor.changke.ui.musicircle.topicdetail;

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

public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TopicDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvLikeMvButton = Utils.findRequiredViewAsType(source, R.id.tv_like_mv_buttom, "field 'tvLikeMvButton'", TextView.class);
        target.tvCommentMvButton = Utils.findRequiredViewAsType(source, R.id.tv_comment_mv_buttom, "field 'tvCommentMvButton'", TextView.class);
        target.rlCommentMvButtom = Utils.findRequiredViewAsType(source, R.id.rl_comment_mv_buttom, "field 'rlCommentMvButtom'", RelativeLayout.class);
        target.rlLikeMvButtom = Utils.findRequiredViewAsType(source, R.id.rl_like_mv_buttom, "field 'rlLikeMvButtom'", RelativeLayout.class);
        target.igLikeMvButtom = Utils.findRequiredViewAsType(source, R.id.ig_like_mv_buttom, "field 'igLikeMvButtom'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLikeMvButton = null;
        target.tvCommentMvButton = null;
        target.rlCommentMvButtom = null;
        target.rlLikeMvButtom = null;
        target.igLikeMvButtom = null;
        target.mRecyclerView = null;

        // Dropping the reference marks these bindings as released.
        this.target = null;
    }
}
