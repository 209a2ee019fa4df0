/*
 * Routes incoming gift notices to two ShowGiftItemView rows, keeping repeats of the same sender
 * and gift in one row and otherwise balancing load. addGift is the entry point. It reads each
 * row's showing state, current gift and queues, then hands the notice to exactly one row.
 */
package com.prinodor.changke.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.prinodor.changke.network.protocol.room.ConsumeNotifyInfo;
import com.prinodor.xingle.R;

public class ShowGiftView extends LinearLayout {

	private ShowGiftItemView viewGift01;
	private ShowGiftItemView viewGift02;

	public ShowGiftView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public ShowGiftView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ShowGiftView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		inflate(getContext(), R.layout.view_show_gift, this);

		viewGift01 = (ShowGiftItemView) findViewById(R.id.view_gift_01);
		viewGift02 = (ShowGiftItemView) findViewById(R.id.view_gift_02);
	}

	/**
	 * Checks run in a fixed order, the second row before the first at each step, so an idle or
	 * matching second row wins.
	 */
	public void addGift(ConsumeNotifyInfo notify) {
		if (!viewGift02.isShowing()) {// 第二个没播放，显示在第二个
			viewGift02.addGiftNotify(notify);
		} else if (viewGift02.isSameCurrentGift(notify)) {// 第二个相同，显示在第二个
			viewGift02.addGiftNotify(notify);
		} else if (!viewGift01.isShowing()) {// 第一个没播放，显示在第一个
			viewGift01.addGiftNotify(notify);
		} else if (viewGift01.isSameCurrentGift(notify)) {// 第一个相同，显示在第一个
			viewGift01.addGiftNotify(notify);
		} else if (viewGift02.isHasWaitingList(notify)) {// 第二个有等待中的相同的礼物，显示在第二个
			viewGift02.addGiftNotify(notify);
		} else if (viewGift01.isHasWaitingList(notify)) {// 第一个有等待中的相同的礼物，显示在第一个
			viewGift01.addGiftNotify(notify);
		} else if (viewGift02.getTotalSize() - viewGift01.getTotalSize() > 0) {// 第二个比第一个多，显示在第一个
			viewGift01.addGiftNotify(notify);
		} else {// 第二个不比第一个多，显示在第二个
			viewGift02.addGiftNotify(notify);
		}
	}

}
