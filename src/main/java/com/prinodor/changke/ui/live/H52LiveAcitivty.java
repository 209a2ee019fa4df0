/*
 * Opens a live room from a link whose data query parameter holds the room id, then forwards to a
 * room screen and closes. onCreate parses the id and requests the room as the signed-in user, or
 * first logs in as a visitor, whose reply sends the same request. The room reply, delivered
 * through EventBus, picks the screen. A delayed message closes the activity after ten seconds, and
 * onDestroy cancels it and unregisters.
 */
package com.prinodor.changke.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.logic.RoomLogic;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.room.GetRoomInfoResp;
import com.prinodor.changke.network.protocol.user.VisitorLoginResp;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.xingle.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class H52LiveAcitivty extends Activity {
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_WAIT_FINISH:
                    finish();
                    break;
            }
        }
    };

    private static final int WHAT_WAIT_FINISH = 1000;

    private long mRoomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration is guarded because registering the same subscriber twice makes EventBus
        // throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setContentView(R.layout.activity_h52live);

        Intent intent = getIntent();
        Uri data = intent.getData();

        if (null != data) {
            String roomId = data.getQueryParameter("data");
            try {
                // A missing or non-digit id closes the activity and opens the main tab; an id of 0
                // only closes it. finish() does not stop onCreate, so the request below still
                // runs.
                if (null != roomId && TextUtils.isDigitsOnly(roomId)) {
                    mRoomId = Long.valueOf(roomId);
                    if (0 == mRoomId) {
                        finish();
                    }
                } else {
                    finish();
                    ActivityNavigator.startMainTab(this);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        long uId = UserManager.getInstance().getUserId();

        // A user id of 0 means no one is signed in, so a visitor login comes first and
        // onVisitorLoginResp sends the room request.
        if (0 == uId) {
            UserLogic.visitorLogin();
        } else {
            RoomLogic.getRoomInfoReq(uId, mRoomId);
        }

        // Gives up after 10 * 1000 ms, that is ten seconds, if no reply has closed the activity.
        mHandler.sendEmptyMessageDelayed(WHAT_WAIT_FINISH, 10 * 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mHandler.removeMessages(WHAT_WAIT_FINISH);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryRoomInfoResp(GetRoomInfoResp resp) {
        LogUtils.d("onQueryRoomInfoResp() called with: resp = [" + resp + "]");

        // A result code of -1 closes at once with the server message. Otherwise, a result of 0
        // with room info opens a screen chosen by channel: 0 goes to startLiveByStatus and any
        // value other than -1 goes to startRoomPlayer. Channel -1 returns before finish, so the
        // activity stays open until the timer closes it.
        if (-1 == resp.getResultCode()) {
            ToastUtil.showShortToastMessage(H52LiveAcitivty.this, resp.getResultMsg());
            finish();
        } else {
            if (0 == resp.getResult()) {
                RoomInfo roomInfo = resp.getRoomInfo();
                if (null != roomInfo) {
                    byte channel = roomInfo.getChannel().byteValue();
                    if (channel == -1) {
                        return;
                    } else if (channel == 0) {
                        ActivityNavigator.startLiveByStatus(H52LiveAcitivty.this, roomInfo);
                    } else {
                        ActivityNavigator.startRoomPlayer(H52LiveAcitivty.this, roomInfo);
                    }
                }
            } else {
                ToastUtil.showShortToastMessage(App.getTopContext(), resp.getResultMsg());
            }

            finish();
        }
    }

    /**
     * 游客登录
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onVisitorLoginResp(final VisitorLoginResp resp) {
        // Runs on a background thread; mRoomId was set in onCreate before the login was sent.
        if (null != resp && resp.getResultCode() == 0) {
            if (null != resp.getUserId()) {
                UserManager.getInstance().setVisitorId(resp.getUserId().longValue());

                RoomLogic.getRoomInfoReq(resp.getUserId(), mRoomId);
            }
        }
    }
}
