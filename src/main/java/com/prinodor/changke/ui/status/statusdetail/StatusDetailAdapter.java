/*
 * Feeds one RecyclerView with whichever of three lists on a status detail screen the public
 * listType selects: comments (2), praise users (1) or trans users (3). Each list has a live copy
 * that the view reads and a cache copy. Set methods replace both, append methods add to both, and
 * the restore methods clear all live lists and refill one of them from its cache. getItemCount and
 * onBindViewHolder both branch on listType, so listType and the filled list must be changed
 * together before the RecyclerView redraws. All rows share one layout, and only comment rows get a
 * listener on the whole row.
 */
package com.prinodor.changke.ui.status.statusdetail;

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

import com.bumptech.glide.Glide;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.model.CommentInfo;
import com.prinodor.changke.network.protocol.model.PraiseUserInfo;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class StatusDetailAdapter extends RecyclerView.Adapter<StatusDetailAdapter.ViewHolder> {

    private Context context;
    /**
     * Live lists: the one matching listType is what getItemCount counts and what onBindViewHolder
     * reads by position.
     */
    private List<CommentInfo> commentList = new ArrayList<>();
    private List<PraiseUserInfo> praiseList = new ArrayList<>();
    private List<PraiseUserInfo> transList = new ArrayList<>();

    private OnReplyListener replyListener;
    public int listType = 2;            //2:评论，1：点赞，3：转发
    /**
     * Caches receive every item added through the set and append calls, so a restore call can put
     * a list back after the live lists were cleared.
     */
    private List<CommentInfo> commentCache;
    private List<PraiseUserInfo> transCache;
    private List<PraiseUserInfo> praiseCache;

    /**
     * Only the context is kept here; Glide and ActivityNavigator use it when rows are bound and
     * tapped.
     */
    public StatusDetailAdapter(Context context) {
        this.context = context;
        commentCache = new ArrayList<>();
        transCache = new ArrayList<>();
        praiseCache = new ArrayList<>();
    }

    /**
     * Receives a reply target when a comment row is tapped: the author's nickname prefixed with @,
     * and the author's user id as parentId.
     */
    public interface OnReplyListener {
        void onReply(String nickName, Long parentId);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; every list type uses
        // this same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Clears all three live lists and refills only the praise list from its cache. It returns
     * nothing and does not notify the adapter, so the caller has to set listType to 1 and call
     * notifyDataSetChanged.
     */
    public void showCachedPraise() {
        if (commentList.size() > 0) commentList.clear();
        if (praiseList.size() > 0) praiseList.clear();
        if (transList.size() > 0) transList.clear();
        if (praiseCache.size() > 0) praiseList.addAll(praiseCache);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // All three branches follow one pattern. The top spacer is hidden on the first row, and
        // name, time and text show only when non-empty. The avatar is loaded and opens the user's
        // page when tapped. The vip badge shows unless authentic is null or 0.
        if (listType == 2){
            if (position == 0){
                // 第一条不显示顶部间隔
                holder.tvSpace.setVisibility(View.GONE);
            }else {
                holder.tvSpace.setVisibility(View.VISIBLE);
            }
            // INVISIBLE rather than GONE keeps an empty field's space, so rows keep the same shape
            // with or without a value. Visibility is set on every bind because holders are reused.
            if(!TextUtils.isEmpty(commentList.get(position).getNickname())){
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(commentList.get(position).getNickname());
            }else {
                holder.tvName.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(commentList.get(position).getCreatetime())){
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(commentList.get(position).getCreatetime());
            }else {
                holder.tvTime.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(commentList.get(position).getContent())){
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(commentList.get(position).getContent());
            }else {
                holder.tvContent.setVisibility(View.INVISIBLE);
            }
            // Glide shows the placeholder while loading and the same image when loading fails.
            Glide.with(context)
                    .load(commentList.get(position).getIconUrl())
                    .asBitmap()
                    .error(R.drawable.head_placeholder)
                    .placeholder(R.drawable.head_placeholder)
                    .into(holder.ivIcon);

            // The listener reads the list again when tapped, using the position captured at this
            // bind, so it uses whatever item then sits at that index.
            holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityNavigator.startPager(context, commentList.get(position).getUserid());
                }
            });
            // Authentic is a nullable number: null and 0 hide the badge, and any other value, such
            // as 1, shows it. Both branches set visibility because the holder may come from a row
            // that showed the badge.
            if (commentList.get(position).getAuthentic() != null) {
                if (commentList.get(position).getAuthentic() == 0){
                    holder.igVip.setVisibility(View.INVISIBLE);
                }else {
                    holder.igVip.setVisibility(View.VISIBLE);
                }
            }else {
                holder.igVip.setVisibility(View.INVISIBLE);
            }

            holder.rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A reply goes out only when isLoggedInOrLogin returns true, the list still
                    // shows comments, and the comment's author is not the current user.
                    // replyListener must be set by then, since it is called without a null check.
                    if (ActivityNavigator.isLoggedInOrLogin(context) && listType == 2
                            && !UserManager.getInstance().getUserId().equals(commentList.get(position).getUserid())) {
                        // For a nickname N the listener receives "@N" together with the comment
                        // author's user id.
                        replyListener.onReply("@" + commentList.get(position).getNickname(), commentList.get(position).getUserid());
                    }
                }
            });

        }else if (listType == 1){
            if (position == 0){
                holder.tvSpace.setVisibility(View.GONE);
            }else {
                holder.tvSpace.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(praiseList.get(position).getName())){
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(praiseList.get(position).getName());
            }else {
                holder.tvName.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(praiseList.get(position).getCreateTime())){
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(praiseList.get(position).getCreateTime());
            }else {
                holder.tvTime.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(praiseList.get(position).getDescrip())){
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(praiseList.get(position).getDescrip());
            }else {
                holder.tvContent.setVisibility(View.INVISIBLE);
            }
            // Praise rows bind the same fields as comment rows, but read name, createTime, descrip
            // and icon from PraiseUserInfo, and they set no whole-row listener.
            Glide.with(context).load(praiseList.get(position).getIcon()).asBitmap().error(R.drawable.head_placeholder).placeholder(R.drawable.head_placeholder).into(holder.ivIcon);

            holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityNavigator.startPager(context, praiseList.get(position).getUserId());
                }
            });
            if (praiseList.get(position).getAuthentic() != null) {
                if (praiseList.get(position).getAuthentic() == 0){
                    holder.igVip.setVisibility(View.INVISIBLE);
                }else {
                    holder.igVip.setVisibility(View.VISIBLE);
                }
            }else {
                holder.igVip.setVisibility(View.INVISIBLE);
            }

        }else if (listType == 3){
            // Trans rows also use PraiseUserInfo and bind the same fields as praise rows, only
            // from transList.
            if (position == 0){
                holder.tvSpace.setVisibility(View.GONE);
            }else {
                holder.tvSpace.setVisibility(View.VISIBLE);
            }

            if(!TextUtils.isEmpty(transList.get(position).getName())){
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(transList.get(position).getName());
            }else {
                holder.tvName.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(transList.get(position).getCreateTime())){
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(transList.get(position).getCreateTime());
            }else {
                holder.tvTime.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(transList.get(position).getDescrip())){
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(transList.get(position).getDescrip());
            }else {
                holder.tvContent.setVisibility(View.INVISIBLE);
            }
            if (transList.get(position).getAuthentic() != null) {
                if (transList.get(position).getAuthentic() == 0){
                    holder.igVip.setVisibility(View.INVISIBLE);
                }else {
                    holder.igVip.setVisibility(View.VISIBLE);
                }
            }else {
                holder.igVip.setVisibility(View.INVISIBLE);
            }
            Glide.with(context).load(transList.get(position).getIcon()).asBitmap().error(R.drawable.head_placeholder).placeholder(R.drawable.head_placeholder).into(holder.ivIcon);
            holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityNavigator.startPager(context, transList.get(position).getUserId());
                }
            });
        }
    }

    /**
     * Must be called before a comment row can be tapped with the reply conditions met.
     */
    public void setReplyListener(OnReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Replaces the comment list and its cache with commentModels. Null or empty input leaves both
     * empty, and both paths notify so the RecyclerView drops the old rows.
     */
    public void setComments(List<CommentInfo> commentModels){
        if (commentList.size() > 0) commentList.clear();
        if (commentCache.size() > 0) commentCache.clear();
        if (commentModels != null && commentModels.size() >0){
            commentList.addAll(commentModels);
            commentCache.addAll(commentModels);
            notifyDataSetChanged();
        }else {
            notifyDataSetChanged();
        }
    }

    /**
     * Adds a further page to both the live list and the cache; null or empty input changes nothing
     * and sends no notification.
     */
    public void appendComments(List<CommentInfo> commentModels){
        if (commentModels != null && commentModels.size() >0){
            commentList.addAll(commentModels);
            commentCache.addAll(commentModels);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears all live lists and refills comments from the cache. It returns true when the cache is
     * empty: after setComments with 10 items and appendComments with 10 more, it returns false and
     * commentList holds 20. No notification is sent here.
     */
    public boolean restoreCachedComments() {
        if (commentList.size() > 0) commentList.clear();
        if (praiseList.size() > 0) praiseList.clear();
        if (transList.size() > 0)transList.clear();
        boolean noCachedComment = true;
        if (commentCache.size() > 0) {
            noCachedComment = false;
            commentList.addAll(commentCache);
        }
        return noCachedComment;
    }

    /**
     * Same replace rule as setComments, applied to the praise list and its cache.
     */
    public void setPraiseUsers(List<PraiseUserInfo> praiseUsers){
        if (praiseList.size() > 0) praiseList.clear();
        if (praiseCache.size() > 0) praiseCache.clear();
        if (praiseUsers != null && praiseUsers.size() >0){
            praiseList.addAll(praiseUsers);
            praiseCache.addAll(praiseUsers);
            notifyDataSetChanged();
        }else {
            notifyDataSetChanged();
        }
    }

    /**
     * Same as restoreCachedComments for trans users: true means the trans cache was empty, and no
     * notification is sent.
     */
    public boolean restoreCachedTransUsers() {
        if (commentList.size() > 0) commentList.clear();
        if (praiseList.size() > 0) praiseList.clear();
        if (transList.size() > 0)transList.clear();
        boolean noCachedTransUsers = true;
        if (transCache.size() > 0) {
            noCachedTransUsers = false;
            transList.addAll(transCache);
        }
        return noCachedTransUsers;
    }

    /**
     * Same append rule as appendComments, for praise users.
     */
    public void appendPraiseUsers(List<PraiseUserInfo> praiseUsers){
        if (praiseUsers != null && praiseUsers.size() >0){
            praiseList.addAll(praiseUsers);
            praiseCache.addAll(praiseUsers);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the trans list and its cache; null or empty input leaves both empty and still
     * notifies.
     */
    public void setTransUsers(List<PraiseUserInfo> transUsers){
        if (transList.size() > 0) transList.clear();
        if (transCache.size() > 0) transCache.clear();
        if (transUsers != null && transUsers.size() >0){
            transList.addAll(transUsers);
            transCache.addAll(transUsers);
            notifyDataSetChanged();
        }else {
            notifyDataSetChanged();
        }
    }

    public void appendTransUsers(List<PraiseUserInfo> transUsers){
        if (transUsers != null && transUsers.size() >0){
            transList.addAll(transUsers);
            transCache.addAll(transUsers);
            notifyDataSetChanged();
        }
    }

    /**
     * Counts only the list chosen by listType; any other listType value gives 0, so no rows are
     * shown.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (listType == 2){
            if (commentList != null){
                count = commentList.size();
            }
        }else if (listType == 1){
            if (praiseList != null){
                count = praiseList.size();
            }
        }else if (listType == 3){
            if (transList != null){
                count = transList.size();
            }
        }

        return count;
    }

    /**
     * Holds the seven views of one row. The fields are package-visible so that
     * StatusDetailAdapter$ViewHolder_ViewBinding can assign them by these names.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        CircleImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_space)
        TextView tvSpace;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ig_vip)
        ImageView igVip;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding runs once per holder, when onCreateViewHolder builds it, so the views are
            // looked up once and reused on every bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
