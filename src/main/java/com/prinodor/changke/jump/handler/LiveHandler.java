/*
 * Opens a live room in two steps: handle parses the room id from the data string and sends a
 * room-info request, and the reply comes back later as a GetRoomInfoResp event on the main thread.
 * The instance subscribes itself to the default EventBus before the request and unsubscribes when
 * a reply arrives or the id fails to parse. The reply then shows an error toast or starts the
 * screen that matches the room's channel.
 */
package com.prinodor.changke.jump.handler;

import android.app.Activity;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.jump.JumpInfo;
import com.prinodor.changke.logic.RoomLogic;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.room.GetRoomInfoResp;
import com.prinodor.changke.ui.tvshow.mvDetailInfo.MVDetailInfoActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveHandler implements Handler2 {

    @Override
    public void handle(JumpInfo info) {

        LogUtils.d("LiveEvent process() called with: info = [" + info + "]");
        // Registering before the request is sent means a reply cannot arrive before a subscriber
        // exists; the check avoids the exception that EventBus throws on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            long jumpId = Long.parseLong(info.getData());
            RoomLogic.getRoomInfoReq(UserManager.getInstance().getUserId(), jumpId);
        } catch (NumberFormatException e) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryRoomInfoResp(GetRoomInfoResp resp) {
        LogUtils.d("LiveEvent onQueryRoomInfoResp() called with: resp = [" + resp + "]");
        // Unsubscribes on the first reply of this type, with no check that it answers this
        // request, so one handler serves one reply.
        EventBus.getDefault().unregister(this);
        Activity activity = App.getTopActivity();
        // Nothing opens while the MV detail screen is on top; the check compares class names.
        if (activity != null && activity.getClass().getName().equals(MVDetailInfoActivity.class.getName())) {
            return;
        }
        // A result code of -1 and any non-zero result both show the server message, while a zero
        // result without room info shows nothing.
        if (-1 == resp.getResultCode()) {
            ToastUtil.showShortToastMessage(App.getTopContext(), resp.getResultMsg());
        } else if (0 == resp.getResult()) {
            if (resp.getRoomInfo() != null) {
                RoomInfo info = resp.getRoomInfo();
                // Channel 0 (PC) opens the live screen by status. Any other channel opens the
                // phone room player, as in LiveFragment, H52LiveAcitivty and RoomViewHolder.
                if (info.getChannel().byteValue() == 0) {
                    ActivityNavigator.startLiveByStatus(App.getTopContext(), info);
                } else {
                    ActivityNavigator.startRoomPlayer(App.getTopContext(), info);
                }
            }
        } else {
            ToastUtil.showShortToastMessage(App.getTopContext(), resp.getResultMsg());
        }
    }
}
