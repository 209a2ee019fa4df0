/*
 * Binds one room card in a RecyclerView: a live or scheduled room from RoomInfo, or a recorded
 * video from RoomMvInfo. Public bind methods fan out to private helpers that each own one part of
 * the card. The parts are the circular head image, the shortened name, the role label, the cover
 * (a plain image, or a phone-style preview over a blurred background), the state badge, the count
 * with its icon, and the scheduled start time. Holders are reused, so when a helper skips a case,
 * the value from the previous bind stays in place. The margin methods adjust the row's top spacing
 * in the list.
 */
package com.prinodor.changke.ui.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.model.RoomMvInfo;
import com.prinodor.changke.ui.widget.GlideCircleTransform;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.DateUtils;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.ImageBlurUtils;
import com.prinodor.changke.utils.ImageUtil;
import com.prinodor.changke.utils.TextWidthUtil;
import com.prinodor.xingle.R;

import java.util.Date;

public class RoomViewHolder extends RecyclerView.ViewHolder {

    /**
     * Corner icon that marks whether the room streams from a PC or from a phone.
     */
    private final ImageButton recommendMark;
    public ImageView headImage;
    private TextView nameText;
    private TextView statusText;
    public ImageView picImage;
    public FrameLayout phoneLayout;
    public ImageView picBgPhone;
    public ImageView picPhone;
    private TextView descText;
    private TextView playCountText;
    private TextView typeText;
    private View typeLayout;
    private TextView liveTimeText;
    private View liveTimeLayout;
    private Context context;

    public RoomViewHolder(View itemView) {
        super(itemView);

        this.context = itemView.getContext();

        this.headImage = (ImageView) itemView.findViewById(R.id.item_head_civ);
        this.nameText = (TextView) itemView.findViewById(R.id.item_name_tv);
        this.statusText = (TextView) itemView.findViewById(R.id.item_status_tv);
        this.picImage = (ImageView) itemView.findViewById(R.id.item_pic_iv);
        this.phoneLayout = (FrameLayout) itemView.findViewById(R.id.fl_phone);
        this.picBgPhone = (ImageView) itemView.findViewById(R.id.item_pic_iv_bg_phone);
        this.picPhone = (ImageView) itemView.findViewById(R.id.item_pic_iv_phone);
        this.descText = (TextView) itemView.findViewById(R.id.item_desc_tv);
        this.playCountText = (TextView) itemView.findViewById(R.id.item_playcount_tv);
        this.typeText = (TextView) itemView.findViewById(R.id.item_type_tv);
        this.typeLayout = itemView.findViewById(R.id.item_type_rl);
        this.liveTimeText = (TextView) itemView.findViewById(R.id.item_live_time_tv);
        this.liveTimeLayout = itemView.findViewById(R.id.item_live_time_ll);
        this.recommendMark = (ImageButton) itemView.findViewById(R.id.ib_item_recommend_live_mark);
    }

    /**
     * Maps the play state to a badge: 1 shows live, 2 shows the yuyue string, and 4 shows playback
     * with a different background colour. Any other value changes nothing, so the badge keeps its
     * previous text.
     */
    private void bindPlayState(byte playNow) {

        switch (playNow) {

            case 1:
                typeText.setText(context.getString(R.string.live));
                typeText.setBackgroundResource(R.drawable.shape_color_2cc0d2_left);
                break;
            case 2:
                typeText.setText(context.getString(R.string.yuyue));
                typeText.setBackgroundResource(R.drawable.shape_color_2cc0d2_left);
                break;
            case 4:
                typeText.setText(context.getString(R.string.play_back));
                typeText.setBackgroundResource(R.drawable.shape_color_a965f4_left);
                break;
        }

    }

    /**
     * The label shows only when gender is 1. Both callers pass 1, so the label is always visible,
     * and an absent role shows an empty label.
     */
    private void bindStatus(byte gender, String authenticRole) {
        statusText.setVisibility(gender == 1 ? View.VISIBLE : View.GONE);
        statusText.setText(authenticRole == null ? "" : authenticRole);

    }

    /**
     * Builds the scheduled-time text from a millisecond timestamp: the days from now, then the
     * time in 12-hour form. The first two characters of the formatted time are read as the hour,
     * and the rest is appended as is. For example, if formatTime gave "15:30" and d were 0, hour
     * 15 becomes "3" with PM, and the text is " 3 :30PM " followed by the to_live string. Hour 0
     * becomes 12 AM, and hour 12 becomes 12 PM.
     */
    private void bindLiveTime(Long liveTime) {
        int d = DateUtils.daysBetween(new Date(liveTime), new Date(System.currentTimeMillis()));
        String s = DateUtils.formatTime(new Date(liveTime));
        Integer hour = Integer.valueOf(s.substring(0, 2));
        String hourString = null;
        String timeZone = "AM";

        if (hour > 12) {
            hour = hour - 12;
            hourString = String.valueOf(hour);
            timeZone = "PM";

        } else if (hour == 12) {
            hourString = String.valueOf(12);
            timeZone = "PM";
        } else if (hour == 0) {
            hourString = String.valueOf(12);
            timeZone = "AM";
        } else if (String.valueOf(hour).startsWith("0")) {
            hourString = String.valueOf(hour).replace("0", "");
        } else {
            hourString = String.valueOf(hour);
        }
        // For a later day the prefix is the day count, then the some_days_later string, then a
        // dash; for example, 2 days gives "2" + that string + "-".
        String dS = d == 0 ? " " : d + context.getString(R.string.some_days_later) + "-";
        dS = hourString != null ? dS + hourString + " " : dS;

        String finalText = dS + s.substring(2) + timeZone + " " + context.getString(R.string.to_live);
        liveTimeText.setText(finalText);

    }

    /**
     * Picks the icon by type: 1 online count, 2 sold count, 4 play count, 3 none. When no drawable
     * is picked, the text view keeps whatever icon it already had.
     */
    private void bindPlayCount(Long num, byte type) {
        playCountText.setText(num != null ? num.toString() : "0");
        Drawable drawable = null;
        if (type == 1) {
            drawable = context.getResources().getDrawable(R.drawable.ic_online_count);
        } else if (type == 2) {
            drawable = context.getResources().getDrawable(R.drawable.ic_sold_count);
        } else if (type == 3) {
            drawable = null;
        } else if (type == 4) {
            drawable = context.getResources().getDrawable(R.drawable.ic_play_count);
        }
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without bounds the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            playCountText.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Loads the image as a bitmap so GlideCircleTransform can crop it to a circle; a failed load
     * shows the head placeholder.
     */
    private void loadHeadImage(String headImageUrl) {
        Glide.with(context)
                .load(headImageUrl)
                .asBitmap()
                .error(R.drawable.head_placeholder)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .into(headImage);
    }

    /**
     * Truncates by measured text width rather than by length. Names of accounts with a role
     * (isOrg) over 14 width units keep 7 characters, and other names over 22 keep 11, each
     * followed by an ellipsis. A null name becomes empty.
     */
    private void bindName(String name, boolean isOrg) {
        if (null != name) {
            if (isOrg) {
                if (TextWidthUtil.getTextWidth(name) > 14) {
                    name = name.substring(0, 7) + "...";
                }
            } else {
                if (TextWidthUtil.getTextWidth(name) > 22) {
                    name = name.substring(0, 11) + "...";
                }
            }
        } else {
            name = "";
        }

        nameText.setText(name == null ? "" : name);
    }

    private void bindDesc(String liveName) {
        descText.setText(liveName == null ? "" : liveName);
    }

    /**
     * isPhone switches between two cover layouts. The unused one is made INVISIBLE rather than
     * GONE, so it still takes its layout space.
     */
    private void bindPic(String liveCoverUrl, boolean isPhone) {

        if (isPhone) {
            phoneLayout.setVisibility(View.VISIBLE);
            picImage.setVisibility(View.INVISIBLE);
            ImageUtil.loadIconByUrl(context, liveCoverUrl, picPhone, R.drawable.head_placeholder);
            // Blurred copy of the cover as the background behind the phone-shaped preview
            Glide.with(context)
                    .load(TextWidthUtil.isNotBlank(liveCoverUrl) ? ImageUtil.getIconPath(liveCoverUrl) : R.drawable.head_placeholder)
                    .asBitmap()
                    .error(R.drawable.head_placeholder)
                    .centerCrop()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                            // Dims the background with a translucent colour filter before
                            // ImageBlurUtils sets the blurred bitmap.
                            picBgPhone.setColorFilter(context.getResources().getColor(R.color.color_30Ap000000));
                            picBgPhone.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageBlurUtils.blurBitmap(context, resource, picBgPhone);
                        }
                    });

        } else {
            picImage.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.INVISIBLE);
            ImageUtil.loadIconByUrl(context, liveCoverUrl, picImage, R.drawable.ic_banner_default);
        }

    }

    /**
     * Converts 10 dp to pixels; setLayoutParams is called so the new margin takes effect.
     */
    public void setDefaultTopMargin() {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(App.getContext(), 10.0F);
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * margin is in pixels and is applied as given, without density conversion.
     */
    public void setTopMargin(int margin) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.topMargin = margin;
        itemView.setLayoutParams(layoutParams);
    }

    public void bindRoomInfo(RoomInfo roomInfo) {

        if (roomInfo != null) {

            loadHeadImage(roomInfo.getIconUrl());
            // A non-null role selects the tighter name limit in bindName.
            bindName(roomInfo.getNickname(), roomInfo.getAuthenticRole() != null);
            bindStatus((byte) 1, roomInfo.getAuthenticRole());

            // Channel 1 uses the head icon URL as the phone-style cover. Other channels use the
            // first live picture in the wide layout, or null when the list is empty.
            bindPic(roomInfo.getChannel() == 1 ? roomInfo.getIconUrl() : (CollectionUtils.isNotEmpty(roomInfo.getLivePic()) ? roomInfo.getLivePic().get(0) : null), roomInfo.getChannel() == 1 ? true : false);
            bindDesc(roomInfo.getLiveName());
            bindPlayState(roomInfo.getPlayNow());

            // Channel 0 shows the PC icon; any other channel shows the phone icon.
            recommendMark.setImageResource(roomInfo.getChannel() == 0 ? R.drawable.icon_live_pc : R.drawable.icon_live_phone);

            // Live rooms (1) show online viewers and scheduled rooms (2) show the sold count;
            // other states leave the count text from a previous bind.
            if (roomInfo.getPlayNow() == 1) {
                this.bindPlayCount(roomInfo.getOnlineNum(), roomInfo.getPlayNow());
            } else if (roomInfo.getPlayNow() == 2) {
                this.bindPlayCount(roomInfo.getSoldNum().longValue(), roomInfo.getPlayNow());
            }

            // Only scheduled rooms show the start time.
            if (roomInfo.getPlayNow() == 2) {
                liveTimeLayout.setVisibility(View.VISIBLE);
                bindLiveTime(roomInfo.getLiveTime());
            } else {
                liveTimeLayout.setVisibility(View.GONE);
            }
        }

    }

    public void bindRoomMvInfo(RoomMvInfo roomMvInfo) {
        if (roomMvInfo != null) {

            // Recorded videos have no start time or live-source mark, so both are hidden first.
            liveTimeLayout.setVisibility(View.GONE);
            recommendMark.setVisibility(View.GONE);

            loadHeadImage(roomMvInfo.getIconUrl());
            bindName(roomMvInfo.getNickname(), roomMvInfo.getAuthenticRole() != null);
            bindStatus((byte) 1, roomMvInfo.getAuthenticRole());
            bindPic(roomMvInfo.getPicUrl(), false);
            bindDesc(roomMvInfo.getMvName());
            // Always shown as playback, with the play count icon.
            bindPlayState((byte) 4);
            this.bindPlayCount(roomMvInfo.getPlayTimes(), (byte) 4);

        }
    }

    /**
     * Sets the top margin back to zero.
     */
    public void resetTopMargin() {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(App.getContext(), 0.0F);
        itemView.setLayoutParams(layoutParams);
    }
}
