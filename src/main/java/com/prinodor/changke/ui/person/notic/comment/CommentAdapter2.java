/*
 * Inflates comment-notification rows and binds one MyselfConmentInfo per row through
 * CommentViewHolder. Each row, and its avatar and nickname views, carry the item as a tag under
 * item_data_key, so shared listeners can read it back without tracking positions. A tap on the row
 * goes to the base adapter's click listener. A tap on the avatar or nickname opens the signed-in
 * user's own pager when the comment's user id matches theirs, and that user's pager otherwise.
 */
package com.prinodor.changke.ui.person.notic.comment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.model.MyselfConmentInfo;
import com.prinodor.changke.ui.person.notic.BaseListAdapter;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

public class CommentAdapter2 extends BaseListAdapter {
    /**
     * One listener instance serves every avatar and nickname view; a view with no tagged item is
     * ignored.
     */
    private View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MyselfConmentInfo data = (MyselfConmentInfo) view.getTag(R.id.item_data_key);
            if (data != null) {
                Long userId = data.getUserId();
                if (UserManager.getInstance().getUserId() == userId) {
                    ActivityNavigator.startOwnPager(view.getContext());
                } else {
                    ActivityNavigator.startPager(view.getContext(), userId);
                }
            }
        }
    };

    public CommentViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_message_comment_item_layout, parent, false));
    }
    public void bindCommentViewHolder(CommentViewHolder holder, int position) {
        final MyselfConmentInfo data = (MyselfConmentInfo) getItem(position);
        holder.bind(data);

        // The row listener inherited from the base adapter reads this tag back when the row is
        // tapped.
        holder.itemView.setTag(R.id.item_data_key, data);
        holder.itemView.setOnClickListener(clickListener);

        // 用户信息
        holder.item_avatar_iv.setTag(R.id.item_data_key, data);
        holder.item_avatar_iv.setOnClickListener(userClickListener);
        holder.item_nickname_tv.setTag(R.id.item_data_key, data);
        holder.item_nickname_tv.setOnClickListener(userClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder here always returns a CommentViewHolder.
        bindCommentViewHolder((CommentViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createCommentViewHolder(viewGroup, viewType);
    }

}
