/*
 * Fills a detail header layout from a RoomInfo. onFinishInflate looks up the child views after the
 * XML is inflated, so bind must only run after that; before it, every view field is null. bind
 * hands each RoomInfo field to a private setter. Glide loads a circular avatar and a GIF or bitmap
 * banner, the live time is rewritten in 12-hour form with an optional day offset, and long
 * nicknames are cut short. The label, status and count texts are also set, and the avatar opens
 * the room owner's page when clicked.
 */
package com.prinodor.changke.ui.tvshow.mvDetailInfo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.ui.widget.GlideCircleTransform;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.DateUtils;
import com.prinodor.changke.utils.ImageLoader;
import com.prinodor.changke.utils.TextWidthUtil;
import com.prinodor.xingle.R;

import java.util.Date;

public class MVDetailHeadView extends LinearLayout {
	private View typeLayout;
	public ImageView picture, headImage;
	private TextView playCountText, statusText, nameText, descText, descDetailText, typeText, liveTimeText;
	private Context context;

	public MVDetailHeadView(Context context) {
		super(context);
		this.context = context;
	}

	public MVDetailHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MVDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	/**
	 * Type 1 shows the live label, 2 shows the reservation label and 4 shows the playback label on
	 * a different background; any other value leaves the label as it was.
	 */
	private void setTypeLabel(byte type, Byte authenticRole) {

		switch (type) {
			case 1:
				typeText.setText(context.getString(R.string.live));
				typeText.setBackgroundResource(R.drawable.shape_color_2cc0d2_left);
				break;
			case 2:
				if (authenticRole != null && authenticRole == 2) {

				}
				typeText.setText(context.getString(R.string.yuyue));
				typeText.setBackgroundResource(R.drawable.shape_color_2cc0d2_left);
				break;
			case 4:
				typeText.setText(context.getString(R.string.play_back));
				typeText.setBackgroundResource(R.drawable.shape_color_a965f4_left);
				break;
		}
	}

	private void setStatus(byte isPlaying, String liveStatus) {
		// The status is shown only when isPlaying is 1, and a null text becomes empty.
		statusText.setVisibility(isPlaying == 1 ? VISIBLE : GONE);
		statusText.setText(liveStatus == null ? "" : liveStatus);
	}

	/**
	 * liveTime is unboxed into a Date, so it must not be null. The first two characters of the
	 * formatted time are parsed as the hour, so the format must start with a two-digit hour.
	 */
	private void setLiveTime(Long liveTime) {
		int compareDays = DateUtils.daysBetween(new Date(liveTime), new Date(System.currentTimeMillis()));
		String timeStr = DateUtils.formatTime(new Date(liveTime));
		Integer hour = Integer.valueOf(timeStr.substring(0, 2));
		// turn the hour into a 12-hour value with an AM/PM suffix
		String hourStr = null;
		String timetype = null;
		// Hour 15 gives 3 PM, 12 gives 12 PM and 0 gives 12 AM. Hours 1 to 11 keep their value
		// with AM; for example, 9 parsed from "09" is already 9.
		if (hour > 12) {
			hourStr = String.valueOf(hour - 12);
			timetype = "PM";
		} else if (hour == 12) {
			hourStr = String.valueOf(12);
			timetype = "PM";
		} else if (hour == 0) {
			hourStr = String.valueOf(12);
			timetype = "AM";
		} else {
			hourStr = String.valueOf(hour).startsWith("0") ? String.valueOf(hour).replace("0", "") : String.valueOf(hour);
			timetype = "AM";
		}

		// Everything in the formatted time after the hour is kept. If it were "15:30", the text
		// would be "3:30PM " plus to_live, with the day count and some_days_later in front when
		// compareDays is not 0.
		String msg = (compareDays == 0 ? "" : (compareDays + context.getString(R.string.some_days_later) + " ")) + (hourStr == null ? "" : hourStr) + timeStr.substring(2) + timetype + " "
				+ context.getString(R.string.to_live);
		liveTimeText.setText(msg);

	}

	private void setPlayCount(Long playCount, byte play_now) {
		playCountText.setText(playCount != null ? playCount.toString() : "0");
		Drawable img = null;
		// Mode 1 uses the online icon, 2 the sold icon and 4 the play icon. Mode 3 and any other
		// value leave whatever drawable the text view already has.
		if (play_now == 1) {
			img = context.getResources().getDrawable(R.drawable.ic_online_count);
		} else if (play_now == 2) {
			img = context.getResources().getDrawable(R.drawable.ic_sold_count);
		} else if (play_now == 3) {
			img = null;
		} else if (play_now == 4) {
			img = context.getResources().getDrawable(R.drawable.ic_play_count);
		}
		if (img != null) {
			// setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
			// its minimum size first.
			img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
			playCountText.setCompoundDrawables(img, null, null, null);
		}
	}

	private void loadHeadImage(String iconUrl) {
		Glide.with(context).load(ImageLoader.normalizeImageUri(iconUrl)).crossFade().error(R.drawable.head_placeholder).transform(new BitmapTransformation[] { new GlideCircleTransform(context) }).into((headImage));
	}

	/**
	 * The width limit depends on authentication. Above width 14, an authentic name keeps its first
	 * 7 characters plus "...". Otherwise, above width 22, the name keeps its first 11 characters.
	 * A null name becomes empty.
	 */
	private void setNickname(String name, boolean isAuthentic) {
		if (name != null) {

			if (isAuthentic) {
				int counts = TextWidthUtil.getTextWidth(name);
				if (counts > 14) {
					name = name.substring(0, 7) + "...";
				}
			} else {
				int counts = TextWidthUtil.getTextWidth(name);
				if (counts > 22) {
					name = name.substring(0, 11) + "...";
				}
			}
		} else {
			name = "";
		}
		nameText.setText(name == null ? "" : name);
	}

	private void loadBanner(String url) {
		// url must not be null; bind passes an empty string when there is no picture, and that
		// takes the bitmap branch. Only a ".gif" suffix makes Glide load the image as an animated
		// GIF.
		if (url.endsWith(".gif")) {
			Glide.with(context).load(url).asGif().placeholder(R.drawable.ic_banner_default).error(R.drawable.ic_banner_default).into(picture);
		} else {
			Glide.with(context).load(url).asBitmap().placeholder(R.drawable.ic_banner_default).error(R.drawable.ic_banner_default).centerCrop().into(picture);
		}
	}

	private void setLiveName(String name) {
		descText.setText(name == null ? "" : name);

	}

	private void setLiveIntro(String intro) {
		descDetailText.setText(intro == null ? "" : intro);
	}

	public void bind(final RoomInfo roomInfo) {
		if (roomInfo != null) {
			loadHeadImage(roomInfo.getIconUrl());
			headImage.setOnClickListener(new OnClickListener() {
				@Override public void onClick(View v) {
					ActivityNavigator.startPager(context, roomInfo.getUserId());
				}
			});
			// Only the first live picture is used; a null or empty list gives an empty URL.
			loadBanner((roomInfo.getLivePic() != null && roomInfo.getLivePic().size() > 0) ? roomInfo.getLivePic().get(0) : "");
			setLiveTime(roomInfo.getLiveTime());
			// Any non-null authenticRole counts as authentic, whatever its value.
			setNickname(roomInfo.getNickname(), roomInfo.getAuthenticRole() != null);
			// The type passed here is always 1, so the label always shows the live text.
			setTypeLabel((byte) 1, roomInfo.getPayStatus());
			setLiveName(roomInfo.getLiveName());
			setLiveIntro(roomInfo.getLiveIntro());
			setStatus(roomInfo.getPlayNow(), roomInfo.getAuthenticRole());
			// Play mode 1 shows the online count and mode 2 the sold count. For other modes the
			// count text and icon keep their previous values. getSoldNum must not be null in mode
			// 2.
			if (roomInfo.getPlayNow() == 1) {
				setPlayCount(roomInfo.getOnlineNum(), roomInfo.getPlayNow());
			} else if (roomInfo.getPlayNow() == 2) {
				setPlayCount(Long.valueOf(roomInfo.getSoldNum().longValue()), roomInfo.getPlayNow());
			}
		}
	}

	/**
	 * Finalize inflating a view from XML.  This is called as soon as the final XML tag is finished inflating.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		picture = (ImageView) findViewById(R.id.item_pic_iv);
		nameText = (TextView) findViewById(R.id.item_name_tv);
		statusText = (TextView) findViewById(R.id.item_status_tv);
		descText = (TextView) findViewById(R.id.item_desc_tv);
		descDetailText = (TextView) findViewById(R.id.item_desc_detail_tv);
		liveTimeText = (TextView) findViewById(R.id.item_live_time_tv);
		playCountText = (TextView) findViewById(R.id.item_playcount_tv);
		typeText = (TextView) findViewById(R.id.item_type_tv);
		typeLayout = findViewById(R.id.item_type_rl);
		headImage = (ImageView) findViewById(R.id.item_head_civ);
	}
}
