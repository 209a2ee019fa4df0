/*
 * Fills one notice row with an optional picture, headline and content text from MessageTextHelper,
 * and a creation date normalized from whichever of three shapes the string has. Its fields are
 * bound by ButterKnife in the constructor.
 */
package com.prinodor.changke.ui.person.notic.system;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prinodor.changke.network.protocol.model.SysMsgInfo;
import com.prinodor.changke.utils.DateFormatter;
import com.prinodor.changke.utils.MessageTextHelper;
import com.prinodor.xingle.R;

public class SystemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_title_tv)
    TextView item_title_tv;

    @BindView(R.id.item_content_tv)
    TextView item_content_tv;

    @BindView(R.id.item_date_tv)
    TextView item_date_tv;

    @BindView(R.id.item_pic_iv)
    ImageView item_pic_iv;

    public SystemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(SysMsgInfo sysMsgInfo) {
        // Visibility is set in both branches because holders are recycled; otherwise a row that
        // once showed a picture would keep the image view visible.
        if (TextUtils.isEmpty(sysMsgInfo.getUrl())) {
            item_pic_iv.setVisibility(View.GONE);
        } else {
            item_pic_iv.setVisibility(View.VISIBLE);
            // The same placeholder is used while loading and when the load fails.
            Glide.with(item_pic_iv.getContext())
                    .load(sysMsgInfo.getUrl())
                    .asBitmap()
                    .placeholder(R.drawable.picture_placeholder)
                    .error(R.drawable.picture_placeholder)
                    .centerCrop()
                    .into(item_pic_iv);
        }
        item_title_tv.setText(MessageTextHelper.getSysMsgHeadline(item_content_tv.getContext(), sysMsgInfo));
        item_content_tv.setText(MessageTextHelper.getSysMsgContent(item_content_tv.getContext(), sysMsgInfo));

        // createTime comes in three shapes: all digits is treated as a numeric timestamp, text
        // containing ':' is shown as is, and anything else is reformatted. An empty value clears
        // the view's text.
        String date = sysMsgInfo.getCreateTime();
        if (!TextUtils.isEmpty(date)) {
            if (TextUtils.isDigitsOnly(date)) {
                // Long.valueOf throws NumberFormatException on a digit string too long for a long.
                item_date_tv.setText(DateFormatter.formatShortDate(Long.valueOf(date)));
            } else if (date.contains(":")) {
                item_date_tv.setText(date);
            } else {
                item_date_tv.setText(DateFormatter.reformatDateString(date));
            }
        } else {
            // Cleared explicitly so a recycled row does not keep the previous item's date.
            item_date_tv.setText("");
        }
    }
}
