/*
 * Holds the views of one MV review row and fills them from a RoomMvInfo: bindData loads the
 * picture with Glide into bg and writes the MV name, nickname and formatted play count.
 */
package com.prinodor.changke.ui.mvList.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prinodor.changke.network.protocol.model.RoomMvInfo;
import com.prinodor.changke.utils.NumberFormatter;
import com.prinodor.xingle.R;

public class MVReviewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_iv) ImageView bg;
    @BindView(R.id.item_name_tv) TextView name;
    @BindView(R.id.item_auter_tv) TextView nickname;
    @BindView(R.id.item_count_tv) TextView count;
    @BindView(R.id.item_vip_iv) ImageView vip;

    public MVReviewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(RoomMvInfo info) {
        String imgUrl = info.getPicUrl();
        // Only a URL ending in lowercase .gif is loaded as an animated GIF, with the default
        // banner shown on error; any other URL is decoded as a still bitmap, center-cropped, with
        // the same drawable as placeholder and on error.
        if (new String(imgUrl).endsWith(".gif")) {
            Glide.with(itemView.getContext()).load(imgUrl).asGif().error(R.drawable.ic_banner_default)
                    .into(bg);
        } else {
            Glide.with(bg.getContext()).load(imgUrl).asBitmap().placeholder(R.drawable.ic_banner_default)
                    .error(R.drawable.ic_banner_default).centerCrop()
                    .into(bg);
        }
        name.setText(info.getMvName());
        nickname.setText(info.getNickname());
        count.setText(NumberFormatter.format(info.getPlayTimes()));
    }
}
