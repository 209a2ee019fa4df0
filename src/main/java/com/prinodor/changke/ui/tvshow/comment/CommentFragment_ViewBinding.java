/*
 * Connects CommentFragment's view fields to the views under a root view. The constructor looks up
 * each id under the given source and casts the view to the field's type, failing when a required
 * id is absent or has another type. unbind sets every one of those fields back to null and drops
 * the fragment reference.
 */
package com.prinodor.changke.ui.tvshow.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.vanniktech.emoji.EmojiEditText;
import com.prinodor.xingle.R;

public class CommentFragment_ViewBinding<T extends CommentFragment> implements Unbinder {
    protected T target;

    /**
     * The quoted field names are used only in the error raised when a lookup fails.
     */
    @UiThread
    public CommentFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
        target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EmojiEditText.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'inputEdit'", LinearLayout.class);
        target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", LinearLayout.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_comment_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mTvName'", TextView.class);
        target.mTvSinger = Utils.findRequiredViewAsType(source, R.id.tv_comment_singer, "field 'mTvSinger'", TextView.class);
        target.mTvAllComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_all_comment, "field 'mTvAllComment'", TextView.class);
        target.mLlNp = Utils.findRequiredViewAsType(source, R.id.ll_comment_np, "field 'mLlNp'", LinearLayout.class);
    }

    /**
     * Works once: a second call finds target null and throws IllegalStateException. Afterwards the
     * fragment's view fields are null, so code that touches those views must not run after this.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.tvEmptyView = null;
        target.etComment = null;
        target.tvSend = null;
        target.inputEdit = null;
        target.contentRoot = null;
        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvSinger = null;
        target.mTvAllComment = null;
        target.mLlNp = null;

        this.target = null;
    }
}
