/*
 * Fills one like-notification row from a MyselfLikeInfo: avatar, nickname, a title built by
 * MessageTextHelper, a date, and a badge shown according to the authentic flag. ButterKnife finds
 * the views in the constructor, and bind relies on that having run.
 */
package com.prinodor.changke.ui.person.notic.like;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prinodor.changke.network.protocol.model.MyselfLikeInfo;
import com.prinodor.changke.utils.DateFormatter;
import com.prinodor.changke.utils.MessageTextHelper;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LikeViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fields are package-private so the generated binding can assign them and LikeAdapter can
     * attach listeners to them.
     */
    @BindView(R.id.item_nickname_tv)
    TextView item_nickname_tv;
    @BindView(R.id.item_content_tv)
    TextView item_content_tv;
    @BindView(R.id.item_date_tv)
    TextView item_date_tv;
    @BindView(R.id.item_avatar_iv)
    CircleImageView item_avatar_iv;
    @BindView(R.id.item_vip_iv)
    ImageView item_vip_iv;

    public LikeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(MyselfLikeInfo likeInfo) {
        // The same placeholder is used while loading and on error, so a missing or failed icon
        // still shows the default head.
        Glide.with(item_avatar_iv.getContext())
                .load(likeInfo.getIcon())
                .asBitmap()
                .placeholder(R.drawable.head_placeholder)
                .error(R.drawable.head_placeholder)
                .centerCrop()
                .into(item_avatar_iv);
        item_nickname_tv.setText(likeInfo.getName());
        item_content_tv.setText(MessageTextHelper.getLikeTitle(item_avatar_iv.getContext(), likeInfo));

        // An empty creation time clears the date view.
        if (!TextUtils.isEmpty(likeInfo.getCreateTime())) {
            // Digit-only times are parsed as a number and formatted by formatShortDate. Strings
            // containing a colon are shown unchanged. Anything else goes to reformatDateString.
            if (TextUtils.isDigitsOnly(likeInfo.getCreateTime())) {
                item_date_tv.setText(DateFormatter.formatShortDate(Long.valueOf(likeInfo.getCreateTime())));
            } else if (likeInfo.getCreateTime().contains(":")) {
                item_date_tv.setText(likeInfo.getCreateTime());
            } else {
                item_date_tv.setText(DateFormatter.reformatDateString(likeInfo.getCreateTime()));
            }
        } else {
            item_date_tv.setText("");
        }

        // Any nonzero authentic value shows the badge. INVISIBLE rather than GONE keeps the
        // badge's space in the row.
        if (likeInfo.getAuthentic() == 0) {
            item_vip_iv.setVisibility(View.INVISIBLE);
        } else {
            item_vip_iv.setVisibility(View.VISIBLE);
        }

    }


}
