/*
 * Renders OpinionMessage rows of the chat list. It claims positions that hold an OpinionMessage
 * and inflates item_kefu_talk1 into a UserTalkHolder with avatar, name and content views. On bind
 * it shows the message's label as the name and its Opinion's content as the body, and loads the
 * avatar through Glide using the message's content string as the image source.
 */
package com.prinodor.changke.ui.person.kefu.delegate;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.prinodor.changke.ui.person.kefu.adapter.AdapterDelegate;
import com.prinodor.changke.ui.person.kefu.model.OpinionMessage;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserTalkDelegate implements AdapterDelegate<List<Object>> {

    private LayoutInflater inflater;

    public UserTalkDelegate(Activity activity) {
        inflater = activity.getLayoutInflater();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Log.d("Scroll", "DogAdapterDelegate create");
        return new UserTalkHolder(inflater.inflate(R.layout.item_kefu_talk1, viewGroup, false));
    }

    @Override
    public void bindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        UserTalkHolder userTalkHolder = (UserTalkHolder) viewHolder;
        // The cast relies on isForViewType having claimed this position; any other item class
        // would throw ClassCastException.
        OpinionMessage message = (OpinionMessage) items.get(position);
        // OpinionMessage overrides getText to return its label, so this sets the label passed to
        // its constructor.
        userTalkHolder.nameView.setText(message.getText());
        // Requires the message's Opinion to be non-null, because its content is read directly.
        userTalkHolder.contentView.setText(message.getOpinion().getContent());
        LogUtils.d(message.getContent());
         // Uses the content string as the avatar source and shows head_placeholder while it loads.
         // Because into() targets this view, a newer load on a recycled holder replaces the older
         // request for the same view.
         Glide.with(userTalkHolder.avatarView.getContext())
                .load(message.getContent())
                .placeholder(R.drawable.head_placeholder)
                .into(userTalkHolder.avatarView);

        Log.d("Scroll", "DogAdapterDelegate bind  " + position);
    }

    @Override
    public boolean isForViewType(@NonNull List<Object> items, int position) {
        return items.get(position) instanceof OpinionMessage;
    }

    static class UserTalkHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatarView;
        public TextView nameView;
        public TextView contentView;

        public UserTalkHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.iv_kefu_talk_ic);
            nameView = (TextView) itemView.findViewById(R.id.tv_kefu_talk_name);
            contentView = (TextView) itemView.findViewById(R.id.tv_kefu_talk1);
        }
    }
}
