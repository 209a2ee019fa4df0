/*
 * Looks up the eight views of one comment row inside a source view and writes them into the
 * matching fields of a CommentAdapter.CommentHolder. unbind later sets those same fields back to
 * null, so the holder stops referencing the views.
 */
package com.prinodor.changke.ui.tvshow.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vanniktech.emoji.EmojiTextView;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentAdapter$CommentHolder_ViewBinding<T extends CommentAdapter.CommentHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CommentAdapter$CommentHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id. The quoted field name is used only in
        // that error message.
        target.ivItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_icon, "field 'ivItemIcon'", CircleImageView.class);
        target.ivMvRank = Utils.findRequiredViewAsType(source, R.id.iv_mv_rank, "field 'ivMvRank'", ImageView.class);
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'tvItemName'", TextView.class);
        target.tvItemTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvItemTime'", TextView.class);
        target.tvItemComment = Utils.findRequiredViewAsType(source, R.id.tv_item_comment, "field 'tvItemComment'", EmojiTextView.class);
        target.btnItemLike = Utils.findRequiredViewAsType(source, R.id.btn_item_like, "field 'btnItemLike'", ImageButton.class);
        target.tvItemCount = Utils.findRequiredViewAsType(source, R.id.tv_item_count, "field 'tvItemCount'", TextView.class);
        // The divider is stored as a plain View, so no type check is made for it.
        target.mViewDevider = Utils.findRequiredView(source, R.id.view_item_comment_devider, "field 'mViewDevider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call lands here, because the first one nulled target at its end; the
        // views must have been bound by the constructor before unbind can succeed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivItemIcon = null;
        target.ivMvRank = null;
        target.tvItemName = null;
        target.tvItemTime = null;
        target.tvItemComment = null;
        target.btnItemLike = null;
        target.tvItemCount = null;
        target.mViewDevider = null;

        this.target = null;
    }
}
