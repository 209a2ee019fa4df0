/*
 * Binds a list of UserConcernInfo entries into item_fans_list rows, each showing a nickname, an
 * avatar, a VIP badge and a follow or blacklist button. onCreateViewHolder and onBindViewHolder
 * pass straight to createHolder and bindHolder, which build a FansViewHolder and fill it from the
 * list entry at that position. The caller supplies both click listeners, and every row shares
 * them. Each row tags its button and avatar frame with its adapter position so a listener can find
 * the entry. The mode field picks blacklist wording (mode 3) or follow wording (any other value)
 * for the button.
 */
package com.prinodor.changke.ui.person.focus.fans;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.model.UserConcernInfo;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FansAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is held by reference, so the caller must notify the adapter after changing
     * it. getItemCount reads its size.
     */
    private List<UserConcernInfo> concernList = null;
    private Context context;
    /**
     * Value 3 selects the blacklist button states in bindHolder, and every other value selects the
     * follow states.
     */
    public int mode;
    public FansClickListener headClickListener;// 点击头像
    /**
     * One listener serves the action button of every row; it reads the row position from the
     * button's tag.
     */
    public View.OnClickListener focusClickListener;

    public FansAdapter(Context cxt, List<UserConcernInfo> list, View.OnClickListener click,
                       FansClickListener click2, int mode) {
        this.concernList = list;
        this.context = cxt;
        this.focusClickListener = click;
        headClickListener = click2;
        this.mode = mode;
    }

    public FansViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fans_list, parent, false);

        FansViewHolder holder = new FansViewHolder(view);
        return holder;
    }

    /**
     * A null entry leaves the holder exactly as it was bound before. Otherwise every view in the
     * row is set again, because holders are recycled across positions.
     */
    public void bindHolder(FansViewHolder holder, int position) {
        UserConcernInfo info = concernList.get(position);
        if (info != null) {
            // Only the first row gets a 1 dp top margin. Other rows are reset to zero in case
            // their holder was used for row 0 earlier.
            if (position == 0) {
                holder.setMargins(0, 1, 0, 0);
            } else {
                holder.setMargins(0, 0, 0, 0);
            }
            holder.nameText.setText(info.getNickname());
            // The tag is the position at bind time, boxed as an Integer; the shared listener reads
            // it back to find the entry in the caller's list.
            holder.focusButton.setTag(position);
            holder.focusButton.setOnClickListener(focusClickListener);

            holder.avatarFrame.setTag(position);
            holder.avatarFrame.setOnClickListener(headClickListener);

            // Type 0 hides the badge and any other type shows it.
            if (0 == info.getType()) {
                // 不是优享会员
                holder.vipIcon.setVisibility(View.GONE);
            } else {
                holder.vipIcon.setVisibility(View.VISIBLE);
            }
            if (mode == 3) {// 黑名单模式
                // In blacklist mode, concern value 2 gets the grey already-blacklisted style and
                // any other value gets the gold add style.
                if (info.getConcern() == 2) {
                    holder.focusButton.setBackgroundResource(R.drawable.shape_kefu_btn);
                    holder.focusButton.setText(R.string.has_blacklist);
                    holder.focusButton.setTextColor(context.getResources().getColorStateList(R.color.color_95999b));
                } else {
                    holder.focusButton.setBackgroundResource(R.drawable.shape_gold_btn);
                    holder.focusButton.setText(R.string.add_blacklist);
                    holder.focusButton.setTextColor(context.getResources().getColorStateList(R.color.color_ffffff));
                }
            } else {
                // Concern value 1 gets the grey followed style; any other value gets the gold
                // follow style.
                if (info.getConcern() == 1) {
                    // 已关注
                    holder.focusButton.setBackgroundResource(R.drawable.shape_kefu_btn);
                    holder.focusButton.setText(R.string.has_foucs);
                    holder.focusButton.setTextColor(context.getResources().getColorStateList(R.color.color_95999b));
                } else {
                    // 未关注
                    holder.focusButton.setBackgroundResource(R.drawable.shape_gold_btn);
                    holder.focusButton.setText(R.string.add_foucs);
                    holder.focusButton.setTextColor(context.getResources().getColorStateList(R.color.color_ffffff));
                }
                // This check runs after the follow branch, so on the current user's own row it
                // replaces that styling with the grey "mine" label. It also makes the button and
                // the avatar frame unclickable.
                if (UserManager.getInstance().getUserId().equals(info.getUids())) {
                    // 当前用户自己
                    holder.focusButton.setBackgroundResource(R.drawable.shape_kefu_btn);
                    holder.focusButton.setText(R.string.mine);
                    holder.focusButton.setTextColor(context.getResources().getColorStateList(R.color.color_95999b));
                    holder.focusButton.setClickable(false);
                    holder.avatarFrame.setClickable(false);
                }
            }

            // 显示圆形头像
            Glide.with(holder.headImage.getContext())
                    .load(info.getIconUrl())
                    .error(R.drawable.head_placeholder)
                    .into(holder.headImage);
        }
    }

    @Override
    public int getItemCount() {
        return concernList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns FansViewHolder instances.
        bindHolder((FansViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    /**
     * Looks up a row's child views once per inflated row so that bindHolder can reuse them on
     * every bind.
     */
    public static class FansViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public FrameLayout avatarFrame;
        public CircleImageView headImage;
        public ImageView vipIcon;
        public TextView nameText;
        public TextView focusButton;

        public FansViewHolder(View view) {
            super(view);
            this.rootView = view;
            avatarFrame = (FrameLayout) view.findViewById(R.id.fl_fans_);
            headImage = (CircleImageView) view.findViewById(R.id.iv_fans_head);
            vipIcon = (ImageView) view.findViewById(R.id.iv_fans_ivp);
            nameText = (TextView) view.findViewById(R.id.tv_fans_name);
            focusButton = (TextView) view.findViewById(R.id.btn_fans_focus);
        }

        /**
         * Arguments are in dp and are converted to pixels. The row's LayoutParams must be
         * RecyclerView.LayoutParams, which holds because createHolder inflates the row against the
         * RecyclerView parent.
         */
        public void setMargins(int left, int top, int right, int bottom) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.leftMargin = DensityUtils.dp2px(rootView.getContext(), left);
            params.topMargin = DensityUtils.dp2px(rootView.getContext(), top);
            params.rightMargin = DensityUtils.dp2px(rootView.getContext(), right);
            params.bottomMargin = DensityUtils.dp2px(rootView.getContext(), bottom);
            rootView.setLayoutParams(params);
        }
    }


    /**
     * Redeclares onClick so callers pass a distinct type for avatar clicks, while the
     * setOnClickListener calls in bindHolder still accept it as a plain View.OnClickListener.
     */
    public interface FansClickListener extends View.OnClickListener{

        @Override
        void onClick(View v);
    }
}
