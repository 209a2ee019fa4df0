/*
 * Shows live-room chat messages in a RecyclerView, using each MessageItem's type as the view type.
 * Types 0, 3 and 5 use the left layout and types 1, 4 and 6 the right one. onCreateViewHolder
 * picks the layout, and onBindViewHolder fills the name, avatar, badge and text, building colored
 * HTML for gift and mention messages. The context used in binding comes from the parent in
 * onCreateViewHolder, which runs before any holder is bound.
 */
package com.prinodor.changke.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.prinodor.changke.network.protocol.model.MessageItem;
import com.prinodor.changke.ui.dialog.UserDialog;
import com.prinodor.changke.ui.widget.GlideCircleTransform;
import com.prinodor.xingle.R;

import java.util.List;

/**
 * 直播间聊天
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so the caller's later changes to the list show after a notify call.
     */
    private List<MessageItem> items;

    /**
     * Null until the first onCreateViewHolder call.
     */
    private Context context;

    public ChatAdapter(List<MessageItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returned unchanged, so both switches below key off the same MessageItem type values.
        int type = items.get(position).getType();
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MessageItem bean = items.get(position);
        switch (getItemViewType(position)) {
            case 0:
            case 3://接受送礼物
            case 5://@自己的
                LeftMsgHolder l = (LeftMsgHolder) holder;
                // The avatar loads through Glide, clipped to a circle, with a default head shown
                // until it arrives.
                Glide.with(context).load(bean.getIconUrl()).placeholder(R.drawable.ic_live_left_defalut_head).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(l.mHead);
                l.mName.setText(bean.getName() + "");
                // Only left-side rows open the sender's user dialog when the avatar is tapped.
                l.mHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new UserDialog(context, bean.getSendId()).show();
                    }
                });
                // An auth of 0 hides the badge and any other value shows it; both branches are set
                // because holders are reused.
                if (bean.getAuth() == 0) {
                    l.mAuth.setVisibility(View.GONE);
                } else {
                    l.mAuth.setVisibility(View.VISIBLE);
                }
                if (getItemViewType(position) == 3) {
                    // Gift line: the sender name in purple, then the sent-out text, then in pink
                    // the item count, the number word and the gift name. Every server value is
                    // escaped before it goes into the markup.
                    String s = "<font color='#a965f4'>" + escape(bean.getName()) + "<font color='#ffffff'> " + context.getString(R.string.songchule) + "<font color='#ff3c86'>" + escape(bean.getGiftInfo().getGoodsItems()) + context.getString(R.string.number) + escape(bean.getGiftInfo().getGoodsName());
                    l.mContent.setText(Html.fromHtml(s));
                } else if (getItemViewType(position) == 5) {
                    // Mention messages are pipe-separated; for example, "x|Tom|hi" splits into
                    // three parts and shows "@Tom hi". With fewer than three parts the raw message
                    // is shown, and any parts after the third are dropped.
                    String[] s = bean.getMessage().split("\\|");
                    if (s.length > 2) {
                        String contents = "<font color='#a965f4'>@" + escape(s[1]) + " <font color='#ffffff'>" + escape(s[2]);
                        l.mContent.setText(Html.fromHtml(contents));
                    } else {
                        l.mContent.setText(bean.getMessage() + "");
                    }
                } else {
                    // Concatenating with "" turns a null message into the text null.
                    l.mContent.setText(bean.getMessage() + "");
                }
                break;
            case 1://发送信息
            case 4://赠送礼物
            case 6://@别人的
                RightMsgHolder r = (RightMsgHolder) holder;
                Glide.with(context).load(bean.getIconUrl()).placeholder(R.drawable.ic_live_left_defalut_head).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(r.mHead);
                r.mName.setText(bean.getName() + "");
                if (bean.getAuth() == 0) {
                    r.mAuth.setVisibility(View.GONE);
                } else {
                    r.mAuth.setVisibility(View.VISIBLE);
                }
                if (getItemViewType(position) == 4) {
                    // The own gift line uses the me string in place of the sender name.
                    String s = "<font color='#000000'>" + context.getString(R.string.me) + "<font color='#ffffff'> " + context.getString(R.string.songchule) + "<font color='#ff3c86'> " + escape(bean.getGiftInfo().getGoodsItems()) + context.getString(R.string.number) + escape(bean.getGiftInfo().getGoodsName());
                    r.mContent.setText(Html.fromHtml(s));
                } else if (getItemViewType(position) == 6) {
                    // Same pipe format as type 5, but the @name is drawn in pink instead of
                    // purple.
                    String[] s = bean.getMessage().split("\\|");
                    if (s.length > 2) {
                        String contents = "<font color='#ff3c86'>@" + escape(s[1]) + " <font color='#ffffff'>" + escape(s[2]);
                        r.mContent.setText(Html.fromHtml(contents));
                    } else {
                        r.mContent.setText(bean.getMessage() + "");
                    }
                } else {
                    r.mContent.setText(bean.getMessage() + "");
                }
                break;
        }
    }

    /**
     * htmlEncode keeps message text from being read as markup, e.g. "a<b" becomes "a&lt;b";
     * String.valueOf turns null into "null".
     */
    private static String escape(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Stored for onBindViewHolder, which needs it for Glide, string resources and the user
        // dialog.
        context = parent.getContext();
        switch (viewType) {
            case 0:
            case 3://接受送礼物
            case 5://@自己的
                View l = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_left_msg, null);
                viewHolder = new LeftMsgHolder(l);
                break;
            case 1://发送信息
            case 4://赠送礼物
            case 6://@别人的
                View r = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_right_msg, null);
                viewHolder = new RightMsgHolder(r);
                break;
        }
        return viewHolder;
    }

    //发送的消息
    class RightMsgHolder extends RecyclerView.ViewHolder {
        ImageView mHead;
        TextView mName;
        TextView mContent;
        ImageView mAuth;

        /**
         * Looks up the head, name, content and auth views once, so binding does not search the
         * view tree again.
         */
        public RightMsgHolder(View itemView) {
            super(itemView);
            mHead = (ImageView) itemView.findViewById(R.id.head);
            mName = (TextView) itemView.findViewById(R.id.name);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mAuth = (ImageView) itemView.findViewById(R.id.isAuth);

        }
    }

    //接受的消息
    class LeftMsgHolder extends RecyclerView.ViewHolder {

        ImageView mHead;
        TextView mName;
        TextView mContent;
        ImageView mAuth;

        /**
         * Uses the same four view ids as RightMsgHolder, found in the left layout.
         */
        public LeftMsgHolder(View itemView) {
            super(itemView);
            mHead = (ImageView) itemView.findViewById(R.id.head);
            mName = (TextView) itemView.findViewById(R.id.name);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mAuth = (ImageView) itemView.findViewById(R.id.isAuth);
        }
    }
}
