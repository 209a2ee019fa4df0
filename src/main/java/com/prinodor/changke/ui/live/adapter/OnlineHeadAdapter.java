/*
 * Lays out a list of GiverInfo users as fixed-width cards, each showing an avatar, nickname, fan
 * count and a follow button whose text and style follow the user's follow state. The list passed
 * to the constructor is stored as given, so getItemCount and binding read that same list. Tapping
 * the button asks UserLogic.concernUser to follow or unfollow, and tapping the avatar opens a
 * UserDialog for that user; both happen only after the login check passes. The current user's own
 * card shows a disabled button instead.
 */
package com.prinodor.changke.ui.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.protocol.room.GiverInfo;
import com.prinodor.changke.ui.dialog.UserDialog;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.xingle.R;

import java.util.List;

public class OnlineHeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GiverInfo> items;
    private OnItemClickListener listener;

    public OnlineHeadAdapter(List<GiverInfo> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GiverInfo bean = items.get(position);
        OnlineHolder onlineHolder = (OnlineHolder) holder;
        // Card width is a quarter of the screen width minus 3dp, using integer division. For
        // example, on a 1080px screen where dp2px returns 9, the width is (1080 - 9) / 4 = 267px.
        int width_sc = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 3.0F)) / 4;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width_sc, ViewGroup.LayoutParams.WRAP_CONTENT);
        onlineHolder.layout.setLayoutParams(params);
        // The avatar is made square at the card width, so its height follows the width.
        LinearLayout.LayoutParams paramsh = new LinearLayout.LayoutParams(width_sc, width_sc);
        onlineHolder.mHead.setLayoutParams(paramsh);
        Glide.with(context)
                .load(bean.getHeadUrl())
                .placeholder(R.drawable.ic_live_left_defalut_head)
                .into(onlineHolder.mHead);
        onlineHolder.mName.setText(bean.getNickName() + "");
        // drawable stays null for users whose isAuthen is 0, and passing null below clears a badge
        // that a reused row may still show.
        Drawable drawable = null;
        onlineHolder.mFans.setText(bean.getFansCount() + context.getString(R.string.fans));
        if (bean.getIsAuthen() != 0) {
            drawable = context.getResources().getDrawable(R.drawable.ic_vip_small);
            // setCompoundDrawables draws using the drawable's current bounds, so the bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        onlineHolder.mName.setCompoundDrawables(null, null, drawable, null);
        // A follow state of 0 shows the add-follow text on shape_att_bg in white. States 1 and 2
        // show the followed or the blacklist text on shape_att_has_bg in grey.
        if (bean.getIsFollow() == 0) {
            onlineHolder.mAtt.setText(context.getString(R.string.add_foucs));
            onlineHolder.mAtt.setBackgroundResource(R.drawable.shape_att_bg);
            onlineHolder.mAtt.setTextColor(Color.parseColor("#ffffff"));
        } else if (bean.getIsFollow() == 1) {
            onlineHolder.mAtt.setText(context.getString(R.string.has_foucs));
            onlineHolder.mAtt.setBackgroundResource(R.drawable.shape_att_has_bg);
            onlineHolder.mAtt.setTextColor(Color.parseColor("#95999b"));
        } else if (bean.getIsFollow() == 2) {
            onlineHolder.mAtt.setText(context.getString(R.string.has_blacklist));
            onlineHolder.mAtt.setBackgroundResource(R.drawable.shape_att_has_bg);
            onlineHolder.mAtt.setTextColor(Color.parseColor("#95999b"));
        }
        // The button is re-enabled on every bind because the own-card case below disables it and
        // holders are reused.
        onlineHolder.mAtt.setEnabled(true);
        // On the current user's own card, the R.string.mime label replaces the follow state and
        // the button cannot be tapped.
        if (UserManager.getInstance().getUserId().equals(bean.getUserId())) {
            onlineHolder.mAtt.setText(context.getString(R.string.mime));
            onlineHolder.mAtt.setEnabled(false);
            onlineHolder.mAtt.setBackgroundResource(R.drawable.shape_att_has_bg);
            onlineHolder.mAtt.setTextColor(Color.parseColor("#95999b"));
        }
        onlineHolder.mAtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole if-chain below is the body of the login check. A follow state of 0
                // sends 1 to concernUser, while states 1 and 2 both send 0. The state read is the
                // bean's value at tap time, and nothing here updates the bean or rebinds the row.
                if (ActivityNavigator.isLoggedInOrLogin(context))
                    if (bean.getIsFollow() == 0) {
                        UserLogic.concernUser(UserManager.getInstance().getUserId(), bean.getUserId(), 1);
                    } else if (bean.getIsFollow() == 1) {
                        UserLogic.concernUser(UserManager.getInstance().getUserId(), bean.getUserId(), 0);
                    } else if (bean.getIsFollow() == 2) {
                        UserLogic.concernUser(UserManager.getInstance().getUserId(), bean.getUserId(), 0);
                    }
            }
        });

        onlineHolder.mHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when the login check returns true.
                if (ActivityNavigator.isLoggedInOrLogin(context))
                    new UserDialog(context, bean.getUserId()).show();
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context is captured here for onBindViewHolder, which uses it for sizing, images, strings
        // and click handling.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.online_head_item, null);
        return new OnlineHolder(v);
    }

    class OnlineHolder extends RecyclerView.ViewHolder {
        ImageView mHead;
        TextView mName;
        TextView mFans;
        Button mAtt;
        LinearLayout layout;

        public OnlineHolder(View itemView) {
            super(itemView);
            mHead = (ImageView) itemView.findViewById(R.id.head);
            mName = (TextView) itemView.findViewById(R.id.name);
            mFans = (TextView) itemView.findViewById(R.id.fans);
            mAtt = (Button) itemView.findViewById(R.id.att);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);

        }
    }


    public interface OnItemClickListener {
        public void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

}
