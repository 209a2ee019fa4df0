/*
 * Drives a live-room screen for either the broadcaster (isLive true) or a viewer. User actions on
 * the view become requests through RoomLogic, UserLogic and GoldLogic, and the server replies come
 * back as EventBus events on the main thread, where they update this presenter's state and call
 * the view. start() registers for events, fills in the user's identity from UserManager if it is
 * not yet set, and begins the bubble timer. A successful room login starts the heartbeat,
 * head-count and reconnect timers on the shared mHandler. stop() unregisters, cancels every timer
 * and logs out of the room. Room id, user id and the instance id from the login reply are shared
 * across all later requests.
 */
package com.prinodor.changke.ui.live.phone;

import android.os.Handler;
import android.os.Message;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.dao.DbManager;
import com.prinodor.changke.dao.RoomShutUp;
import com.prinodor.changke.jump.handler.BanHandler;
import com.prinodor.changke.logic.GoldLogic;
import com.prinodor.changke.logic.RoomLogic;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.protocol.concern.ConcernResp;
import com.prinodor.changke.network.protocol.concern.RelationResp;
import com.prinodor.changke.network.protocol.gold.QueryUserCurrencyResp;
import com.prinodor.changke.network.protocol.model.MessageItem;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.room.ConsumeNotifyInfo;
import com.prinodor.changke.network.protocol.room.GetMembersResp;
import com.prinodor.changke.network.protocol.room.GetRoomInfoResp;
import com.prinodor.changke.network.protocol.room.GetRoomUserNumberResp;
import com.prinodor.changke.network.protocol.room.GetVisitorNumResp;
import com.prinodor.changke.network.protocol.room.GiftInfo;
import com.prinodor.changke.network.protocol.room.GiftListResp;
import com.prinodor.changke.network.protocol.room.LoginRoomResp;
import com.prinodor.changke.network.protocol.room.LogoutRoomResp;
import com.prinodor.changke.network.protocol.room.MemberInfo;
import com.prinodor.changke.network.protocol.room.NeedLoginNotify;
import com.prinodor.changke.network.protocol.room.RoomHistoryResp;
import com.prinodor.changke.network.protocol.room.RoomOpenResp;
import com.prinodor.changke.network.protocol.room.RoomTextNotify;
import com.prinodor.changke.network.protocol.room.SendRoomMsgResp;
import com.prinodor.changke.network.protocol.user.ReportUserResp;
import com.prinodor.changke.network.protocol.user.ThirdLoginResp;
import com.prinodor.changke.network.protocol.user.UserLoginResp;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.serivce.CKService;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.changke.utils.NetworkUtils;
import com.prinodor.changke.utils.ServerClock;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间Presenter
 */
public class RoomPresent implements RoomConstract.Presenter {

    private final String TAG = RoomPresent.class.getSimpleName();
    private UserInfo mUserInfo;
    /**
     * Room session id taken from a successful login reply; it is sent with chat messages,
     * heartbeats and logout, and stays 0 until the first successful login.
     */
    private int mInstanceId;
    private RoomConstract.View mView;
    /**
     * Stays 0 until start(), setmUserId() or an account login reply fills it in.
     */
    private Long mUserId = 0l;
    private RoomInfo mRoomInfo;
    private Long mAnchorId = 0l;
    private Long mRoomId = 0l;
    /**
     * Starts true; runnable_login sets it false when the network is down, and only a successful
     * loginRoomResp sets it true again. runnable_login resends the login only while it is false.
     */
    private Boolean isLogin = true;
    /**
     * Last reported logged-in head count; getUserCount() adds it to mVisitor.
     */
    private long mUserNum = 0l;
    private long mVisitor = 0l;
    /**
     * Built in start() as mUserId + System.currentTimeMillis() + "". The Long is unboxed and added
     * numerically before the string is formed, so user 42 at millis 1000 gives "1042", not
     * "421000". It is sent with every room login.
     */
    private String mTickt = "";
    /**
     * Live ticket taken from mvName of the room-open reply or of setmRoomInfo(); starLive() and
     * stopLive() send it.
     */
    private String mTicktLive = "";
    /**
     * Chooses between the broadcaster and viewer paths, such as liveExit versus playExit. It is a
     * Boolean that is unboxed in start() and in several handlers, so setLive() must be called
     * before start().
     */
    private Boolean isLive;
    /**
     * Heartbeat interval in seconds, default 300, replaced by the login reply; it is multiplied by
     * 1000 for Handler delays.
     */
    private int mHeartbeatTimer = 300;
    private boolean isShutup = false;
    /**
     * Next member page to request. getInitMembers() resets it to 0 with size 20, getMoreMembers()
     * keeps it and uses size 30, and onGetMembersResp advances it only after a non-empty list
     * arrives.
     */
    private int page = 0;
    private int pageSize=100;


    /**
     * Links the presenter and view in both directions; EventBus registration waits until start().
     */
    public RoomPresent(RoomFragment view) {
        mView = view;
        mView.setPresenter(this);

    }


    /**
     * 需要重新登陆房间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NeedLoginNotify(NeedLoginNotify resp) {
        // Acts only when the notice is for this presenter's user: it shows a reconnecting notice,
        // then sends the room login again.
        if (resp.getUserId().equals(mUserId)) {
            mView.onLinDown(App.getContext().getString(R.string.login_room_agin), true, false);
            loginRoom();
        }

    }

    @Override
    public void at(String message, long userId, String name) {

        MessageItem messageItem = new MessageItem();
        messageItem.setSendId(mUserId);
        messageItem.setReceiveId(mAnchorId);
        messageItem.setIconUrl(mUserInfo.getIconUrl());
        messageItem.setName(mUserInfo.getNickname());
        messageItem.setType(5);
        String mess = userId + "|" + name.substring(1, name.length()) + "|" + message;
        messageItem.setMessage(mess);
        // The sender's badge falls back to 0 when the current user has no type.
        if (UserManager.getInstance().getCurrentUserInfo().getType() == null)

        {
            messageItem.setAuth((byte) 0);
        } else {
            messageItem.setAuth(UserManager.getInstance().getCurrentUserInfo().getType());
        }
        mView.addMessage(messageItem);
        RoomLogic.sendRoomMsgReq(mRoomId, UserManager.getInstance().getUserId(), mess, mInstanceId, 10);
    }

    /**
     * 被踢出直播间
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void banEvent(BanHandler event) {
        // The server removed this user; both exit paths get a null message, so the view supplies
        // its own text.
        if (isLive) {
            mView.liveExit(null);
        } else {
            mView.playExit(null);
        }
    }

    /**
     * 关注结果
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void concernResp(ConcernResp resp) {

        LogUtils.d(resp);
        // A resultCode of -1 is checked before result and reports the reply's message. A result of
        // 0 reaches the view only when the followed ids equal the current anchor; true marks it as
        // the reply to a user action.
        if (resp.getResultCode() == -1) {
            mView.showToast(resp.getResultMsg());
        } else {
            if (resp.getResult() == 0) {
                if (resp.getUids().equals(mAnchorId)) {
                    mView.concernRespCompelet(resp, true);
                }
            } else {
                mView.showToast(resp.getResultMsg());
            }
        }
    }

    /**
     * Passes 1 when isForce is true and 0 otherwise, always for this user and the current anchor;
     * the reply arrives in concernResp.
     */
    @Override
    public void force(boolean isForce) {
        if (isForce) {
            UserLogic.concernUser(mUserId, mAnchorId, 1);
        } else {
            UserLogic.concernUser(mUserId, mAnchorId, 0);
        }
    }

    /**
     * 获取余额
     */
    @Override
    public void getBalance() {

        // Requests a single balance keyed "1"; onQueryUserCurrencyResp reads only the first entry
        // of the reply.
        List<String> list = new ArrayList<>();
        list.add("1");
        GoldLogic.getGoldBalance(UserManager.getInstance().getUserId(), list);
    }

    /**
     * 获取礼物列表
     */
    @Override
    public void getGfitList() {
        RoomLogic.giftListReq();
    }

    /**
     * 获取房间内成员数据
     */
    @Override
    public void getInitMembers() {
        // Restarts paging from the first page with 20 per page; the reply lands in
        // onGetMembersResp, which calls the "init" view method while page is 0.
        page=0;
        pageSize=20;
        RoomLogic.getMembersReq(mRoomId, page, pageSize);
    }

    /**
     * 查询是否是直播间
     *
     * @return
     */
    public Boolean getLive() {
        return isLive;
    }

    @Override
    public void getMoreMembers() {
        // Does not touch page, which onGetMembersResp has already advanced past the last filled
        // page, and asks for 30 rows.
        pageSize=30;
        RoomLogic.getMembersReq(mRoomId, page, pageSize);
    }

    /**
     * 获取直播间主播与自己的关系
     */
    @Override
    public void getReletion() {
        // The reply is handled in relationResp.
        UserLogic.getUserRelation(mUserId, mAnchorId);
    }

    /**
     * 获取房间信息
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRoomInfoResp(GetRoomInfoResp resp) {
        // On success it stores the room info; unlike setmRoomInfo(), it leaves mAnchorId, mRoomId
        // and mTicktLive unchanged.
        LogUtils.d(resp);
        if (-1 == resp.getResultCode()) {
            mView.showToast(resp.getResultMsg());
        } else {
            if (0L == resp.getResult()) {
                mRoomInfo = resp.getRoomInfo();
                mView.getRoomInfoSucess(mRoomInfo);
            } else {
                mView.showToast(resp.getResultMsg());
            }
        }
    }

    /**
     * 请求房间信息
     */
    @Override
    public void getRoomInfor() {
        RoomLogic.getRoomInfoReq(UserManager.getInstance().getUserId(), mRoomId);
    }

    /**
     * 获取总在线人数
     *
     * @return
     */
    public long getUserCount() {
        // Sum of the last reported counts, for example 12 logged-in plus 30 visitors gives 42;
        // each part keeps its old value when its own reply fails.
        return mUserNum + mVisitor;
    }

    public Long getmAnchorId() {
        return mAnchorId;
    }

    public Long getmRoomId() {
        return mRoomId;
    }

    public RoomInfo getmRoomInfo() {
        return mRoomInfo;
    }

    public Long getmUserId() {
        return mUserId;
    }

    public UserInfo getmUserInfo() {
        return mUserInfo;
    }


    public boolean isShutup() {
        return isShutup;
    }


    /**
     * 是否被禁言
     *
     * @return
     */
    public boolean loadShutup() {

        // Scans every stored RoomShutUp row for the pair of this room and the current user; the
        // msgType 14 case writes those rows, so a mute survives leaving and re-entering. The local
        // variable shadows the field, and start() assigns the result to it.
        boolean isShutup = false;
        List<RoomShutUp> dataList = DbManager.getInstance().getDaoSession().getRoomShutUpDao().loadAll();
        for (RoomShutUp roomShutUp : dataList) {

            if (mRoomId.equals(roomShutUp.getRoomId()) && UserManager.getInstance().getUserId().equals(roomShutUp.getUserId())) {
                isShutup = true;
                break;
            }
        }
        return isShutup;
    }


    /**
     * 退出房间
     */
    @Override
    public void loginOutRoom() {

        // Uses the instance id from the last successful login, or 0 if none succeeded.
        RoomLogic.logoutRoomReq(mRoomId, mUserId, mInstanceId);

    }

    /**
     * 登陆房间
     */
    @Override
    public void loginRoom() {
        // mUserInfo must be set first, by start() or an account login reply. The user id is sent
        // both as a number and as a string, with mTickt; the reply arrives in loginRoomResp.
        RoomLogic.loginRoomReq(mRoomId, mUserId, mUserInfo.getNickname(), mUserId + "", mUserInfo.getPassword(), mTickt);

    }

    /**
     * 登陆房间
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginRoomResp(LoginRoomResp resp) {
        LogUtils.d(resp);
        // On success it stores the instance id and heartbeat interval and restarts the timers. On
        // failure it stops every timer, including the bubbles, and leaves the room through the
        // exit that matches the side in use.
        if (-1 == resp.getResultCode()) {
            mView.showToast(resp.getResultMsg());
        } else {
            if (0L == resp.getResult()) {
                mInstanceId = resp.getInstanceId();
                mHeartbeatTimer = resp.getHeartbeat();

                //登陆成功开始计时
                mHandler.removeCallbacks(runnable_beatHeat);
                // The old callbacks are removed before reposting so that repeated logins, such as
                // from NeedLoginNotify or runnable_login, do not stack duplicate timers. The first
                // heartbeat comes after mHeartbeatTimer seconds (300 gives 300000 ms), the member
                // refresh after 3 s and the connection check after 60 s.
                mHandler.removeCallbacks(runnable_users);
                mHandler.removeCallbacks(runnable_login);

                mHandler.postDelayed(runnable_beatHeat, mHeartbeatTimer * 1000);
                mHandler.postDelayed(runnable_users, 3 * 1000);
                mHandler.postDelayed(runnable_login, 60 * 1000);
                isLogin = true;
                mView.onLinDown(App.getContext().getString(R.string.login_room_succes), false, true);

            } else {
                stopRunnable();
                if (isLive) {
                    mView.liveExit(resp.getResultMsg());
                } else {
                    mView.playExit(resp.getResultMsg());
                }
            }
        }
    }

    /**
     * 退出房间
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutRoomResp(LogoutRoomResp resp) {

        // A successful logout needs no action; only errors are shown.
        LogUtils.d(resp);
        if (-1 == resp.getResultCode()) {
            mView.showToast(resp.getResultMsg());
        } else {
            if (0L == resp.getResult()) {
            } else {
                mView.showToast(resp.getResultMsg());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMembersResp(GetMembersResp resp) {
        // A non-empty list goes to the init or append view method depending on page, then page
        // advances; an empty list leaves page unchanged. Result 6 ends the session, with a fixed
        // message for the broadcaster and the server's message for a viewer.
        LogUtils.d(resp.toString());
        if (resp.getResultCode() == -1) {
        } else {
            if (resp.getResult() == 0L) {
                List<MemberInfo> list= resp.getMemberList();
                if(CollectionUtils.isNotEmpty(list)){
                    if (page == 0) {
                        mView.getInitMembersSucess(list);
                    } else {
                        mView.getMoreMembersSucess(list);
                    }
                    page++;
                }
            }else if(resp.getResult()==6){
                if (isLive) {
                    mView.liveExit(App.getContext().getString(R.string.live_erre));
                } else {
                    mView.playExit(resp.getResultMsg());
                }
            }else if(resp.getResultCode()==10){

            }
        }
    }

    /**
     * 获取房间内人数(非游客)
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoomUserNumberResp(GetRoomUserNumberResp resp) {
        if (resp.getResultCode() == -1) {
        } else {
            // The count is updated only when it is present, so a missing value keeps the previous
            // figure for getUserCount().
            if (resp.getResult() == 0L && resp.getRoomCount() != null) {
                mUserNum = resp.getRoomCount();
            }

        }
    }

    /**
     * 获取游客人数
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetVisitorNumRespResp(GetVisitorNumResp resp) {
        LogUtils.d(resp.toString());
        if (resp.getResultCode() == -1) {
        } else {
            // Stored for getUserCount(); nothing is shown directly.
            if (resp.getResult() == 0L) {
                mVisitor = resp.getVisitorNum();

            }
        }
    }

    /**
     * 获取礼物列列表
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftListResp(GiftListResp resp) {
        LogUtils.d(resp);
        if (resp.getResultCode() == -1) {
        } else {
            if (resp.getResult() == 0L) {
                // Only a successful reply reaches the view; failures are dropped silently.
                mView.getGfitListSucess(resp.getGiftList());
            }
        }
    }

    /**
     * 登陆socket
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResp(UserLoginResp resp) {

        // Handles an account change while in the room. Timers stop, and the room is left under the
        // old user id and instance id before those fields are overwritten, so the order matters.
        // The new identity then logs in and refreshes balance, gifts and relation. The
        // loginRoomResp success path restarts the three session timers, but the bubble timer
        // resumes only on the next start().
        if (resp.getResult() == 0) {
            stopRunnable();
            //先退出当前房间,再用新账号登陆
            RoomLogic.logoutRoomReq(mRoomId, mUserId, mInstanceId);
            mUserInfo = resp.getUserInfo();
            mUserId = resp.getUserInfo().getUserId();
            loginRoom();
            getBalance();
            getGfitList();
            getReletion();
        }

    }

    /**
     * 查询余额
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryUserCurrencyResp(QueryUserCurrencyResp resp) {
        // Reads only the first balance, which matches the single key requested in getBalance(); a
        // failed result is ignored.
        if (resp.getResult() == 0L) {
            mView.queryUserGoldCompelet(resp.getBalances().get(0).getBalance(), true);
        }
    }

    /**
     * 举报信号
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportUserResp(ReportUserResp resp) {

        // Result 0 shows a fixed confirmation; every other outcome shows the server's message.
        if (resp.getResultCode() == -1) {
            mView.showToast(resp.getResultMsg());
        } else {
            if (resp.getResult() == 0) {

                mView.showToast(App.context.getString(R.string.report_ok));
            } else {
                mView.showToast(resp.getResultMsg());
            }
        }
    }

    /**
     * 聊天信息
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomTextNotify(RoomTextNotify resp) {
        // Dispatches on msgType: 1 chat, 5 gift, 10 mention, 11 rule reminder, 12 room closed, 13
        // forced exit, 14 muted, 15 kicked, 16 user entered, 17 member refresh. Messages from this
        // user are skipped because at(), sendMessage() and sendGfit() already added them locally.
        // Any exception, such as a failed TLV decode, is printed and that notification is dropped.
        LogUtils.d(resp.toString());
        try {
            if (resp.getMsgType() == 1) {

                if (!UserManager.getInstance().getUserId().equals(resp.getFenberixId())) {
                    // The sender's profile travels as a TLV-encoded UserInfo in ext1 and is
                    // decoded with the service's shared tlvStore.
                    UserInfo notify = (UserInfo) TlvUtil.decodeTlvSignal(TlvUtil.getMsgCode(UserInfo.class), TlvUtil.getModuleId(UserInfo.class), resp.getExt1(), CKService.tlvStore);
                    LogUtils.d(notify.toString());

                    MessageItem item = new MessageItem();
                    item.setSendId(resp.getFenberixId());
                    item.setIconUrl(notify.getIconUrl());
                    item.setMessage(resp.getText());
                    item.setName(notify.getNickname());
                    item.setAuth(notify.getType());
                    item.setType(0);
                    mView.addMessage(item);
                }


            } else if (resp.getMsgType() == 5) {

                // Unlike the chat and mention cases, which check UserManager's id, this one
                // filters by mUserId; the gift details come from ext2.
                if (!mUserId.equals(resp.getFenberixId())) {
                    //礼物回调
                    ConsumeNotifyInfo notify = (ConsumeNotifyInfo) TlvUtil.decodeTlvSignal(TlvUtil.getMsgCode(ConsumeNotifyInfo.class), TlvUtil.getModuleId(ConsumeNotifyInfo.class), resp.getExt2(), CKService.tlvStore);
                    LogUtils.d("gfit-----0");
                    mView.showGiftAnim(notify);

                    MessageItem item = new MessageItem();
                    item.setSendId(resp.getFenberixId());
                    item.setIconUrl(notify.getIconUrl());
                    item.setName(notify.getNickname());
                    item.setAuth(notify.getIsAuth());
                    item.setGiftInfo(notify);
                    // Type 3 is the gift item, the same type sendGfit() builds for the local copy.
                    item.setType(3);
                    mView.addMessage(item);

                }
            } else if (resp.getMsgType() == 10) {
                //@消息

                if (!UserManager.getInstance().getUserId().equals(resp.getFenberixId())) {
                    UserInfo notify = (UserInfo) TlvUtil.decodeTlvSignal(TlvUtil.getMsgCode(UserInfo.class), TlvUtil.getModuleId(UserInfo.class), resp.getExt1(), CKService.tlvStore);

                    MessageItem item = new MessageItem();
                    item.setSendId(resp.getFenberixId());
                    item.setIconUrl(notify.getIconUrl());
                    item.setMessage(resp.getText());
                    item.setName(notify.getNickname());
                    item.setAuth(notify.getType());
                    // Received mentions use local type 5, the same as at() uses for its own copy.
                    item.setType(5);
                    mView.addMessage(item);
                }
            } else if (resp.getMsgType() == 11) {
                //提示遵守直播规则
                if (isLive) {
                    // Only the broadcaster sees the reminder; viewers ignore it.
                    mView.showTipcDialog(App.context.getString(R.string.living_comply_rule), false);
                }

            } else if (resp.getMsgType() == 12) {
                //房间封停

                if (isLive) {
                    // The broadcaster gets a dialog (flag true) while a viewer is sent straight
                    // out.
                    mView.showTipcDialog(App.context.getString(R.string.room_weijin_closed), true);
                } else {
                    mView.showExitActivity();
                }
            } else if (resp.getMsgType() == 13) {
                mView.showExitActivity();
            } else if (resp.getMsgType() == 14) {
                //被禁言
                if (resp.getText().equals(String.valueOf(UserManager.getInstance().getUserId()))) {
                    mView.showToast(App.context.getString(R.string.shutup));
                    // The flag takes effect at once, and the database row makes loadShutup()
                    // report the mute again on the next start().
                    isShutup = true;
                    RoomShutUp roomShutUp = new RoomShutUp(mRoomId, UserManager.getInstance().getUserId());
                    DbManager.getInstance().getDaoSession().insert(roomShutUp);
                }

            } else if (resp.getMsgType() == 15) {
                //被踢出房间
                if (resp.getText().equals(String.valueOf(UserManager.getInstance().getUserId()))) {
                    // Shows the kick dialog and sends a logout under the current instance id.
                    mView.showTipcDialog(App.context.getString(R.string.kick), true);
                    loginOutRoom();
                }

            } else if (resp.getMsgType() == 16) {
                //用戶进入直播間

                UserInfo notify = (UserInfo) TlvUtil.decodeTlvSignal(TlvUtil.getMsgCode(UserInfo.class), TlvUtil.getModuleId(UserInfo.class), resp.getExt1(), CKService.tlvStore);
                LogUtils.d(notify);
                // The member list reloads from page 0 even if decoding returned null. The anchor's
                // own entry is not announced.
                getInitMembers();
                if (notify != null) {
                    if (!notify.getUserId().equals(mAnchorId)) {
                        mView.addUserInData(notify);
                    }
                }

            } else if (resp.getMsgType() == 17) {
                // Only reloads the member list from the first page.
                getInitMembers();
            }
        } catch (Exception e) {


            e.printStackTrace();
        }

    }


    /**
     * 第三方登陆
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdLoginResp(ThirdLoginResp resp) {
        // Same account-change sequence as onLoginResp, for third-party login; logout again runs
        // before the identity fields are overwritten.
        if (resp.getResult() == 0) {
            stopRunnable();
            //先退出当前房间,再用新账号登陆
            RoomLogic.logoutRoomReq(mRoomId, mUserId, mInstanceId);
            mUserInfo = resp.getUserInfo();
            mUserId = resp.getUserInfo().getUserId();
            loginRoom();
            getBalance();
            getGfitList();
            getReletion();
        }
    }

    /**
     * 获取自己与主播的关系
     *
     * @param relationResp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relationResp(RelationResp relationResp) {
        // Wraps the relation state in a ConcernResp as its type so the view can reuse one
        // callback; false separates this query result from a user-initiated follow, which passes
        // true. Only relations with the current anchor are used.
        LogUtils.d(relationResp);
        if (relationResp.getResult() == 0) {
            if (relationResp.getByUserId().equals(mAnchorId)) {
                ConcernResp resp = new ConcernResp();
                resp.setType(relationResp.getState());
                mView.concernRespCompelet(resp, false);
            }
        }
    }

    /**
     * 主播停止直播
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomHistoryResp(RoomHistoryResp resp) {
        // On success, type 1 triggers a fresh room login; any other type is reported as live
        // stopped.
        LogUtils.d(resp);
        if (-1 == resp.getResultCode()) {
            mView.showToast(resp.getResultMsg());
        } else {
            if (0L == resp.getResult()) {
                if (resp.getType() == 1) {
                    loginRoom();
                } else
                    mView.stopLiveSucess(resp);
            } else {
                mView.showToast(resp.getResultMsg());
            }
        }
    }

    /**
     * 开启房间 主播使用
     *
     * @param data
     */
    @Override
    public void roomOpenReq(String data) {
        // The reply arrives in roomOpenResp.
        RoomLogic.roomOpenReq(data);
    }

    /**
     * 创建房间
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomOpenResp(RoomOpenResp resp) {
        // On success, the new room id and mvName, which becomes the live ticket for starLive() and
        // stopLive(), are stored before the push URL goes to the view.
        LogUtils.d(resp);
        if (-1 == resp.getResultCode()) {
            mView.showToast(resp.getResultMsg());
        } else {
            if (0L == resp.getResult()) {
                mRoomId = resp.getRoomId();
                mTicktLive = resp.getMvName();
                mView.roomOpenSucess(resp.getPushUrl());
            } else {
                mView.showToast(resp.getResultMsg());
            }
        }
    }


    /**
     * 发送礼物
     *
     * @param giftInfo
     * @param giftNum
     */
    @Override
    public void sendGfit(GiftInfo giftInfo, int giftNum, Integer giftId) {

        // mUserInfo, mRoomInfo, the user's type and the gift's specialType must all be non-null
        // here. The image sent is image_url when specialType is "1" and big_image_url otherwise,
        // and the badge flag is 1 for user type 1 or 2 and 0 for the rest. The animation and chat
        // item are built locally without waiting for the server; onRoomTextNotify skips gifts
        // whose sender is this user, so they do not appear twice.
        RoomLogic.giveGiftReq(mRoomId, mUserId, mUserInfo.getNickname(), mUserInfo.getIconUrl(), mAnchorId, mRoomInfo.getNickname()
                , null, giftInfo.getGiftId() + "", giftNum, giftInfo.getItemName(), giftInfo.getPrice(), giftInfo.getSpecialType(), null, null
                , giftInfo.getSpecialType().equals("1") ? giftInfo.getImage_url() : giftInfo.getBig_image_url()
                , mUserInfo.getType().byteValue() == 1 || mUserInfo.getType().byteValue() == 2 ? 1 : 0, giftId);
        ConsumeNotifyInfo notify = new ConsumeNotifyInfo();
        notify.setGiftUrl(giftInfo.getImage_url());
        // Stored as giftId + 1, so giftId 0 gives 1; giftNum is not used here.
        notify.setGoodsItems(giftId + 1);
        notify.setGoodsType(giftInfo.getSpecialType());
        notify.setGoodsName(giftInfo.getItemName());
        notify.setNickname(UserManager.getInstance().getCurrentUserInfo().getNickname());
        notify.setReceiveName(mRoomInfo.getNickname());
        notify.setFenberixId(UserManager.getInstance().getUserId());
        notify.setIconUrl(UserManager.getInstance().getCurrentUserInfo().getIconUrl());

        mView.showGiftAnim(notify);
        MessageItem item = new MessageItem();
        item.setSendId(UserManager.getInstance().getUserId());
        item.setIconUrl(UserManager.getInstance().getCurrentUserInfo().getIconUrl());
        item.setName(UserManager.getInstance().getCurrentUserInfo().getNickname());
        item.setAuth(UserManager.getInstance().getCurrentUserInfo().getType());
        item.setGiftInfo(notify);
        item.setType(3);
        mView.addMessage(item);

    }


    /**
     * 检查房间是否需要登陆
     */
    private Runnable runnable_login = new Runnable() {
        // First runs 60 s after a successful login, then every 30 s. Offline, it marks the session
        // logged out and shows a line-down notice. Online with isLogin false, it resends the
        // login. It reposts itself in every case until stopRunnable() or a new login removes it.
        @Override
        public void run() {
            LogUtils.d("runnable_login");
            if (NetworkUtils.isNetworkConnected(App.getContext())) {
                if (!isLogin) {
                    loginRoom();
                }
            } else {

                isLogin = false;
                mView.onLinDown(App.getContext().getString(R.string.line_down), true, false);

            }
            mHandler.postDelayed(runnable_login, 30 * 1000);
        }
    };

    /**
     * 请求在线用户信息
     */
    private Runnable runnable_users = new Runnable() {
        // First runs 3 s after login, then every 60 s. Each run requests the logged-in count, the
        // visitor count and the first member page; the replies update mUserNum, mVisitor and the
        // list.
        @Override
        public void run() {
            LogUtils.d("runnable_users");

            RoomLogic.getRoomUserNumberReq(mRoomId);

            //请求游客人数
            RoomLogic.getVisitorNumReq(mRoomId);

            getInitMembers();
            mHandler.postDelayed(runnable_users, 60 * 1000);

        }
    };

    /**
     * 按心跳间隔发送房间心跳
     */
    private Runnable runnable_beatHeat = new Runnable() {
        // Sends the server-adjusted time and the instance id. The delay is read from
        // mHeartbeatTimer on every run, so an interval from a later login applies from the next
        // beat.
        @Override
        public void run() {
            LogUtils.d("runnable_beatHeat");

            //是心跳包
            RoomLogic.roomHeartbeatReq(mRoomId, ServerClock.getServerTime(), mInstanceId);
            mHandler.postDelayed(runnable_beatHeat, mHeartbeatTimer * 1000);

        }
    };
    /**
     * 模拟泡泡数据
     */
    private Runnable runnable_paopao = new Runnable() {
        // Posted at once by start(), then repeated every 12 s. 1 / 3d keeps the exponent a double;
        // integer 1 / 3 would be 0. 20^(1/3) is about 2.714, times 10 gives 27.14, and the cast
        // gives 27 on every run.
        @Override
        public void run() {
            LogUtils.d("runnable_paopao");
            int size = (int) (10 * Math.pow(20, 1 / 3d));
            mView.addPaopaoData(size);
            mHandler.postDelayed(runnable_paopao, 12 * 1000);

        }
    };


    /**
     * Must be called before start(), which unboxes this value.
     */
    public void setLive(Boolean live) {
        isLive = live;
    }

    public void setmAnchorId(Long mAnchorId) {
        this.mAnchorId = mAnchorId;
    }

    public void setmRoomId(Long mRoomId) {
        this.mRoomId = mRoomId;
    }

    /**
     * A null argument is ignored. Otherwise anchor id, room id, room info and live ticket are all
     * taken from the same RoomInfo, so they stay consistent.
     */
    public void setmRoomInfo(RoomInfo mRoomInfo) {
        if (mRoomInfo != null) {
            this.mAnchorId = mRoomInfo.getUserId();
            this.mRoomId = mRoomInfo.getRoomId();
            this.mRoomInfo = mRoomInfo;
            this.mTicktLive = mRoomInfo.getMvName();

        }
    }

    public void setmUserId(Long mUserId) {
        this.mUserId = mUserId;
    }

    public void setmUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }

    /**
     * 发送文本信息
     *
     * @param content
     */
    @Override
    public void sendMessage(String content) {

        // mRoomInfo must be set because the receiver is the room owner. The item is shown locally
        // at once and sent as type 1, which onRoomTextNotify skips for this user's own messages.
        MessageItem messageItem = new MessageItem();
        messageItem.setSendId(UserManager.getInstance().getUserId());
        messageItem.setIconUrl(UserManager.getInstance().getCurrentUserInfo().getIconUrl());
        messageItem.setName(UserManager.getInstance().getCurrentUserInfo().getNickname());
        messageItem.setType(0);
        messageItem.setReceiveId(mRoomInfo.getUserId());
        messageItem.setMessage(content);
        if (UserManager.getInstance().getCurrentUserInfo().getType() == null)

        {
            messageItem.setAuth((byte) 0);
        } else {
            messageItem.setAuth(UserManager.getInstance().getCurrentUserInfo().getType());
        }
        mView.addMessage(messageItem);
        RoomLogic.sendRoomMsgReq(mRoomId, UserManager.getInstance().getUserId(), content, mInstanceId, 1);
    }

    /**
     * 发送文字信息收到回调
     *
     * @param resp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendRoomMsgResp(SendRoomMsgResp resp) {
        // The reply is only logged; the message was already shown when sent.
        LogUtils.d(resp);
    }

    /**
     * 开始直播，修改房间状态
     */
    @Override
    public void starLive() {
        // Uses the live ticket from the room-open reply or setmRoomInfo().
        RoomLogic.starLiveReq(mRoomId, mTicktLive);
    }

    /**
     * 开始创建计时器
     */
    @Override
    public void start() {

        // The isRegistered check keeps repeated start() calls from registering twice, which
        // EventBus rejects. Identity is copied from UserManager only while mUserInfo is unset, so
        // an identity set by a login reply is kept. On the broadcaster side the anchor is this
        // user.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mUserInfo == null) {
            mUserInfo = UserManager.getInstance().getCurrentUserInfo();
            mUserId = UserManager.getInstance().getUserId();
            mTickt = mUserId + System.currentTimeMillis() + "";
            if (isLive) {
                mAnchorId = mUserInfo.getUserId();
            }

        }
        // Removing before posting keeps repeated start() calls from running the bubble timer
        // twice.
        mHandler.removeCallbacks(runnable_paopao);
        mHandler.post(runnable_paopao);
        isShutup = loadShutup();

    }

    /**
     * 销毁计时器 退出房间
     */
    @Override
    public void stop() {
        // Unregistering first means replies still in flight, including the one for this logout, no
        // longer reach this presenter.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopRunnable();

        loginOutRoom();
    }

    /**
     * 停止直播，修改房间状态
     */
    @Override
    public void stopLive() {
        RoomLogic.stopLiveReq(mRoomId, mTicktLive);
    }

    /**
     * Cancels all four timers; only start() reposts the bubble timer, and only a successful room
     * login reposts the other three.
     */
    public void stopRunnable() {
        mHandler.removeCallbacks(runnable_beatHeat);
        mHandler.removeCallbacks(runnable_paopao);
        mHandler.removeCallbacks(runnable_login);
        mHandler.removeCallbacks(runnable_users);
    }

    /**
     * Created during construction, so it uses the constructing thread's Looper. Its handleMessage
     * has no cases; it serves only to post and cancel the timer runnables.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {


            }
        }
    };

}
