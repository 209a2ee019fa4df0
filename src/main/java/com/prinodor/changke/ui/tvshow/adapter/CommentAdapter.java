/*
 * Shows a list of MvComment items as comment rows and lets both the like button and the whole row
 * report taps. createItem and bindItem are the hooks the base adapter calls. They forward to
 * createCommentHolder, which builds a holder from the comment row layout, and to
 * bindCommentHolder, which fills the holder and attaches both click listeners. A like tap only
 * reaches the OnLikeClickListener. toggleLike is the separate step that flips a comment's like
 * flag and count and pushes the changed item back through refreshItem or updateItem. CommentHolder
 * also has bindLeaveWord, which fills the same row from a LeaveWordInfo, but bindCommentHolder
 * does not call it.
 */
package com.prinodor.changke.ui.tvshow.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.vanniktech.emoji.EmojiTextView;
import com.prinodor.changke.application.App;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.network.protocol.model.LeaveWordInfo;
import com.prinodor.changke.network.protocol.model.MvComment;
import com.prinodor.changke.ui.tvshow.recycler.BaseAdapter;
import com.prinodor.changke.ui.tvshow.recycler.CommonViewHolder;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.DateUtils;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.UiUtil;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

public class CommentAdapter extends BaseAdapter {
    /**
     * Receives like-button taps. It stays null until setItemClickListener is called, and until
     * then those taps are ignored.
     */
    private OnLikeClickListener likeListener;

    public CommentAdapter(Context context) {
        super(context);

    }

    /**
     * Every row uses the same view type, so viewType is ignored when holders are created.
     */
    @Override public int getItemType(int position) { return 0; }

    public CommentHolder createCommentHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(parent, R.layout.fragment_comment_item_layout);
    }

    /**
     * Precondition: position must hold an MvComment whose isLike is non-null, since equals is
     * called on it. The refresh flag chooses refreshItem over updateItem for pushing the change.
     */
    public void toggleLike(int position, boolean refresh) {
        final MvComment data = (MvComment) getItem(position);
        LogUtils.d("data.old=" + data);
        // The count is computed from the old like flag, before the next line flips it. With isLike
        // equal to statusByteZero and likeNum 3 the result is 4; with any other flag and likeNum 3
        // it is 2. A null count is read as 0.
        data.setLikeNum(data.getIsLike().equals(AppConstants.statusByteZero) ? (data.getLikeNum() == null ? 0 : data.getLikeNum()) + 1 : (data.getLikeNum() == null ? 0 : data.getLikeNum()) - 1);
        // Any flag value other than statusByteZero becomes statusByteZero, so the flag always ends
        // as one of the two status constants.
        data.setIsLike(data.getIsLike().equals(AppConstants.statusByteZero) ? AppConstants.statusByteOne : AppConstants.statusByteZero);
        LogUtils.d("data.new=" + data);
        if (refresh)
            refreshItem(data);
        else
            updateItem(data);
    }

    /**
     * Both listeners capture position at bind time, so they report the index the row had when it
     * was last bound.
     */
    public void bindCommentHolder(CommentHolder holder, final int position) {
        // This test fails only for a null holder, in which case nothing is bound.
        if (holder instanceof CommentHolder) {
            LogUtils.d("positon=" + position);
            holder.bindComment((MvComment) getItem(position));
            // The listener looks the item up again at click time instead of reusing the bound
            // object, so it passes whatever sits at that position when tapped.
            holder.setLikeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     if (likeListener != null){
                         LogUtils.d("like.position=" + position);
                         likeListener.onLikeClick(v, (MvComment)getItem(position), position);
                     }
                }
            });
            // itemClickListener is inherited rather than set in this class; when it is null a row
            // tap does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    /**
     * Sets only likeListener, which handles like-button taps. Row taps go to the inherited
     * itemClickListener instead.
     */
    public void setItemClickListener(OnLikeClickListener listener) {
        this.likeListener = listener;
    }

    /**
     * The cast is unchecked, so holders must come from createItem.
     */
    @Override public void bindItem(CommonViewHolder holder, int position) {
        bindCommentHolder((CommentHolder) holder, position);
    }

    @Override public CommonViewHolder createItem(ViewGroup parent, int viewType) {
        return createCommentHolder(parent, viewType);
    }


    public static class CommentHolder extends CommonViewHolder {
        @BindView(R.id.iv_item_icon) CircleImageView ivItemIcon;
        @BindView(R.id.iv_mv_rank) ImageView ivMvRank;
        @BindView(R.id.item_name_tv) TextView tvItemName;
        @BindView(R.id.tv_item_time) TextView tvItemTime;
        @BindView(R.id.tv_item_comment) EmojiTextView tvItemComment;
        @BindView(R.id.btn_item_like) ImageButton btnItemLike;
        @BindView(R.id.tv_item_count) TextView tvItemCount;
        @BindView(R.id.view_item_comment_devider) View mViewDevider;

        public CommentHolder(View itemView) {
            super(itemView);
            // Binding runs after super so that itemView exists. A view that lacks any of the eight
            // ids makes this call throw.
            ButterKnife.bind(this, itemView);
        }

        public CommentHolder(ViewGroup parent, @LayoutRes int resId) {
            super(parent, resId);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Replaces any earlier listener, so a recycled holder keeps only the latest one.
         */
        public void setLikeClickListener(@NonNull View.OnClickListener listener) {
            btnItemLike.setOnClickListener(listener);
        }


        /**
         * A null LeaveWordInfo leaves every view unchanged, so the row keeps whatever it showed
         * last.
         */
        public void bindLeaveWord(final LeaveWordInfo leaveWordInfo) {
            if(leaveWordInfo!=null) {
                mViewDevider.setVisibility(View.VISIBLE);
                ImageUtil.loadIconByUrl(itemView.getContext(), leaveWordInfo.getUserIoc(), ivItemIcon,
                        R.drawable.head_placeholder);
                ivItemIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ActivityNavigator.isLoggedInOrLogin(itemView.getContext())) {
                            ActivityNavigator.startPager(itemView.getContext(),leaveWordInfo.getUserId());
                        }

                    }
                });
                // The rank badge is shown for any authentic value other than kindByteZero.
                if (leaveWordInfo.getAuthentic() == AppConstants.kindByteZero) {
                    ivMvRank.setVisibility(View.GONE);
                } else {
                    ivMvRank.setVisibility(View.VISIBLE);
                }
                tvItemName.setText(leaveWordInfo.getUserName() == null ? "" : leaveWordInfo.getUserName().trim());
                // Creation time is treated as seconds and multiplied by 1000L to get the
                // milliseconds Date expects, so 1500000000 becomes 1500000000000. The long literal
                // makes the product use long arithmetic.
                tvItemTime.setText(DateUtils.formatDate(new Date(leaveWordInfo.getCrateTime() * 1000L)));
                tvItemComment.setText(TextUtils.isEmpty(leaveWordInfo.getLeaveWord())? "": leaveWordInfo.getLeaveWord());
                // An isPraise of 0 shows the plain like icon; any other value shows the liked
                // icon.
                btnItemLike.setImageDrawable(leaveWordInfo.getIsPraise() == 0 ? itemView.getContext().getResources().getDrawable(R.drawable.like) : itemView.getContext().getResources().getDrawable(R.drawable.liked));
                tvItemCount.setText(leaveWordInfo.getPraiseNumber()+"");

            }

        }

        /**
         * A null comment leaves the row showing its previous content.
         */
        public void bindComment(final MvComment data) {
            if (data != null) {
                ImageUtil.loadIconByUrl(itemView.getContext(), data.getHeadIcon(), ivItemIcon,
                        R.drawable.head_placeholder);
                // Glide loads the head icon as a centre-cropped bitmap and shows the placeholder
                // both while loading and on failure.
                Glide.with(itemView.getContext()).load(data.getHeadIcon()).asBitmap()
                        .placeholder(R.drawable.head_placeholder)
                        .error(R.drawable.head_placeholder)
                        .centerCrop()
                        .into(ivItemIcon);
                // The avatar tap opens the poster's page only when isLoggedInOrLogin returns true.
                ivItemIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ActivityNavigator.isLoggedInOrLogin(itemView.getContext())) {
                            ActivityNavigator.startPager(itemView.getContext(),data.getUserId());
                        }
                    }
                });
                // A null isAuthen counts the same as kindByteZero and hides the badge.
                if (data.getIsAuthen() == null || data.getIsAuthen().equals(AppConstants.kindByteZero)) {
                    ivMvRank.setVisibility(View.GONE);
                } else {
                    ivMvRank.setVisibility(View.VISIBLE);
                }
                tvItemName.setText(data.getUserName() == null ? "" : data.getUserName().trim());
                tvItemTime.setText(DateUtils.formatDate(new Date( data.getCreateTime() * 1000L)));
                // For a reply, the text is prefixed with "@" and the recipient's name, and
                // highlightText is given that prefix as the part to colour. For example,
                // toUserName "ab" and content "cd" give "@abcd" with "@ab" highlighted.
                if (!TextUtils.isEmpty(data.getToUserName()))
                {
                    String header = "@" + data.getToUserName();
                    String content = TextUtils.isEmpty(data.getContent())? "": data.getContent();

                    UiUtil.highlightText(tvItemComment, header, header+ content, getContext().getResources().getColor(R.color.color_5bb3b4));
                }else {
                    tvItemComment.setText(TextUtils.isEmpty(data.getContent())? "": data.getContent());
                }
                // isLike must be non-null here. A value of byte 0 shows the like icon, and any
                // other value shows the liked icon.
                btnItemLike.setImageDrawable(data.getIsLike().equals(Byte.valueOf((byte) 0)) ?
                        App.getContext().getResources().getDrawable(R.drawable.like) :
                        App.getContext().getResources().getDrawable(R.drawable.liked));
                // A null like count is shown as "0".
                tvItemCount.setText(data.getLikeNum() == null ? "0" : String.valueOf(data.getLikeNum()));
            }
        }
    }

    /**
     * Receives the tapped button, the comment found at the position when tapped, and that
     * position.
     */
    public interface OnLikeClickListener{
        void onLikeClick(View view, MvComment comment, int position);
    }
}
