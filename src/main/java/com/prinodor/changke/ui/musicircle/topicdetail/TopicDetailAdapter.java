/*
 * Feeds a RecyclerView with either the comments or the likes of a topic, and draws both as rows of
 * the same layout. Comments and likes are kept in separate lists. displayList is refilled as a
 * copy of one of them by each setter, each adder and each of the two emptiness checks, and
 * getItemCount and bindHolder read only displayList. The public viewType decides how bindHolder
 * casts and fills each row, so it has to be switched together with the list that displayList
 * mirrors. Clicking a comment row hands the commenter to the reply listener.
 */
package com.prinodor.changke.ui.musicircle.topicdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.musicirle.TopicCommentInfo;
import com.prinodor.changke.network.protocol.musicirle.TopicPriaseInfo;
import com.prinodor.changke.ui.status.statusdetail.StatusDetailAdapter;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TopicDetailAdapter extends RecyclerView.Adapter<TopicDetailAdapter.ViewHolder> {
    private Context context;
    private List<TopicCommentInfo> commentList;
    private List <TopicPriaseInfo> praiseList;
    /**
     * Raw list that holds either TopicCommentInfo or TopicPriaseInfo items, and its size is the
     * row count.
     */
    private List displayList;
    /**
     * With any value other than 2 or 3, bindHolder leaves a row as it was.
     */
    public int viewType = 2;//2:评论 3:点赞
    private StatusDetailAdapter.OnReplyListener listener;

    public TopicDetailAdapter(Context context) {
        this.context = context;
        commentList = new ArrayList<>();
        praiseList = new ArrayList<TopicPriaseInfo>();
        displayList = new ArrayList();
    }

    public void clearComments() {
        displayList.clear();
        commentList.clear();
        notifyDataSetChanged();
    }

    public void setViewType(int type) {
        viewType = type;
    }

    /**
     * Puts the new comment first, so it becomes row 0 and its spacer is hidden.
     */
    public void addComment(final TopicCommentInfo comment) {
        commentList.add(0, comment);
        displayList.clear();
        displayList.addAll(commentList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Ignores viewType, because comments and likes share the adapter_comment layout.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(final ViewHolder holder, final int position) {
        if (viewType == 2) {
            // Row 0 hides the spacer so the list starts without a gap above its first item.
            if (position == 0)
                holder.tvSpace.setVisibility(View.GONE);
            else
                holder.tvSpace.setVisibility(View.VISIBLE);
            final TopicCommentInfo comment = (TopicCommentInfo) displayList.get(position);
            if (!TextUtils.isEmpty(comment.getUserName())) {
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(comment.getUserName());
            } else {
                holder.tvName.setVisibility(View.INVISIBLE);
            }
            // Times are milliseconds since the epoch, formatted in the device's default time zone.
            // Zero or a negative value hides the time rather than showing a 1970 date.
            if (comment.getCommentTime() > 0) {
                holder.tvTime.setVisibility(View.VISIBLE);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                holder.tvTime.setText(dateFormat.format(new Date(comment.getCommentTime())));
            } else {
                holder.tvTime.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(comment.getCommentMsg())) {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(comment.getCommentMsg());
            } else {
                holder.tvContent.setVisibility(View.INVISIBLE);
            }
            //设置头像
            ImageUtil.loadIconByUrl(context, comment.getUserIoc(), holder.ivIcon, R.drawable.head_placeholder);
            holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.startPager(context,Long.valueOf(comment.getUserId()));
                }
            });
            // Authentic values 1 and 2 both show the badge, and 0 or any other value hides it.
            if (comment.getAuthentic() == 1 || comment.getAuthentic() == 2) {
                holder.igVip.setVisibility(View.VISIBLE);
            } else {
                holder.igVip.setVisibility(View.INVISIBLE);
            }
            holder.rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // viewType is read when the row is clicked, not when it is bound, so a row
                    // bound in comment mode stops replying once the adapter is switched to likes.
                    // A reply also needs a login and a commenter other than the current user. The
                    // name is read from commentList at the bound position, which relies on
                    // displayList holding the comments in the same order. A user named abc yields
                    // "@abc".
                    if (ActivityNavigator.isLoggedInOrLogin(context) && viewType == 2
                            &&!UserManager.getInstance().getUserId().equals(comment.getUserId())) {
                        listener.onReply("@" + commentList.get(position).getUserName(),commentList.get(position).getUserId());
                    }
                }
            });
        } else if (viewType == 3) {
            final TopicPriaseInfo praise = (TopicPriaseInfo) displayList.get(position);
            if (position == 0) {
                holder.tvSpace.setVisibility(View.GONE);
            } else {
                holder.tvSpace.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(praise.getUserName())) {
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(praise.getUserName());
            } else {
                holder.tvName.setVisibility(View.INVISIBLE);
            }
            if (praise.getPriaseTime() > 0) {
                holder.tvTime.setVisibility(View.VISIBLE);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                holder.tvTime.setText(dateFormat.format(new Date(praise.getPriaseTime())));
            } else {
                holder.tvTime.setVisibility(View.INVISIBLE);
            }
            // Likes carry no text, so the content line is hidden but keeps its space.
            holder.tvContent.setVisibility(View.INVISIBLE);
            if (praise.getAuthentic() == 1 || praise.getAuthentic() == 2) {
                holder.igVip.setVisibility(View.VISIBLE);
            } else {
                holder.igVip.setVisibility(View.INVISIBLE);
            }
            ImageUtil.loadIconByUrl(context, praise.getUserIoc(), holder.ivIcon, R.drawable.head_placeholder);
            holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.startPager(context,Long.valueOf(praise.getUserId()));
                }
            });
        }
    }

    public void setListener(StatusDetailAdapter.OnReplyListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all comments. Null or an empty list leaves the view empty and still notifies it.
     */
    public void setComments(final List<TopicCommentInfo> comments) {
        displayList.clear();
        commentList.clear();
        if (comments != null && comments.size() > 0) {
            commentList.addAll(comments);
            displayList.addAll(commentList);
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    public void clearPraises() {
        displayList.clear();
        praiseList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the comments already held, so pages one and two appear in that order. Null or
     * empty input changes nothing and sends no notify.
     */
    public void addComments(final List<TopicCommentInfo> comments) {
        if (comments != null && comments.size() > 0) {
            commentList.addAll(comments);
            displayList.clear();
            displayList.addAll(commentList);
            notifyDataSetChanged();
        }
    }

    public void setPraises(final List<TopicPriaseInfo> praises) {
        displayList.clear();
        praiseList.clear();
        if (praises != null && praises.size() > 0) {
            praiseList.addAll(praises);
            displayList.addAll(praiseList);
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Besides answering, this refills displayList from the comments, or leaves it empty, without
     * calling notifyDataSetChanged. The view only sees that change on its next refresh.
     */
    public boolean isCommentsEmpty(){
        boolean empty;
        displayList.clear();
        if (commentList.size() == 0) {
            empty = true;
        } else {
            displayList.addAll(commentList);
            empty = false;
        }
        return empty;
    }

    public void addPraises(final List<TopicPriaseInfo> praises) {
        if (praises != null && praises.size() > 0) {
            praiseList.addAll(praises);
            displayList.clear();
            displayList.addAll(praiseList);
            notifyDataSetChanged();
        }
    }

    /**
     * Same as isCommentsEmpty, but for the likes, and it also does not notify.
     */
    public boolean isPraisesEmpty() {
        boolean empty;
        displayList.clear();
        if (praiseList.size() == 0) {
            empty = true;
        } else {
            displayList.addAll(praiseList);
            empty = false;
        }
        return empty;
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same value for every row, because the whole list is in one mode at a time.
        return viewType;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        CircleImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_space)
        TextView tvSpace;
        @BindView(R.id.ig_vip)
        ImageView igVip;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields above from itemView. They are package-private so the
            // binding can assign them.
            ButterKnife.bind(this, itemView);
        }
    }
}
