/*
 * Splits incoming gift notifications across three banner slots laid out in one container. Each
 * notification goes to a slot that is idle, already showing the same gift, or already queuing it.
 * This keeps repeats of one gift in one banner so their counts update in place.
 */
package com.prinodor.changke.ui.live.phone.gfit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.prinodor.changke.network.protocol.room.ConsumeNotifyInfo;
import com.prinodor.xingle.R;

public class ShowGiftViewPhone extends LinearLayout {
    private ShowGiftItemViewPhone viewGift01;
    private ShowGiftItemViewPhone viewGift02;
    private ShowGiftItemViewPhone viewGift03;

    public ShowGiftViewPhone(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ShowGiftViewPhone(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShowGiftViewPhone(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_show_gift_phone, this);
        viewGift01 = (ShowGiftItemViewPhone) findViewById(R.id.view_gift_01);
        viewGift02 = (ShowGiftItemViewPhone) findViewById(R.id.view_gift_02);
        viewGift03 = (ShowGiftItemViewPhone) findViewById(R.id.view_gift_03);
    }

    /**
     * Slots are checked in the order 03, 02, 01, and the first slot that is idle, showing the same
     * gift or holding it in its queue takes the notification.
     */
    public void addGift(ConsumeNotifyInfo notify) {

        if (!viewGift03.isShowing()) {
            viewGift03.addGiftNotify(notify);
        } else if (viewGift03.isSameCurrentGift(notify)) {
            viewGift03.addGiftNotify(notify);
        } else if (viewGift03.isHasWaitingList(notify)) {
            viewGift03.addGiftNotify(notify);
        } else if (!viewGift02.isShowing()) {
            viewGift02.addGiftNotify(notify);
        } else if (viewGift02.isSameCurrentGift(notify)) {
            viewGift02.addGiftNotify(notify);
        } else if (viewGift02.isHasWaitingList(notify)) {
            viewGift02.addGiftNotify(notify);
        } else if (!viewGift01.isShowing()) {
            viewGift01.addGiftNotify(notify);
        } else if (viewGift01.isSameCurrentGift(notify)) {
            viewGift01.addGiftNotify(notify);
        } else if (viewGift01.isHasWaitingList(notify)) {
            viewGift01.addGiftNotify(notify);
        } else {
            int num03 = viewGift03.getTotalSize();
            int num02 = viewGift02.getTotalSize();
            int num01 = viewGift01.getTotalSize();
            // When all three are busy with other gifts, queue sizes decide: sizes 3, 2, 1 for
            // slots 03, 02, 01 send it to 01; sizes 3, 1, 2 send it to 02; any case where 03 is
            // not larger than 02 (for example 1, 2, 3) sends it to 03.
            if (num03 - num02 > 0) {
                if (num02 - num01 > 0) {
                    viewGift01.addGiftNotify(notify);
                } else {
                    viewGift02.addGiftNotify(notify);
                }
            } else {
                viewGift03.addGiftNotify(notify);
            }
        }

    }
}
