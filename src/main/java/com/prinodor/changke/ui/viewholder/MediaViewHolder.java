/*
 * Binds one media card in a RecyclerView from any of three models, MediaInfo, RankingMVData or
 * RoomMvInfo. Each model is mapped onto the same head image, name, status label, cover picture,
 * title and play count views. Each bind method also records the card owner's user id, and a tap on
 * the head image uses it to open that user's pager through ActivityNavigator. A null model leaves
 * the views and user id from the previous bind untouched, which matters because RecyclerView
 * reuses holders.
 */
package com.prinodor.changke.ui.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.RankingMVData;
import com.prinodor.changke.network.protocol.model.RoomMvInfo;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.TextWidthUtil;
import com.prinodor.xingle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final CircleImageView headImage;
    public final ImageView picImage;
    private final TextView statusText;
    private final TextView nameText;
    private final TextView descText;
    private final TextView playCountText;
    private final Context context;
    /**
     * Owner id from the latest bind call; onClick reads it, and it stays null until a bind
     * supplies one.
     */
    private Long userId;

    public MediaViewHolder(View itemView) {
        super(itemView);

        this.context = itemView.getContext();

        this.headImage = (CircleImageView) itemView.findViewById(R.id.item_head_civ);
        this.nameText = (TextView) itemView.findViewById(R.id.item_name_tv);
        this.statusText = (TextView) itemView.findViewById(R.id.item_status_tv);
        this.picImage = (ImageView) itemView.findViewById(R.id.item_pic_iv);
        this.descText = (TextView) itemView.findViewById(R.id.item_desc_tv);
        this.playCountText = (TextView) itemView.findViewById(R.id.item_playcount_tv);

        // Only the head image is wired here; the whole row's click is set separately through
        // setItemClick.
        headImage.setOnClickListener(this);
    }


    /**
     * Names longer than 12 characters are cut to the first 12 followed by an ellipsis, so a
     * 15-character name shows 12 characters plus "..."; a null name becomes empty.
     */
    private void bindName(String name) {
        if (name != null) {
            if (name.length() > 12) {
                name = name.substring(0, 12) + "...";
            }
        } else {
            name = "";
        }
        nameText.setText(name == null ? "" : name);
    }

    /**
     * Cover images fall back to the banner placeholder drawable.
     */
    private void loadPic(String picUrl) {
        ImageUtil.loadIconByUrl(context, picUrl, picImage, R.drawable.ic_banner_default);
    }


    /**
     * Converts 10 dp to pixels for the current density; setLayoutParams is called again so the
     * changed margin is applied.
     */
    public void setDefaultTopMargin() {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(App.getContext(), 10.0F);
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * Stores the user id as the row's tag, so a listener shared across rows can read which user
     * was tapped from the clicked view.
     */
    public void setItemClick(@NonNull View.OnClickListener listener, Long userId) {
        itemView.setTag(userId);
        itemView.setOnClickListener(listener);
    }

    public void bindMedia(MediaInfo mediaInfo) {

        if (mediaInfo != null) {

            ImageUtil.loadIconByUrl(context, mediaInfo.getHeadurl(), headImage, R.drawable.head_placeholder);
            bindName(mediaInfo.getUserName());
            // The status label is shown only when isAuthen is 1; a missing play count shows "0".
            statusText.setVisibility(mediaInfo.getIsAuthen() == 1 ? View.VISIBLE : View.GONE);
            statusText.setText(mediaInfo.getRole() != null ? mediaInfo.getRole() : "");
            loadPic(mediaInfo.getMvPicUrl());
            descText.setText(mediaInfo.getMvName() != null ? mediaInfo.getMvName() : "");
            playCountText.setText(mediaInfo.getPlayCount() != null ? mediaInfo.getPlayCount().toString() : "0");

            userId = mediaInfo.getUserId();
        }

    }

    public void bindRanking(RankingMVData ranking) {
        if (ranking != null) {
            ImageUtil.loadIconByUrl(context, ranking.getHeadurl(), headImage, R.drawable.head_placeholder);
            bindName(ranking.getNickname());
            // Ranking data carries the same flag as isattestation and uses its tag as the label
            // text.
            statusText.setVisibility(ranking.getIsattestation() == 1 ? View.VISIBLE : View.GONE);
            statusText.setText(ranking.getTag() != null ? ranking.getTag() : "");
            loadPic(ranking.getResourceurl());
            descText.setText(ranking.getMvname() != null ? ranking.getMvname() : "");
            playCountText.setText(ranking.getPlaycount() != null ? ranking.getPlaycount().toString() : "0");

            userId = ranking.getUserid();
        }
    }

    public void bindRoomMv(RoomMvInfo mediaInfo) {
        if (mediaInfo != null) {
            ImageUtil.loadIconByUrl(context, mediaInfo.getIconUrl(), headImage, R.drawable.head_placeholder);
            bindName(mediaInfo.getNickname());
            // RoomMvInfo has no verification flag, so the label is shown whenever the role text is
            // not blank.
            statusText.setVisibility(TextWidthUtil.isNotBlank(mediaInfo.getAuthenticRole()) ? View.VISIBLE : View.GONE);
            statusText.setText(mediaInfo.getAuthenticRole() != null ? mediaInfo.getAuthenticRole() : "");
            loadPic(mediaInfo.getMvUrl());
            descText.setText(mediaInfo.getMvName() != null ? mediaInfo.getMvName() : "");
            playCountText.setText(mediaInfo.getPlayTimes() != null ? mediaInfo.getPlayTimes().toString() : "0");

            userId = mediaInfo.getUserId();
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the pager for the user from the most recent bind.
        ActivityNavigator.startPager(context, userId);
    }
}
