/*
 * Runs one live room screen: it sends room, user and currency requests through RoomLogic,
 * UserLogic and GoldLogic, receives their replies and server pushes as EventBus events on the main
 * thread, and turns them into calls on LiveContract.View. start() registers for events and begins
 * polling the viewer counts; a successful room login stores the instance id and begins the
 * heartbeat loop; stop() logs out, cancels both timers and unregisters. A Handler owns the timing:
 * message 0 is the heartbeat plus rank refresh, 1 is the count poll plus bubble burst, and 2 shows
 * one bubble. The muted state is read from the local database at construction and set again when a
 * mute arrives.
 */
package com.prinodor.changke.ui.live.pc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.dao.DaoManager;
import com.prinodor.changke.dao.RoomShutUp;
import com.prinodor.changke.logic.GoldLogic;
import com.prinodor.changke.logic.RoomLogic;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.event.ATEvent;
import com.prinodor.changke.network.event.NetEvent;
import com.prinodor.changke.network.protocol.concern.ConcernResp;
import com.prinodor.changke.network.protocol.concern.RelationResp;
import com.prinodor.changke.network.protocol.gold.QueryUserCurrencyResp;
import com.prinodor.changke.network.protocol.model.MessageItem;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.model.UserBalance;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.room.ConsumeNotifyInfo;
import com.prinodor.changke.network.protocol.room.GetMembersResp;
import com.prinodor.changke.network.protocol.room.GetRoomUserNumberResp;
import com.prinodor.changke.network.protocol.room.GetVisitorNumResp;
import com.prinodor.changke.network.protocol.room.GiftInfo;
import com.prinodor.changke.network.protocol.room.GiftListResp;
import com.prinodor.changke.network.protocol.room.GiverRankListResp;
import com.prinodor.changke.network.protocol.room.LoginRoomResp;
import com.prinodor.changke.network.protocol.room.LogoutRoomResp;
import com.prinodor.changke.network.protocol.room.NeedLoginNotify;
import com.prinodor.changke.network.protocol.room.RoomHeartbeatResp;
import com.prinodor.changke.network.protocol.room.RoomKickNotify;
import com.prinodor.changke.network.protocol.room.RoomTextNotify;
import com.prinodor.changke.network.protocol.room.SendRoomMsgResp;
import com.prinodor.changke.network.protocol.room.ShutupNotify;
import com.prinodor.changke.network.protocol.room.UserGiveGiftResp;
import com.prinodor.changke.network.protocol.user.GetUserInfoResp;
import com.prinodor.changke.network.protocol.user.ReportUserResp;
import com.prinodor.changke.network.protocol.user.ThirdLoginResp;
import com.prinodor.changke.network.protocol.user.UserLoginResp;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.serivce.CKService;
import com.prinodor.changke.utils.ServerClock;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePresenter implements LiveContract.Presenter {

    /**
     * Request ids taken from MidUtil when each request goes out; onGetAnchorInfoResp keeps a
     * GetUserInfoResp only when its header id equals GET_ARCHOR_INFO_MSGID, so user info replies
     * for other requests are ignored.
     */
    private byte GET_ARCHOR_INFO_MSGID = 0;
    private byte GET_ATT_INFO_MSGID = 0;
    private byte ANCHOR_FORCE_MSGID = 0;

    private Context mContext;
    private RoomInfo roomInfo;
    private LiveContract.View mLiveView;
    /**
     * Stays 0 until onRoomLoginResp succeeds, so a heartbeat, message or logout sent before that
     * carries 0.
     */
    private int instanceId;//房间服务器返回的实例id
    /**
     * Last room count from onGetRoomUserNumberResp; it starts at 1 so the first count poll already
     * yields a burst of bubbles.
     */
    private long pepoleCount=1;

    /**
     * Once true it is never reset here, because the mute is also stored per room and user and
     * reloaded by loadShutup.
     */
    private boolean isShutup=false;

    /**
     * roomInfo must be assigned before loadShutup runs, because the lookup compares against its
     * room id.
     */
    public LivePresenter(Context context, RoomInfo roomInfo, LiveContract.View liveView){
        this.roomInfo=roomInfo;
        this.mContext=context;
        this.mLiveView=liveView;
        this.mLiveView.setPresenter(this);
        isShutup=loadShutup();
    }

    /**
     * Heartbeat interval in seconds, multiplied by 1000 for postDelayed; the server's value from
     * the room login reply replaces the default.
     */
    private int mHeartbeatTimer=300;

    /**
     * Built without an explicit Looper, so it handles messages on the thread that creates the
     * presenter, including the messages posted by the showPaopao worker thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://心跳检测
                    // Each heartbeat reschedules itself, so the loop keeps running until stop()
                    // removes the runnable.
                    RoomLogic.roomHeartbeatReq(roomInfo.getRoomId(), ServerClock.getServerTime(),instanceId);
                    //定时拉取打赏列表
                    loadRankList();
                    mHandler.postDelayed(runnable, mHeartbeatTimer*1000);
                    break;
                case 1:
                    //拉取直播间的观看人数
                    RoomLogic.getRoomUserNumberReq(roomInfo.getRoomId());
                    //拉取直播间的游客人数
                    RoomLogic.getVisitorNumReq(roomInfo.getRoomId());
                    // Rescheduled before the reply arrives, so the bubble count below uses
                    // pepoleCount from an earlier reply, not the one just requested.
                    mHandler.postDelayed(runnable1, 10000);

                    // Bubble count is ten times the cube root of the viewer count, capped at 50
                    // viewers: 1 gives 10, 8 gives 20, 27 gives 30, and 50 or more gives 36 (3.68
                    // × 10 truncated). A count of 0 gives 0, and no bubbles are shown.
                    int count = 0;
                    if(pepoleCount<=50){
                        count=(int)(Math.pow(Double.valueOf((double)pepoleCount),1.0/3)*10);
                    }else{
                        count=(int)(Math.pow(50,1.0/3)*10);
                    }

                    if(count!=0){
                        showPaopao(count);
                    }
                    break;
                case 2:
                    // One bubble per message; a burst is built from many of these.
                    mLiveView.showPaopao();
                    break;
            }
        }
    };

    /**
     * Both runnables only post a message, so the timed work runs inside handleMessage where the
     * cases live.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);
        }
    };

    private Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(1);
        }
    };

    /**
     * Sends count − 1 bubble messages from a worker thread, spaced 10000 / count ms apart, which
     * spreads the burst across most of the 10 s poll period; with count 10 that is 9 bubbles 1000
     * ms apart.
     */
    private void showPaopao(final int count){
        new Thread(new Runnable() {
            @Override
            public void run() {
                for(int i=1;i<count;i++){
                    mHandler.sendEmptyMessage(2);
                    try {
                        Thread.sleep(10000/count);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Shows the mention in the local chat at once as type 6, then sends it as room message type
     * 10; onRoomTextNotify skips type 10 notices from the current user, so the sender does not see
     * it twice.
     */
    @Override
    public void at(String userId, long count,String name) {
        MessageItem msg = new MessageItem();
        msg.setSendId(UserManager.getInstance().getUserId());
        msg.setIconUrl(UserManager.getInstance().getCurrentUserInfo().getIconUrl());
        msg.setName(UserManager.getInstance().getCurrentUserInfo().getNickname());
        msg.setType(6);
        msg.setReceiveId(roomInfo.getUserId());

        // Payload is "count|name|userId", for example 3, "Ann" and "42" become "3|Ann|42".
        String message=count+"|"+name+"|"+userId;
        msg.setMessage(message);
        // A null user type becomes auth 0, so setAuth always gets a value.
        if (UserManager.getInstance().getCurrentUserInfo().getType() == null) {
            msg.setAuth((byte) 0);
        } else {
            msg.setAuth(UserManager.getInstance().getCurrentUserInfo().getType());
        }
        mLiveView.addMessage(msg);

        RoomLogic.sendRoomMsgReq(roomInfo.getRoomId(), UserManager.getInstance().getUserId(), message, instanceId, 10);
    }

    @Override
    public void force(long yayaId, boolean isOriginForce) {
        ANCHOR_FORCE_MSGID = MidUtil.getMsgId();
        if (isOriginForce) {
            UserLogic.concernUser(UserManager.getInstance().getUserId(), roomInfo.getUserId(), 0, ANCHOR_FORCE_MSGID);
        } else {
            UserLogic.concernUser(UserManager.getInstance().getUserId(), roomInfo.getUserId(), 1, ANCHOR_FORCE_MSGID);
        }
    }

    @Override
    public void getAnchorInfo() {
        GET_ARCHOR_INFO_MSGID = MidUtil.getMsgId();
        UserLogic.getUserInfor(roomInfo.getUserId(), GET_ARCHOR_INFO_MSGID);

        GET_ATT_INFO_MSGID = MidUtil.getMsgId();
        UserLogic.getUserRelation(UserManager.getInstance().getUserId(), roomInfo.getUserId(), GET_ATT_INFO_MSGID);
    }

    @Override
    public void getBalance() {
        List<String> idList = new ArrayList<String>();
        idList.add("1");
        GoldLogic.getGoldBalance(UserManager.getInstance().getUserId(), idList);
    }

    @Override
    public void giveGift(GiftInfo giftInfo,int num, Integer isComeFrom) {

        UserInfo userInfo = UserManager.getInstance().getCurrentUserInfo();

        // The last but one argument is 1 when the user type is 1 or 2, otherwise 0.
        RoomLogic.giveGiftReq(roomInfo.getRoomId(),
                userInfo.getUserId(),
                userInfo.getNickname(),
                userInfo.getIconUrl(),
                roomInfo.getUserId(),
                roomInfo.getNickname(),
                null, "" + giftInfo.getGiftId(),
                num,
                giftInfo.getItemName(),
                giftInfo.getPrice(),
                giftInfo.getSpecialType(),
                null,
                null,
                giftInfo.getImage_url(),
                (userInfo.getType() == 1 || userInfo.getType() == 2)?1:0,
                isComeFrom);


        // The animation and chat entry are shown right after the request goes out, without waiting
        // for UserGiveGiftResp; a failure only produces a toast there.
        ConsumeNotifyInfo consumeNotifyInfo = new ConsumeNotifyInfo();
        consumeNotifyInfo.setGiftUrl(giftInfo.getImage_url());
        consumeNotifyInfo.setGoodsItems(num);
        consumeNotifyInfo.setGoodsName(giftInfo.getItemName());
        consumeNotifyInfo.setNickname(UserManager.getInstance().getCurrentUserInfo().getNickname());
        consumeNotifyInfo.setReceiveName(roomInfo.getNickname());
        consumeNotifyInfo.setFenberixId(UserManager.getInstance().getUserId());
        consumeNotifyInfo.setIconUrl(UserManager.getInstance().getCurrentUserInfo().getIconUrl());
        mLiveView.showGiftAnim(consumeNotifyInfo);

        MessageItem msg = new MessageItem();
        msg.setSendId(UserManager.getInstance().getUserId());
        msg.setIconUrl(UserManager.getInstance().getCurrentUserInfo().getIconUrl());
        msg.setName(UserManager.getInstance().getCurrentUserInfo().getNickname());
        msg.setAuth(UserManager.getInstance().getCurrentUserInfo().getType());
        msg.setGiftInfo(consumeNotifyInfo);
        // Type 4 marks the current user's own gift; gifts from others arrive through
        // onRoomTextNotify as type 3.
        msg.setType(4);
        mLiveView.addMessage(msg);
    }

    @Override
    public boolean isShutup() {
        return isShutup;
    }

    @Override
    public void loadRankList() {
        RoomLogic.giveRankListReq(roomInfo.getRoomId(), UserManager.getInstance().getUserId());
    }

    /**
     * 查询是否禁言，true的话就是禁言
     */
    public boolean loadShutup() {
        boolean b = false;
        List<RoomShutUp> items = DaoManager.getInstance().getDaoSession().getRoomShutUpDao().loadAll();
        for (RoomShutUp item : items) {
            if (roomInfo.getRoomId().equals(item.getRoomId()) && UserManager.getInstance().getUserId().equals(item.getUserId())) {
                b = true;
                break;
            }
        }
        return b;
    }

    @Override
    public void loginRoom() {
        // The user id is passed twice, once as a number and once as a string; the reply goes to
        // onRoomLoginResp.
        RoomLogic.loginRoomReq(roomInfo.getRoomId(),
                UserManager.getInstance().getUserId(),
                UserManager.getInstance().getCurrentUserInfo().getNickname(),
                "" + UserManager.getInstance().getUserId(),
                UserManager.getInstance().getCurrentUserInfo().getPassword(),
                null);
    }

    @Override
    public void logoutRoom() {
        // Uses the current instanceId, which is 0 if the room login has not succeeded yet.
        RoomLogic.logoutRoomReq(roomInfo.getRoomId(), UserManager.getInstance().getUserId(),instanceId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onATEvent(ATEvent event) {
        mLiveView.at(event);
    }

    /**
     * 关注主播反馈
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConcernResp(ConcernResp res) {
        // The follow button changes only when the reply concerns the anchor, but the contributor
        // list is updated for any user id in a successful reply.
        LogUtils.d(res.toString());
        if (res.getResult() == 0) {
            if (res.getUids().equals(roomInfo.getUserId())) {
                mLiveView.setForceState(res.getType());
            }
            mLiveView.updateHelpState(res.getUids(), res.getType());
        }
    }

    /**
     * 获取主播信息反馈
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAnchorInfoResp(GetUserInfoResp res) {
        LogUtils.d(res.toString());
        if (res.getResult() == 0) {
            if (res.getHeader().getMsgId() == GET_ARCHOR_INFO_MSGID) {
                mLiveView.setAnchorIcon(res.getUserInfo().getIconUrl());
                mLiveView.setAnchorName(res.getUserInfo().getNickname());
            }
        }
    }

    /**
     * 房间成员列表 反馈
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMembersResp(GetMembersResp res) {
        LogUtils.d(res.toString());
        // Called before the result is checked, so the member list stops loading on failure as
        // well.
        mLiveView.loadMemberLoadComplete();
        // A result code of -1 shows the server message; a nonzero result with any other code is
        // silently ignored.
        if (res.getResultCode() == -1) {
            mLiveView.showToast(res.getResultMsg());
        } else if (res.getResult() == 0) {
            if (res.getMemberList() != null) {
                mLiveView.loadMemberList(res.getMemberList());
            }
        }
    }

    /**
     * 查询当前房间用户数反馈
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoomUserNumberResp(GetRoomUserNumberResp resp) {
        // Stored only on success with a non-null count, so a failed poll keeps the previous bubble
        // rate.
        if (resp.getResultCode() != -1 && resp.getResult() == 0) {
            if (resp.getRoomCount() != null) {
                pepoleCount=resp.getRoomCount();
                mLiveView.loadOnlinePeople(resp.getRoomCount());
            }
        }
    }

    /**
     * 查询当前房间游客人数反馈
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVisitorNumRespResp(GetVisitorNumResp resp) {
        LogUtils.d(resp.toString());
        if (resp.getResultCode() != -1 && resp.getResult() == 0) {
            // Unlike the room count, the visitor number is shown without a null check.
            mLiveView.loadVicterPeople(resp.getVisitorNum());
        }
    }

    /**
     * 礼物列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftListResp(GiftListResp resp) {
        // Both the -1 code and any nonzero result show the server message; only result 0 loads the
        // gifts.
        if (resp.getResultCode() == -1) {
            mLiveView.showToast(resp.getResultMsg());
        } else if (resp.getResult() == 0) {//礼物列表返回成功
            mLiveView.setGiftListInfo(resp.getGiftList());
        } else {
            mLiveView.showToast(resp.getResultMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiveRankListResp(GiverRankListResp res) {
        LogUtils.d(res.toString());
        // The list is replaced only on success with a non-null list; the heartbeat loop also
        // refreshes it.
        if (res.getResult() == 0) {
            if (res.getGiverList() != null) {
                mLiveView.loadHelpList(res.getGiverList());
            }
        }
    }

    /**
     * 用户登陆信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResp(UserLoginResp res) {
        // After the user logs in again, the old room session is ended with user id 0 and the old
        // instanceId, then the room is joined again; onNeedLoginNotify and onThirdLoginResp repeat
        // this step.
        if (res.getResult() == 0) {
            RoomLogic.logoutRoomReq(roomInfo.getRoomId(), 0l, instanceId);
            loginRoom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedLoginNotify(NeedLoginNotify res) {
        LogUtils.d(res.toString());
        RoomLogic.logoutRoomReq(roomInfo.getRoomId(), 0l, instanceId);
        loginRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetEvent(NetEvent event) {
        // Event 1 only joins the room again, with no logout first.
        if (event.getEvent() == 1) {//重新登陆房间
            loginRoom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryUserCurrencyResp(QueryUserCurrencyResp res) {
        if (res.getResult() == 0) {
            // Expects at least one balance in the reply and casts the first entry to UserBalance.
            mLiveView.setBanlance(((UserBalance) res.getBalances().get(0)).getBalance());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelationResp(RelationResp res) {
        LogUtils.d(res.toString());
        if (res.getResult() == 0) {
            // Only a relation with the anchor updates the follow state.
            if (res.getByUserId().equals(roomInfo.getUserId())) {
                mLiveView.setForceState(res.getState());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportUserResp(ReportUserResp res) {
        if (res.getResultCode() == -1) {
            mLiveView.showToast(res.getResultMsg());
        } else if (res.getResult() == 0) {
            mLiveView.showToast(mContext.getString(R.string.report_ok));
        } else {
            mLiveView.showToast(res.getResultMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomHeartBeatResp(RoomHeartbeatResp res) {
        // The reply is only logged; the loop is driven by the Handler, not by these replies.
        LogUtils.d(res.toString());
    }

    /**
     * 收到被踢出的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomKickNotify(RoomKickNotify notify) {
        LogUtils.d(notify.toString());
        // Exits with the server's reason; no logout request is sent from here.
        mLiveView.showExit(notify.getReason());
    }

    /**
     * 登陆房间信息反馈
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomLoginResp(LoginRoomResp res) {
        LogUtils.d(res.toString());
        // A -1 code shows a toast and keeps the screen open, while any other failed result exits
        // the room.
        if (res.getResultCode() == -1) {
            mLiveView.showToast(res.getResultMsg());
        } else if (res.getResult() == 0) {
            // The first heartbeat goes out at once. The repeating one is scheduled with the
            // interval returned by the server.
            // Later heartbeats, messages and logouts carry this instance id.
            instanceId = res.getInstanceId();
            RoomLogic.roomHeartbeatReq(roomInfo.getRoomId(), ServerClock.getServerTime(), instanceId);
            mHeartbeatTimer = res.getHeartbeat();
            // Clearing the pending runnable first keeps just one heartbeat loop running when a
            // login reply arrives again after one of the re-login paths.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, mHeartbeatTimer * 1000);

            //刷新房间的观看数量和游客数
            RoomLogic.getRoomUserNumberReq(roomInfo.getRoomId());
            RoomLogic.getVisitorNumReq(roomInfo.getRoomId());

            if (res.getHistoryMsg() != null) {
                // History is shown only when the server sends it.
                mLiveView.showInitChatMsg(res.getHistoryMsg());
            }
        } else {
            mLiveView.showExit(res.getResultMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomLogoutResp(LogoutRoomResp resp) {
        LogUtils.d(resp.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomTextNotify(RoomTextNotify notify) {
        LogUtils.d(notify.toString());

        // Every branch is inside one try, so a decode failure or a null field is printed and that
        // notice is dropped, while the subscriber keeps running.
        try {
            if (notify.getMsgType() == 1) {//文本
                // Messages from the current user are skipped because sendMessage already added
                // them locally; the sender's profile is TLV data in ext1.
                if (!UserManager.getInstance().getUserId().equals(notify.getFenberixId())){
                    UserInfo userInfo = (UserInfo) TlvUtil.decodeTlvSignal(TlvUtil.getMsgCode(UserInfo.class), TlvUtil.getModuleId(UserInfo.class), notify.getExt1(), CKService.tlvStore);
                    LogUtils.d(userInfo.toString());
                    MessageItem msg = new MessageItem();

                    msg.setSendId(notify.getFenberixId());
                    msg.setIconUrl(userInfo.getIconUrl());
                    msg.setMessage(notify.getText());
                    msg.setName(userInfo.getNickname());
                    msg.setAuth(userInfo.getType());
                    msg.setType(0);
                    mLiveView.addMessage(msg);
                }

            } else if (notify.getMsgType() == 5) {//礼物赠送
                if (!UserManager.getInstance().getUserId().equals(notify.getFenberixId())) {
                    // Gift details are TLV data in ext2, and for other users the animation is
                    // played here, the chat entry is added as type 3.
                    ConsumeNotifyInfo notifyInfo = (ConsumeNotifyInfo) TlvUtil.decodeTlvSignal(TlvUtil.getMsgCode(ConsumeNotifyInfo.class), TlvUtil.getModuleId(ConsumeNotifyInfo.class), notify.getExt2(), CKService.tlvStore);
                    LogUtils.d(notifyInfo.toString());
                    mLiveView.showGiftAnim(notifyInfo);
                    MessageItem msg = new MessageItem();
                    msg.setSendId(notify.getFenberixId());
                    msg.setIconUrl(notifyInfo.getIconUrl());
                    msg.setName(notifyInfo.getNickname());
                    msg.setAuth(notifyInfo.getIsAuth());
                    msg.setGiftInfo(notifyInfo);
                    msg.setType(3);
                    mLiveView.addMessage(msg);

                }

            } else if (notify.getMsgType() == 10) {//At 文本
                if (!UserManager.getInstance().getUserId().equals(notify.getFenberixId())) {
                    UserInfo userInfo = (UserInfo) TlvUtil.decodeTlvSignal(TlvUtil.getMsgCode(UserInfo.class), TlvUtil.getModuleId(UserInfo.class), notify.getExt1(), CKService.tlvStore);
                    MessageItem msg = new MessageItem();
                    msg.setSendId(notify.getFenberixId());
                    msg.setIconUrl(userInfo.getIconUrl());
                    msg.setMessage(notify.getText());
                    msg.setName(userInfo.getNickname());
                    msg.setAuth(userInfo.getType());
                    msg.setType(5);
                    mLiveView.addMessage(msg);
                }

            } else if (notify.getMsgType() == 11) {//警告
                // Types 11, 12 and 13 all close the room screen; 12 and 13 show the same text.
                mLiveView.showExit(mContext.getString(R.string.liver_waring_contact_qq));
            } else if (notify.getMsgType() == 12) {//房间解散
                mLiveView.showExit(mContext.getString(R.string.live_dimiss));
            } else if (notify.getMsgType() == 13) {//房间解散
                mLiveView.showExit(mContext.getString(R.string.live_dimiss));
            } else if (notify.getMsgType() == 14) {//禁言
                // The text holds the target user id; only a match with the current user mutes, and
                // the mute is stored so loadShutup finds it the next time the room opens.
                if (notify.getText().equals(String.valueOf(UserManager.getInstance().getUserId()))) {
                    mLiveView.showToast(mContext.getString(R.string.shutup));
                    isShutup = true;

                    RoomShutUp shutUp = new RoomShutUp(roomInfo.getRoomId(), UserManager.getInstance().getUserId());
                    DaoManager.getInstance().getDaoSession().insert(shutUp);
                }
            } else if (notify.getMsgType() == 15) {//踢出
                // Like type 14, only a match with the current user exits, and a logout request is
                // sent here as well.
                if (notify.getText().equals(String.valueOf(UserManager.getInstance().getUserId()))) {
                    mLiveView.showExit(mContext.getString(R.string.kick));
                    logoutRoom();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendRoomMsgResp(SendRoomMsgResp res) {
        LogUtils.d(res.toString());
    }

    /**
     * 禁言通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShutupNotify(ShutupNotify notify) {
        // Unlike type 14 this notice mutes without checking a target id, and it stores the same
        // room and user row.
        LogUtils.d(notify.toString());
        mLiveView.showToast(mContext.getString(R.string.shutup));
        isShutup = true;

        RoomShutUp shutUp = new RoomShutUp(roomInfo.getRoomId(), UserManager.getInstance().getUserId());
        DaoManager.getInstance().getDaoSession().insert(shutUp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdLoginResp(ThirdLoginResp res) {
        if (res.getResult() == 0) {
            RoomLogic.logoutRoomReq(roomInfo.getRoomId(), 0l, instanceId);
            loginRoom();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserGiveGiftResp(UserGiveGiftResp res) {
        LogUtils.d(res.toString());
        // Success passes the price to the view; failures only toast, since the animation was
        // already shown in giveGift.
        if (res.getResultCode() == -1) {
            mLiveView.showToast(res.getResultMsg());
        } else if (res.getResult() == 0) {
            mLiveView.sendGiftSuccess(res.getGoodsPrice());
        } else {
            mLiveView.showToast(res.getResultMsg());
        }
    }

    @Override
    public void sendMessage(String msgToSend) {
        // Shown locally as type 1 before sending, while incoming text from others is added as type
        // 0.
        MessageItem msg = new MessageItem();
        msg.setSendId(UserManager.getInstance().getUserId());
        msg.setIconUrl(UserManager.getInstance().getCurrentUserInfo().getIconUrl());
        msg.setName(UserManager.getInstance().getCurrentUserInfo().getNickname());
        msg.setType(1);
        msg.setReceiveId(roomInfo.getUserId());
        msg.setMessage(msgToSend);
        if (UserManager.getInstance().getCurrentUserInfo().getType() == null) {
            msg.setAuth((byte) 0);
        } else {
            msg.setAuth(UserManager.getInstance().getCurrentUserInfo().getType());
        }
        mLiveView.addMessage(msg);

        // The last argument is the room message type, 1 here and 10 for mentions in at().
        RoomLogic.sendRoomMsgReq(roomInfo.getRoomId(), UserManager.getInstance().getUserId(), msgToSend, instanceId, 1);
    }

    @Override
    public void start() {
        // Must run before any reply is expected, since all results come in through the subscribed
        // methods.
        EventBus.getDefault().register(this);

        // The first count poll comes after 10 s; the heartbeat loop starts only when the room
        // login succeeds.
        mHandler.postDelayed(runnable1, 10000);
    }

    @Override
    public void stop() {
        // Sent before unregistering, using whatever instanceId the last successful login stored.
        RoomLogic.logoutRoomReq(roomInfo.getRoomId(), UserManager.getInstance().getUserId(),instanceId);
        // Removing both runnables ends the heartbeat and count loops, since each loop only
        // continues by rescheduling itself.
        mHandler.removeCallbacks(runnable);
        mHandler.removeCallbacks(runnable1);

        EventBus.getDefault().unregister(this);
    }
}
