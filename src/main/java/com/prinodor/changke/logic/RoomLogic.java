/*
 * Builds live-room requests and hands each one to the network layer by posting it on the default
 * EventBus. No method here returns a result or handles a reply. Every method follows the same
 * sequence. It fills the request fields, takes a fresh byte-sized message id from MidUtil, and
 * stamps a header made from a module id, the request's message code and that id. It then registers
 * a timeout under the same id, paired with an empty response object of the expected type, and only
 * then posts. The only shared state is the application Context, captured once in a static field
 * and used for device and app details.
 */
package com.prinodor.changke.logic;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.room.GetMembersReq;
import com.prinodor.changke.network.protocol.room.GetMembersResp;
import com.prinodor.changke.network.protocol.room.GetRoomInfoReq;
import com.prinodor.changke.network.protocol.room.GetRoomInfoResp;
import com.prinodor.changke.network.protocol.room.GetRoomListReq;
import com.prinodor.changke.network.protocol.room.GetRoomListResp;
import com.prinodor.changke.network.protocol.room.GetRoomMVReq;
import com.prinodor.changke.network.protocol.room.GetRoomMVResp;
import com.prinodor.changke.network.protocol.room.GetRoomUserNumberReq;
import com.prinodor.changke.network.protocol.room.GetRoomUserNumberResp;
import com.prinodor.changke.network.protocol.room.GetVisitorNumReq;
import com.prinodor.changke.network.protocol.room.GiftListReq;
import com.prinodor.changke.network.protocol.room.GiftListResp;
import com.prinodor.changke.network.protocol.room.GiverRankListReq;
import com.prinodor.changke.network.protocol.room.GiverRankListResp;
import com.prinodor.changke.network.protocol.room.HideRoomReq;
import com.prinodor.changke.network.protocol.room.HideRoomResp;
import com.prinodor.changke.network.protocol.room.LoginRoomReq;
import com.prinodor.changke.network.protocol.room.LoginRoomResp;
import com.prinodor.changke.network.protocol.room.LogoutRoomReq;
import com.prinodor.changke.network.protocol.room.LogoutRoomResp;
import com.prinodor.changke.network.protocol.room.PresellReq;
import com.prinodor.changke.network.protocol.room.PresellResp;
import com.prinodor.changke.network.protocol.room.RoomHeartbeatReq;
import com.prinodor.changke.network.protocol.room.RoomHeartbeatResp;
import com.prinodor.changke.network.protocol.room.RoomHistoryReq;
import com.prinodor.changke.network.protocol.room.RoomHistoryResp;
import com.prinodor.changke.network.protocol.room.RoomOpenReq;
import com.prinodor.changke.network.protocol.room.RoomOpenResp;
import com.prinodor.changke.network.protocol.room.SendRoomMsgReq;
import com.prinodor.changke.network.protocol.room.SendRoomMsgResp;
import com.prinodor.changke.network.protocol.room.UserGiveGiftReq;
import com.prinodor.changke.network.protocol.room.UserGiveGiftResp;
import com.prinodor.changke.network.tlv.TlvCodecUtil;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.network.util.TimeoutUtil;
import com.prinodor.changke.serivce.CKService;
import com.prinodor.changke.utils.AppUtils;
import com.prinodor.changke.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static methods. None of them calls another, so the class imposes no call order.
 * Login, heartbeat, logout and message requests rely on the caller for room and user identifiers,
 * while several others read the current user from UserManager themselves.
 */
public class RoomLogic {

    /**
     * Assigned once, when the class is first loaded, so App.getContext() must already return a
     * usable context at that moment. Only giveGiftReq and loginRoomReq read it.
     */
    private static Context mContext = App.getContext();

    /**
     * 获取房间内用户信息
     * 分页获取
     *
     * @param roomId   房间id
     * @param page     页码
     * @param pageSize 分页的大小
     */
    public static void getMembersReq(long roomId, int page, int pageSize) {
        // Page and page size go out exactly as given, with no range check; for example, page 2
        // with pageSize 20 is sent as 2 and 20.
        GetMembersReq default_req = new GetMembersReq();
        default_req.setRoomId(roomId);
        default_req.setPage(page);
        default_req.setPageSize(pageSize);
        // A new id is drawn for every call. The header and the timeout entry below must both use
        // this same value for the two to refer to one request.
        byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        // The timeout is registered before the post. With EventBus's default posting mode,
        // subscribers run synchronously inside post(), so the entry for this id already exists
        // when any subscriber picks up the request. The empty GetMembersResp is the response
        // object handed to TimeoutUtil for this id.
        TimeoutUtil.createTimeoutEvent(default_msgId, new GetMembersResp());
        EventBus.getDefault().post(default_req);
    }

    /**
     * 获取房间信息
     *
     * @param userId 用户id
     * @param roomId 房间id
     */
    public static void getRoomInfoReq(Long userId, Long roomId) {
        // Both ids are boxed Long and are passed through as given, including null.
        GetRoomInfoReq default_req = new GetRoomInfoReq();
        default_req.setUserId(userId);
        default_req.setRoomId(roomId);
        byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new GetRoomInfoResp());
        EventBus.getDefault().post(default_req);
    }

    /**
     * 获取房间列表
     *
     * @param userId 用户id
     */
    public static void getRoomListReq(Long userId) {
        GetRoomListReq default_req = new GetRoomListReq();
        default_req.setUserId(userId);
        byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new GetRoomListResp());
        EventBus.getDefault().post(default_req);
    }

    /**
     * 获取房间的MV
     *
     * @param userId     用户id
     * @param page       页码
     * @param pageSize   每页大小
     */
    public static void getRoomMVReq(Long userId, Long page, Long pageSize) {
        // Page and page size are boxed Long here, unlike the int paging in getMembersReq, and they
        // are not checked.
        GetRoomMVReq default_req = new GetRoomMVReq();
        default_req.setUserId(userId);
        default_req.setPage(page);
        default_req.setPageSize(pageSize);
        byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new GetRoomMVResp());
        EventBus.getDefault().post(default_req);
    }

    /**
     * 获取房间用户数
     *
     * @param roomId 房间Id
     */
    public static void getRoomUserNumberReq(long roomId) {
        GetRoomUserNumberReq default_req = new GetRoomUserNumberReq();
        default_req.setRoomId(roomId);
        // The user id is taken from UserManager's current user, not from the caller; only the room
        // id is a parameter.
        default_req.setUserId(UserManager.getInstance().getUserId());
        byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new GetRoomUserNumberResp());
        // Logs the whole request after the header has been stamped, so the logged object already
        // carries its header.
        LogUtils.d(default_req);
        EventBus.getDefault().post(default_req);
    }

    /**
     * 获取游客人数
     *
     * @param roomId 房间id
     */
    public static void getVisitorNumReq(long roomId) {
        GetVisitorNumReq default_req = new GetVisitorNumReq();
        default_req.setRoomId(roomId);
        // As in getRoomUserNumberReq, the user comes from UserManager and only the room id is
        // supplied by the caller.
        default_req.setUserId(UserManager.getInstance().getUserId());
        byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new GetMembersResp());
        EventBus.getDefault().post(default_req);
    }

    /**
     * 获取礼物列表
     */
    public static void giftListReq() {
        GiftListReq default_req = new GiftListReq();
        // The request carries only the app id; no user or room field is set.
        default_req.setAppId(AppUtils.getAppId());
        byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new GiftListResp());
        LogUtils.d(default_req);
        EventBus.getDefault().post(default_req);
    }

    /**
     * 赠送礼物
     *
     * @param roomId           roomId
     * @param fenberixId          赠送者yunvaId
     * @param nickname         赠送者昵称
     * @param iconUrl          赠送者头像
     * @param receiverFenberixId  接收者的yunvaId
     * @param receiverNickname 接收者昵称
     * @param receiveIconUrl   接受者头像
     * @param goodsId          物品Id
     * @param goodsItems       物品数
     * @param goodsName        物品名称
     * @param goodsPrice       价格
     * @param goodsType        物品类型
     * @param goodsVersion     物品版本号
     * @param goodsSign        物品的签名
     * @param giftUrl          动画url
     * @param comboNum         连送次数
     */
    public static void giveGiftReq(Long roomId, Long fenberixId, String nickname, String iconUrl,
                                   long receiverFenberixId, String receiverNickname, String receiveIconUrl,
                                   String goodsId, int goodsItems, String goodsName, int goodsPrice,
                                   String goodsType, String goodsVersion, String goodsSign, String giftUrl,
                                   int isAuthen, int comboNum) {
        // App identity and device details are read through the static context on every call,
        // before any caller-supplied field is set.
        UserGiveGiftReq default_req = new UserGiveGiftReq();
        default_req.setAppId(AppUtils.getAppId());
        default_req.setChannelId(AppUtils.getChannelId(mContext));
        default_req.setAppName(AppUtils.getAppName(mContext));
        default_req.setAppVersion(AppUtils.getAppVersion(mContext));
        default_req.setImei(AppUtils.getImei(mContext));
        default_req.setImsi(AppUtils.getImsi(mContext));
        default_req.setMac(AppUtils.getMac(mContext));

        // The OS type is the fixed string "1" whatever arguments are passed.
        default_req.setOsType("1");

        /////////////赠送者//////////////
        default_req.setRoomId(roomId);
        // The sender id and the room id are boxed Long and are passed through unchanged, null
        // included.
        default_req.setFenberixId(fenberixId);
        default_req.setNickname(nickname);
        default_req.setIconUrl(iconUrl);
        /////////////赠送者//////////////

        /////////////接受者//////////////
        default_req.setReceiverFenberixId(receiverFenberixId);
        default_req.setReceiverNickname(receiverNickname);
        default_req.setReceiveIconUrl(receiveIconUrl);
        /////////////接受者//////////////

        /////////////礼物//////////////
        default_req.setGoodsId(goodsId);
        default_req.setGoodsItems(goodsItems);
        default_req.setGoodsName(goodsName);
        default_req.setGoodsPrice(goodsPrice);
        default_req.setGiftUrl(giftUrl);
        default_req.setGoodsType(goodsType);
        default_req.setGoodsVersion(goodsVersion);
        default_req.setGoodsSign(goodsSign);
        /////////////礼物//////////////


        default_req.setRequestType("1");
        default_req.setGiftCurrencyType("1");

        // The cast keeps only the low 8 bits of isAuthen: 1 stays 1, 200 becomes -56 and 300
        // becomes 44.
        default_req.setIsAuthen((byte) isAuthen);

        default_req.setComboNum(comboNum); //连送次数

        // The id is drawn only after every field is filled, so the header is the last field
        // written before the timeout is registered and the request is posted.
        byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new UserGiveGiftResp());
        EventBus.getDefault().post(default_req);
    }


    /**
     * 礼物排行榜
     */
    public static void giveRankListReq(long roomId,long userId) {
        // The page size is fixed at 4 whatever the caller wants, and no page number is set, so
        // only that one page size is ever requested.
        GiverRankListReq default_req = new GiverRankListReq();
        default_req.setRoomId(roomId);
        default_req.setUserId(userId);
        default_req.setPageSize(4);
        byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new GiverRankListResp());
        EventBus.getDefault().post(default_req);
    }

    /**
     * 隐藏直播间
     *
     * @param roomId 房间id
     */
    public static void hideRoomReq(Long roomId) {
        HideRoomReq default_req = new HideRoomReq();
        default_req.setUserId(UserManager.getInstance().getUserId());
        default_req.setRoomId(roomId);
        // The hide flag is always 1, so this method has no way to send any other value.
        default_req.setHide((byte) 1);
        byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new HideRoomResp());
        LogUtils.d(default_req);
        EventBus.getDefault().post(default_req);
    }

    /**
     * 自己登陆房间
     *
     * @param roomId   房间id
     * @param fenberixId  用户的yunvaId
     * @param nickname 用户昵称
     * @param account  用户账号
     * @param password 密码
     * @param ticket   票据
     */
    public static void loginRoomReq(long roomId, long fenberixId, String nickname, String account,
                                    String password, String ticket) {
        // Every identity and credential value comes from the caller; this method adds only app,
        // device and network details.
        LoginRoomReq default_req = new LoginRoomReq();
        default_req.setRoomId(roomId);
        default_req.setFenberixId(fenberixId);
        default_req.setNickname(nickname);
        default_req.setAccount(account);
        default_req.setAppId(AppUtils.getAppId());
        // The device id is read without the context, while the MAC, network type and version code
        // below all go through mContext.
        default_req.setDeviceId(AppUtils.getDeviceId());
        default_req.setMac(AppUtils.getMac(mContext));
        // The network type is cast to int and concatenated onto an empty string, which turns it
        // into its decimal text; for example, 3 becomes "3".
        default_req.setNetworkType("" + (int) NetworkUtils.getNetworkType(mContext));
        default_req.setPassword(password);
        default_req.setTicket(ticket);
        default_req.setVersion(AppUtils.getVersionCode(mContext));
        byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new LoginRoomResp());
        // Only the room id is logged, not the request, so the password and ticket set above do not
        // appear in this log line.
        LogUtils.d("loginRoomReq roomId=" + roomId);
        EventBus.getDefault().post(default_req);
    }

    /**
     * 自己退出房间
     *
     * @param roomId     房间id
     * @param fenberixId    用户yunvaId
     * @param instanceId 用户实例id
     */
    public static void logoutRoomReq(long roomId, long fenberixId, int instanceId) {
        // All three identifiers come from the caller; nothing is read from UserManager or the
        // context.
        LogoutRoomReq default_req = new LogoutRoomReq();
        default_req.setRoomId(roomId);
        default_req.setFenberixId(fenberixId);
        default_req.setInstanceId(instanceId);
        byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new LogoutRoomResp());
        LogUtils.d(default_req);
        EventBus.getDefault().post(default_req);
    }

    /**
     * 预购请求
     *
     * @param userId 用户id
     * @param roomId 房间id
     * @param price  价格
     */
    public static void presellReq(Long userId, Long roomId, Long price) {
        PresellReq default_req = new PresellReq();
        default_req.setUserId(userId);
        // The OS type and currency type are fixed to "1"; the caller supplies only the user, room
        // and price.
        default_req.setOsType("1");
        default_req.setCurrencyType("1");
        default_req.setRoomId(roomId);
        default_req.setPirce(price);
        byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req), TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new PresellResp());
        EventBus.getDefault().post(default_req);
    }

    /**
     * 房间心跳请求
     *
     * @param roomId   房间id
     * @param seqNo    序列号
     * @param moduleId 主模块号
     */
    public static void roomHeartbeatReq(Long roomId, long seqNo, int moduleId) {
        RoomHeartbeatReq default_req = new RoomHeartbeatReq();
        default_req.setRoomId(roomId);
        // The sequence number is sent as given. Nothing here increments or stores it, so any
        // sequencing between heartbeats is left to the caller.
        default_req.setSeqNo(seqNo);
        byte default_msgId = MidUtil.getMsgId();
        // The header uses the caller's moduleId instead of TlvUtil.getModuleId; for example,
        // passing 5 yields a header with module 5 whatever the request class maps to.
        default_req.setHeader(TlvUtil.buildHeader(moduleId, TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new RoomHeartbeatResp());
        LogUtils.d(default_req);
        EventBus.getDefault().post(default_req);
    }

    /**
     * 开启直播房间
     *
     * @param liveName 房间名称
     */
    public static void roomOpenReq(String liveName) {
        RoomOpenReq default_req = new RoomOpenReq();
        // The user comes from UserManager; only the live name is supplied by the caller.
        default_req.setUserId(UserManager.getInstance().getUserId());
        default_req.setLiveName(liveName);
        byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new RoomOpenResp());
        LogUtils.d(default_req);
        EventBus.getDefault().post(default_req);
    }


    /**
     * 发送房间消息
     */
    public static void sendRoomMsgReq(long roomId, long fenberix, String text, int moduleId, int msgType) {
        SendRoomMsgReq default_req = new SendRoomMsgReq();
        default_req.setRoomId(roomId);
        default_req.setFenberixId(fenberix);
        default_req.setMsgType(1);
        default_req.setText(text);
        default_req.setMsgType(msgType);
        // The current user's profile is TLV-encoded with field metadata from CKService.tlvStore
        // and placed in ext1, so the message carries the sender's details.
        UserInfo userInfo = UserManager.getInstance().getCurrentUserInfo();
        // Any exception here is caught, including the NullPointerException that getClass() throws
        // when there is no current user info. The stack trace is printed, and the message is still
        // built and posted without ext1 being set by this call.
        try {
            default_req.setExt1(TlvCodecUtil.encodeTlvSignal(userInfo,
                    CKService.tlvStore.getTlvFieldMeta(userInfo.getClass()), CKService.tlvStore));
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte default_msgId = MidUtil.getMsgId();
        // The same id also goes into the body as decimal text; for example, -12 becomes "-12". The
        // body and the header therefore name the same message.
        default_req.setMsgId("" + default_msgId);
        // As with the heartbeat, the module id in the header comes from the caller rather than
        // from the request class.
        default_req.setHeader(TlvUtil.buildHeader(moduleId, TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new SendRoomMsgResp());
        LogUtils.d(default_req);
        EventBus.getDefault().post(default_req);
    }

    /**
     * 上报开始直播
     *
     * @param roomId 房间id
     * @param mvName 音乐名称
     */
    public static void starLiveReq(Long roomId, String mvName) {
        RoomHistoryReq default_req = new RoomHistoryReq();
        default_req.setUserId(UserManager.getInstance().getUserId());
        default_req.setRoomId(roomId);
        default_req.setMvName(mvName);
        // Type 1 marks a start report. stopLiveReq sends the same request and response classes
        // with type 2, so only this byte tells the two apart.
        default_req.setType((byte) 1);
        byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new RoomHistoryResp());
        LogUtils.d(default_req);
        EventBus.getDefault().post(default_req);
    }

    /**
     * 上报结束直播
     *
     * @param roomId 房间id
     * @param mvName 歌名
     */
    public static void stopLiveReq(Long roomId, String mvName) {
        RoomHistoryReq default_req = new RoomHistoryReq();
        default_req.setUserId(UserManager.getInstance().getUserId());
        default_req.setRoomId(roomId);
        default_req.setMvName(mvName);
        // Type 2 marks an end report. Unlike starLiveReq, this request is posted without being
        // logged.
        default_req.setType((byte) 2);
        byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new RoomHistoryResp());
        EventBus.getDefault().post(default_req);
    }
}
