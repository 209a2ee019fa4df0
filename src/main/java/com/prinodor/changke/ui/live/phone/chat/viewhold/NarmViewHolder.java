/*
 * Shows one chat message as a row with an optional round avatar and a text line, choosing colours,
 * highlighted spans and avatar visibility from the message's numeric type. Each bindData call
 * first drops any gift-icon request still pending from the holder's previous bind, then fills the
 * views and stores an id and a name as tags on the row view. For gift messages (type 3), a 16dp
 * icon span is appended after the text. The icon comes at once from a decoded local file, or later
 * from Glide when decoding yields nothing.
 */
package com.prinodor.changke.ui.live.phone.chat.viewhold;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.prinodor.changke.network.protocol.model.MessageItem;
import com.prinodor.changke.network.protocol.room.ConsumeNotifyInfo;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.ImageUtils;
import com.prinodor.changke.utils.SpanHighlighter;
import com.prinodor.changke.utils.TextWidthUtil;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NarmViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.room_chat_ic)
    CircleImageView ic;
    @BindView(R.id.room_chat_conten)
    TextView content;

    /**
     * Glide target of the gift icon requested by the latest type-3 bind. It is null when no such
     * request is outstanding.
     */
    private SimpleTarget<Bitmap> giftTarget;

    public NarmViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    /**
     * The switch has no default branch, so a type not listed leaves every view and tag exactly as
     * the previous bind set it.
     */
    public void bindData(MessageItem data) {
        LogUtils.d(data.toString());
        // Clearing and nulling here means every bind starts with no pending icon request, whatever
        // type the previous message had.
        if (giftTarget != null) {
            Glide.clear(giftTarget);
            giftTarget = null;
        }
        switch (data.getType()) {
            case 0:
                ic.setVisibility(View.VISIBLE);
                content.setTextColor(itemView.getResources().getColor(R.color.color_ffffff));
                // Example: name "Ann" and message "hi" give "Ann:hi", with "Ann:" drawn in
                // color_a965f4 over the white rest.
                String name1 = data.getName() + ":";
                String string1 = name1 + data.getMessage();
                SpanHighlighter.highlightText(content, name1, string1, itemView.getResources().getColor(R.color.color_a965f4));
                // The untagged slot holds the sender id and the item_tag_tv slot holds the sender
                // name.
                itemView.setTag(data.getSendId());
                itemView.setTag(R.id.item_tag_tv, data.getName());

                ImageUtil.loadIconByUrl(itemView.getContext(), data.getIconUrl(), ic, R.drawable.head_placeholder);
                break;
            case 5:
                ic.setVisibility(View.VISIBLE);
                // The message is pipe-delimited. split[1] is the addressed name and split[2] the
                // text, and split[0] is not read. Fewer than three fields throws
                // ArrayIndexOutOfBoundsException. Example: name "Ann" and message "x|Bob|hello"
                // give "Ann@Bob:hello", with "Ann" and "Bob:" highlighted.
                String[] split = data.getMessage().toString().split("\\|");
                content.setTextColor(itemView.getResources().getColor(R.color.color_ffffff));
                String name = data.getName();
                String nameName = split[1].toString() + ":";
                String msg = name + "@" + nameName + split[2].toString();
                SpanHighlighter.highlightTwoTexts(
                        content,
                        name,
                        msg,
                        itemView.getResources().getColor(R.color.color_a965f4),
                        nameName,
                        itemView.getResources().getColor(R.color.color_a965f4));

                itemView.setTag(data.getSendId());
                itemView.setTag(R.id.item_tag_tv, data.getName());
                ImageUtil.loadIconByUrl(itemView.getContext(), data.getIconUrl(), ic, R.drawable.head_placeholder);
                break;
            case 9:
                ic.setVisibility(View.GONE);
                content.setTextColor(itemView.getResources().getColor(R.color.color_ffffff));
                content.setText(data.getMessage());
                // Stores -1L in place of a sender id. No name tag is set, so item_tag_tv keeps
                // whatever an earlier bind left.
                itemView.setTag(-1L);
                break;
            case 11:
                ic.setVisibility(View.GONE);
                content.setTextColor(itemView.getResources().getColor(R.color.color_62d3fe));
                content.setText(data.getMessage());
                itemView.setTag(-1L);
                break;
            case 3:
                ic.setVisibility(View.GONE);
                ConsumeNotifyInfo t = data.getGiftInfo();
                content.setTextColor(itemView.getResources().getColor(R.color.color_62d3fe));
                // Builds "<nickname> <give_some_one> <receiver> 1<number> <goods>". The count in
                // the text is always the literal "1". The two padded connector strings are the
                // parts highlighted in white, and the rest uses color_62d3fe.
                String string4 = " " + content.getContext().getString(R.string.give_some_one) + " ";
                String string5 = " " + "1" + content.getContext().getString(R.string.number) + " ";
                String string3 = t.getNickname() + string4 + t.getReceiveName() + string5 + t.getGoodsName();
                SpanHighlighter.highlightTwoTexts(content, string4, string3, itemView.getResources().getColor(R.color.color_ffffff), string5, itemView.getResources().getColor(R.color.color_ffffff));
                // For gifts the untagged slot takes the gift info's getFenberixId, not getSendId.
                itemView.setTag(t.getFenberixId());
                itemView.setTag(R.id.item_tag_tv, data.getName());

                String uri = t.getGiftUrl();
                // A blank URL adds no icon. Otherwise the URL is first tried as a local file, and
                // only a null decode falls back to Glide.
                if (TextWidthUtil.isNotBlank(uri)) {
                    Bitmap icon = ImageUtil.decodeFile(uri);
                    if (icon == null) {

                        // Glide delivers the bitmap later; bindData clears a pending request first,
                        // so the icon only lands on this message.
                        giftTarget = Glide.with(itemView.getContext()).
                                load(uri)
                                .asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Scales to 16dp square, then lets an ImageSpan cover the four
                                // placeholder characters "icon" appended after the gift text.
                                Bitmap bitmap = ImageUtils.scaleBitmap(resource, DensityUtils.dpToPx(itemView.getContext(), 16), DensityUtils.dpToPx(itemView.getContext(), 16));                           //把bitmap转换成drawable
                                ImageSpan imageSpan = new ImageSpan(itemView.getContext(), bitmap);
                                String text = "icon";
                                SpannableString spannableString = new SpannableString(text);
                                spannableString.setSpan(imageSpan, 0, text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                content.append(spannableString);
                            }
                        });
                    } else {
                        // This is the synchronous path: the same 16dp span is appended during this
                        // bind.
                        Bitmap bitmap = ImageUtils.scaleBitmap(icon, DensityUtils.dpToPx(itemView.getContext(), 16), DensityUtils.dpToPx(itemView.getContext(), 16));
                        //把bitmap转换成drawable
                        ImageSpan imageSpan = new ImageSpan(itemView.getContext(), bitmap);
                        String text = "icon";
                        SpannableString spannableString = new SpannableString(text);
                        spannableString.setSpan(imageSpan, 0, text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        content.append(spannableString);
                    }

                }
                break;
            case 99:
                ic.setVisibility(View.GONE);
                // Type 99 is plain message text drawn entirely in color_a965f4, with no avatar.
                content.setTextColor(itemView.getResources().getColor(R.color.color_a965f4));
                content.setText(data.getMessage());
                itemView.setTag(-1L);
                break;

            case 10:
                // Only the avatar is hidden. Text, colour and tags keep the values from this row's
                // previous bind.
                ic.setVisibility(View.GONE);
                break;

        }

    }
}
