/*
 * Holds the views of one comment-notification row and fills them from a MyselfConmentInfo: the
 * avatar (loaded by Glide, with a placeholder while loading and on failure), nickname, a title
 * built by MessageTextHelper, the comment text, a date and a badge. The date is shown as it is
 * unless it is all digits. In that case it is read as milliseconds since the epoch and formatted
 * as two-digit year, month and day. Views are bound once when the holder is created, so bind can
 * run again each time the holder is recycled.
 */
package com.prinodor.changke.ui.person.notic.comment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prinodor.changke.network.protocol.model.MyselfConmentInfo;
import com.prinodor.changke.utils.MessageTextHelper;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    private SimpleDateFormat dateFormat;
    @BindView(R.id.item_nickname_tv)
    TextView item_nickname_tv;

    @BindView(R.id.item_title_tv)
    TextView item_title_tv;

    @BindView(R.id.item_content_tv)
    TextView item_content_tv;

    @BindView(R.id.item_date_tv)
    TextView item_date_tv;
    @BindView(R.id.item_avatar_iv)
    CircleImageView item_avatar_iv;
    @BindView(R.id.item_vip_iv)
    ImageView item_vip_iv;

    public CommentViewHolder(View itemView) {
        super(itemView);
        // One formatter is created per holder; the pattern uses the device's default locale and
        // time zone.
        dateFormat = new SimpleDateFormat("yy-MM-dd");
        // This must run before bind, which reads every annotated field.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Expects milliseconds since the epoch; a null argument fails when it is unboxed.
     */
    public String formatDate(Long createTime) {
        Date date = new Date(createTime);
        return dateFormat.format(date);
    }
    public void bind(MyselfConmentInfo data) {

        Glide.with(item_avatar_iv.getContext())
                .load(data.getIcon())
                .asBitmap()
                .placeholder(R.drawable.head_placeholder)
                .error(R.drawable.head_placeholder)
                .centerCrop().into(item_avatar_iv);

        item_nickname_tv.setText(data.getName());

        item_title_tv.setText(MessageTextHelper.getCommentTitle(item_avatar_iv.getContext(), data));
        item_content_tv.setText(data.getConmentContent());

        // Timestamps in milliseconds are formatted, other values are shown as they are.
        if (!TextUtils.isEmpty(data.getCreateTime())) {

            // A value containing a colon, a dash or any non-digit is displayed unchanged, so
            // "12:30" or "3 days ago" stay as they are, while "1500" is parsed and formatted. A
            // digit string too long for a long makes parseLong throw NumberFormatException.
            if (data.getCreateTime().contains(":") || data.getCreateTime().contains("-")
                    || !TextUtils.isDigitsOnly(data.getCreateTime())) {
                item_date_tv.setText(data.getCreateTime());
            } else {
                item_date_tv.setText(formatDate(Long.parseLong(data.getCreateTime())));
            }

        } else {
            item_date_tv.setText("");
        }


        // INVISIBLE keeps the badge's space, so the row layout doesn't shift between items; both
        // branches set visibility so a recycled row is always reset.
        if (data.getAuthentic() == 0) {
            item_vip_iv.setVisibility(View.INVISIBLE);
        }else{
            item_vip_iv.setVisibility(View.VISIBLE);
        }
    }
}
