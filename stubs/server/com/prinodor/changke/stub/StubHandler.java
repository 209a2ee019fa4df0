// Stand-in for the app's backend (no server can be had): answers each request the app's logic layer sends with its paired response.
package com.prinodor.changke.stub;

import com.google.gson.JsonObject;
import com.prinodor.changke.network.protocol.access.HeartBeatReq;
import com.prinodor.changke.network.protocol.access.HeartBeatResp;
import com.prinodor.changke.network.protocol.banner.QueryAdvertisingReq;
import com.prinodor.changke.network.protocol.banner.QueryAdvertisingResp;
import com.prinodor.changke.network.protocol.concern.ConcernReq;
import com.prinodor.changke.network.protocol.concern.ConcernResp;
import com.prinodor.changke.network.protocol.concern.RelationReq;
import com.prinodor.changke.network.protocol.concern.RelationResp;
import com.prinodor.changke.network.protocol.focus.FocusUsersReq;
import com.prinodor.changke.network.protocol.focus.FocusUsersResp;
import com.prinodor.changke.network.protocol.gold.GetRechargeListReq;
import com.prinodor.changke.network.protocol.gold.GetRechargeListResp;
import com.prinodor.changke.network.protocol.gold.QueryUserCurrencyReq;
import com.prinodor.changke.network.protocol.gold.QueryUserCurrencyResp;
import com.prinodor.changke.network.protocol.leavemsg.MuAddLeaveWordReq;
import com.prinodor.changke.network.protocol.leavemsg.MuAddLeaveWordResp;
import com.prinodor.changke.network.protocol.leavemsg.MuLeaveWordReq;
import com.prinodor.changke.network.protocol.leavemsg.MuLeaveWordResp;
import com.prinodor.changke.network.protocol.leavemsg.MuPraiseLeaveReq;
import com.prinodor.changke.network.protocol.leavemsg.MuPraiseLeaveResp;
import com.prinodor.changke.network.protocol.model.AdvertisingInfo;
import com.prinodor.changke.network.protocol.model.AttentionInfo;
import com.prinodor.changke.network.protocol.model.ClassifyListInfo;
import com.prinodor.changke.network.protocol.model.CommentInfo;
import com.prinodor.changke.network.protocol.model.FeedInfo;
import com.prinodor.changke.network.protocol.model.LeaveWordInfo;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.MusicianSearchInfo;
import com.prinodor.changke.network.protocol.model.MvComment;
import com.prinodor.changke.network.protocol.model.MvDanmaku;
import com.prinodor.changke.network.protocol.model.MyselfConmentInfo;
import com.prinodor.changke.network.protocol.model.MyselfLikeInfo;
import com.prinodor.changke.network.protocol.model.NoticeConfig;
import com.prinodor.changke.network.protocol.model.Opinion;
import com.prinodor.changke.network.protocol.model.PraiseUserInfo;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;
import com.prinodor.changke.network.protocol.model.RankingMVData;
import com.prinodor.changke.network.protocol.model.RankingMusicianData;
import com.prinodor.changke.network.protocol.model.RechargeDetail;
import com.prinodor.changke.network.protocol.model.RoomHistoryMsg;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.model.RoomMvInfo;
import com.prinodor.changke.network.protocol.model.SysMsgInfo;
import com.prinodor.changke.network.protocol.model.TranspondInfo;
import com.prinodor.changke.network.protocol.model.TypeInfo;
import com.prinodor.changke.network.protocol.model.UserBalance;
import com.prinodor.changke.network.protocol.model.UserConcernInfo;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.model.VersionInfo;
import com.prinodor.changke.network.protocol.music.GetClassifyMediaReq;
import com.prinodor.changke.network.protocol.music.GetClassifyMediaResp;
import com.prinodor.changke.network.protocol.music.GetPlayListReq;
import com.prinodor.changke.network.protocol.music.GetPlayListResp;
import com.prinodor.changke.network.protocol.music.GetSongListDetailReq;
import com.prinodor.changke.network.protocol.music.GetSongListDetailResp;
import com.prinodor.changke.network.protocol.music.GetSongListLikeReq;
import com.prinodor.changke.network.protocol.music.GetSongListLikeResp;
import com.prinodor.changke.network.protocol.music.GetSongListReq;
import com.prinodor.changke.network.protocol.music.GetSongListResp;
import com.prinodor.changke.network.protocol.music.QueryClassifyReq;
import com.prinodor.changke.network.protocol.music.QueryClassifyResp;
import com.prinodor.changke.network.protocol.music.SongListInfo;
import com.prinodor.changke.network.protocol.music.UpSongListLikeReq;
import com.prinodor.changke.network.protocol.music.UpSongListLikeResp;
import com.prinodor.changke.network.protocol.musicirle.AllTopicReq;
import com.prinodor.changke.network.protocol.musicirle.AllTopicResp;
import com.prinodor.changke.network.protocol.musicirle.FindTopicInfoReq;
import com.prinodor.changke.network.protocol.musicirle.FindTopicInfoResp;
import com.prinodor.changke.network.protocol.musicirle.GetTopicCommentReq;
import com.prinodor.changke.network.protocol.musicirle.GetTopicCommentResp;
import com.prinodor.changke.network.protocol.musicirle.PriaseTopicReq;
import com.prinodor.changke.network.protocol.musicirle.PriaseTopicResp;
import com.prinodor.changke.network.protocol.musicirle.TopicCommentInfo;
import com.prinodor.changke.network.protocol.musicirle.TopicCommentReq;
import com.prinodor.changke.network.protocol.musicirle.TopicCommentResp;
import com.prinodor.changke.network.protocol.musicirle.TopicInfo;
import com.prinodor.changke.network.protocol.musicirle.TopicPriaseInfo;
import com.prinodor.changke.network.protocol.musicirle.TopicPriaseUserReq;
import com.prinodor.changke.network.protocol.musicirle.TopicPriaseUserResp;
import com.prinodor.changke.network.protocol.mv.AddMvCommentResp;
import com.prinodor.changke.network.protocol.mv.DelMvCommentReq;
import com.prinodor.changke.network.protocol.mv.DelMvCommentResp;
import com.prinodor.changke.network.protocol.mv.GetDanmakuReq;
import com.prinodor.changke.network.protocol.mv.GetDanmakuResp;
import com.prinodor.changke.network.protocol.mv.GetMvCommentReq;
import com.prinodor.changke.network.protocol.mv.GetMvCommentResp;
import com.prinodor.changke.network.protocol.mv.GetMvLikeReq;
import com.prinodor.changke.network.protocol.mv.GetMvLikeResp;
import com.prinodor.changke.network.protocol.mv.GetRelatedMvReq;
import com.prinodor.changke.network.protocol.mv.GetRelatedMvResp;
import com.prinodor.changke.network.protocol.mv.GetUserMVReq;
import com.prinodor.changke.network.protocol.mv.GetUserMVResp;
import com.prinodor.changke.network.protocol.mv.MvPlayReq;
import com.prinodor.changke.network.protocol.mv.MvPlayResp;
import com.prinodor.changke.network.protocol.mv.MvReleaseListReq;
import com.prinodor.changke.network.protocol.mv.MvReleaseListResp;
import com.prinodor.changke.network.protocol.mv.MvReportReq;
import com.prinodor.changke.network.protocol.mv.MvReportResp;
import com.prinodor.changke.network.protocol.mv.MvTransmitReq;
import com.prinodor.changke.network.protocol.mv.MvTransmitResp;
import com.prinodor.changke.network.protocol.mv.PlayHistoryReq;
import com.prinodor.changke.network.protocol.mv.PlayHistoryResp;
import com.prinodor.changke.network.protocol.mv.PraiseMVCommentReq;
import com.prinodor.changke.network.protocol.mv.PraiseMVCommentResp;
import com.prinodor.changke.network.protocol.mv.PraiseMVReq;
import com.prinodor.changke.network.protocol.mv.PraiseMVResp;
import com.prinodor.changke.network.protocol.mv.QueryMvInfoReq;
import com.prinodor.changke.network.protocol.mv.QueryMvInfoResp;
import com.prinodor.changke.network.protocol.mv.SetMvCommentReq;
import com.prinodor.changke.network.protocol.notification.MyselfComentReq;
import com.prinodor.changke.network.protocol.notification.MyselfComentResp;
import com.prinodor.changke.network.protocol.notification.MyselfLikeReq;
import com.prinodor.changke.network.protocol.notification.MyselfLikeResp;
import com.prinodor.changke.network.protocol.notification.SysMsgReq;
import com.prinodor.changke.network.protocol.notification.SysMsgResp;
import com.prinodor.changke.network.protocol.push.UserPushInfoToUserResp;
import com.prinodor.changke.network.protocol.push.UserPushReceiptReq;
import com.prinodor.changke.network.protocol.push.UserPushReceiptResp;
import com.prinodor.changke.network.protocol.ranking.QueryRankingDataReq;
import com.prinodor.changke.network.protocol.ranking.QueryRankingMVDataResp;
import com.prinodor.changke.network.protocol.ranking.QueryRankingMusicianDataResp;
import com.prinodor.changke.network.protocol.room.ConsumeNotifyInfo;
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
import com.prinodor.changke.network.protocol.room.GetVisitorNumResp;
import com.prinodor.changke.network.protocol.room.GiftInfo;
import com.prinodor.changke.network.protocol.room.GiftListReq;
import com.prinodor.changke.network.protocol.room.GiftListResp;
import com.prinodor.changke.network.protocol.room.GiverInfo;
import com.prinodor.changke.network.protocol.room.GiverRankListReq;
import com.prinodor.changke.network.protocol.room.GiverRankListResp;
import com.prinodor.changke.network.protocol.room.HideRoomReq;
import com.prinodor.changke.network.protocol.room.HideRoomResp;
import com.prinodor.changke.network.protocol.room.LoginRoomReq;
import com.prinodor.changke.network.protocol.room.LoginRoomResp;
import com.prinodor.changke.network.protocol.room.LogoutRoomReq;
import com.prinodor.changke.network.protocol.room.LogoutRoomResp;
import com.prinodor.changke.network.protocol.room.MemberInfo;
import com.prinodor.changke.network.protocol.room.MsgConstant;
import com.prinodor.changke.network.protocol.room.PresellReq;
import com.prinodor.changke.network.protocol.room.PresellResp;
import com.prinodor.changke.network.protocol.room.RoomHeartbeatReq;
import com.prinodor.changke.network.protocol.room.RoomHeartbeatResp;
import com.prinodor.changke.network.protocol.room.RoomHistoryReq;
import com.prinodor.changke.network.protocol.room.RoomHistoryResp;
import com.prinodor.changke.network.protocol.room.RoomOpenReq;
import com.prinodor.changke.network.protocol.room.RoomOpenResp;
import com.prinodor.changke.network.protocol.room.RoomTextNotify;
import com.prinodor.changke.network.protocol.room.SendRoomMsgReq;
import com.prinodor.changke.network.protocol.room.SendRoomMsgResp;
import com.prinodor.changke.network.protocol.room.UserGiveGiftReq;
import com.prinodor.changke.network.protocol.room.UserGiveGiftResp;
import com.prinodor.changke.network.protocol.search.MusicianSearchReq;
import com.prinodor.changke.network.protocol.search.MusicianSearchResp;
import com.prinodor.changke.network.protocol.search.MvSearchReq;
import com.prinodor.changke.network.protocol.search.MvSearchResp;
import com.prinodor.changke.network.protocol.search.SearchRoomReq;
import com.prinodor.changke.network.protocol.search.SearchRoomResp;
import com.prinodor.changke.network.protocol.sms.QueryVersionReq;
import com.prinodor.changke.network.protocol.sms.QueryVersionResp;
import com.prinodor.changke.network.protocol.sms.UserValidateReq;
import com.prinodor.changke.network.protocol.sms.UserValidateResp;
import com.prinodor.changke.network.protocol.sms.VerificaReq;
import com.prinodor.changke.network.protocol.sms.VerificaResp;
import com.prinodor.changke.network.protocol.status.DynamicCommentReq;
import com.prinodor.changke.network.protocol.status.DynamicCommentResp;
import com.prinodor.changke.network.protocol.status.DynamicDetailsReq;
import com.prinodor.changke.network.protocol.status.DynamicDetailsResp;
import com.prinodor.changke.network.protocol.status.DynamicLiveReq;
import com.prinodor.changke.network.protocol.status.DynamicLiveResp;
import com.prinodor.changke.network.protocol.status.FeedDeleteResouceReq;
import com.prinodor.changke.network.protocol.status.FeedDeleteResouceResp;
import com.prinodor.changke.network.protocol.status.FeedOnselfReq;
import com.prinodor.changke.network.protocol.status.FeedOnselfResp;
import com.prinodor.changke.network.protocol.status.FeedResouceReq;
import com.prinodor.changke.network.protocol.status.FeedResouceResp;
import com.prinodor.changke.network.protocol.status.FeedValidateReq;
import com.prinodor.changke.network.protocol.status.FeedValidateResp;
import com.prinodor.changke.network.protocol.status.PraiseUserResp;
import com.prinodor.changke.network.protocol.status.ReportReq;
import com.prinodor.changke.network.protocol.status.ReportResp;
import com.prinodor.changke.network.protocol.status.ShowCommentReq;
import com.prinodor.changke.network.protocol.status.ShowCommentResp;
import com.prinodor.changke.network.protocol.status.ShowPraiseUserReq;
import com.prinodor.changke.network.protocol.user.CheckUserLiveReq;
import com.prinodor.changke.network.protocol.user.CheckUserLiveResp;
import com.prinodor.changke.network.protocol.user.GetOpinionReq;
import com.prinodor.changke.network.protocol.user.GetOpinionResp;
import com.prinodor.changke.network.protocol.user.GetUserInfoReq;
import com.prinodor.changke.network.protocol.user.GetUserInfoResp;
import com.prinodor.changke.network.protocol.user.NoticeConfReq;
import com.prinodor.changke.network.protocol.user.NoticeConfResp;
import com.prinodor.changke.network.protocol.user.OpinionReq;
import com.prinodor.changke.network.protocol.user.OpinionResp;
import com.prinodor.changke.network.protocol.user.QueryNoticeConfReq;
import com.prinodor.changke.network.protocol.user.QueryNoticeConfResp;
import com.prinodor.changke.network.protocol.user.ReportUserReq;
import com.prinodor.changke.network.protocol.user.ReportUserResp;
import com.prinodor.changke.network.protocol.user.SetUserInfoReq;
import com.prinodor.changke.network.protocol.user.SetUserInfoResp;
import com.prinodor.changke.network.protocol.user.ThirdLoginReq;
import com.prinodor.changke.network.protocol.user.ThirdLoginResp;
import com.prinodor.changke.network.protocol.user.UserLoginReq;
import com.prinodor.changke.network.protocol.user.UserLoginResp;
import com.prinodor.changke.network.protocol.user.UserRgisterReq;
import com.prinodor.changke.network.protocol.user.UserRgisterResp;
import com.prinodor.changke.network.protocol.user.VisitorLoginReq;
import com.prinodor.changke.network.protocol.user.VisitorLoginResp;
import com.prinodor.changke.network.tlv.TlvCodecUtil;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvStore;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.stub.StubState.Comment;
import com.prinodor.changke.stub.StubState.Feed;
import com.prinodor.changke.stub.StubState.Like;
import com.prinodor.changke.stub.StubState.Mv;
import com.prinodor.changke.stub.StubState.Room;
import com.prinodor.changke.stub.StubState.SongList;
import com.prinodor.changke.stub.StubState.Topic;
import com.prinodor.changke.stub.StubState.User;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Request dispatch of the stand-in. Every request class the logic layer sends is paired with the
 * response class its caller waits for (PAIRS). Requests with a handler get real answers from
 * StubState; the others get the paired response with result 0 and empty lists.
 */
public class StubHandler extends IoHandlerAdapter {

    /** session attribute: the user id the connection logged in as */
    static final String USER_ID = "stub.userId";
    /** header msgId of messages the server starts (the app's MidUtil never hands out 127) */
    static final byte SERVER_MSG_ID = Byte.MAX_VALUE;
    /** session attribute prefix: ROOM_MEMBER + roomId = the member id the connection logged into that room as */
    static final String ROOM_MEMBER = "stub.roomMember.";
    /** first room instance id (see roomInstance); above every module id, so a header moduleId names one or the other */
    static final int FIRST_ROOM_INSTANCE = 0x10000;
    /** wrong or missing account (module 0x2000 texts in MessageTextHelper) */
    static final int USER_NOT_EXIST = 11;
    static final int WRONG_PASSWORD = 12;
    static final int PHONE_REGISTERED = 14;
    static final int WRONG_CODE = 13;
    /** no such room: the room module (0x6000) code the app reads as "live dismissed" */
    static final int ROOM_GONE = 6;
    /** not enough gold (module 0x4000) */
    static final int BALANCE_LOW = 3;
    /** not enough gold for a ticket (PresellResp codes, network/protocol/model/Result) */
    static final int TICKET_BALANCE_LOW = 9;

    interface H<Q extends TlvSignal> {
        TlvSignal handle(Q req, IoSession session) throws Exception;
    }

    private final StubState st;
    private final TlvStore store;
    private final String filesBase;
    private final Map<Class<?>, Class<? extends TlvSignal>> pairs = new HashMap<Class<?>, Class<? extends TlvSignal>>();
    private final Map<Class<?>, H<?>> handlers = new HashMap<Class<?>, H<?>>();
    private final List<IoSession> sessions = new CopyOnWriteArrayList<IoSession>();
    /** roomId -> sessions logged into the room */
    private final Map<Long, Set<IoSession>> roomSessions = new HashMap<Long, Set<IoSession>>();
    /** imei -> visitor id, so a device keeps its visitor id */
    private final Map<String, Long> visitors = new HashMap<String, Long>();

    public StubHandler(StubState state, TlvStore store, String filesBase) {
        this.st = state;
        this.store = store;
        this.filesBase = filesBase;
        pairs();
        users();
        relations();
        music();
        mv();
        rooms();
        feeds();
        topics();
        leaveMessages();
        gold();
        misc();
    }

    // ------------------------------------------------------------------ Mina

    @Override
    public void sessionOpened(IoSession session) {
        sessions.add(session);
        StubServer.log("connected " + session.getRemoteAddress());
    }

    @Override
    public void sessionClosed(IoSession session) {
        sessions.remove(session);
        synchronized (st) {
            // a dropped connection leaves the rooms it was in
            for (Map.Entry<Long, Set<IoSession>> in : roomSessions.entrySet()) {
                Object member = session.getAttribute(ROOM_MEMBER + in.getKey());
                if (in.getValue().remove(session) && member != null) {
                    StubState.set(st.roomMembers, in.getKey()).remove(member);
                }
            }
        }
        StubServer.log("closed " + session.getRemoteAddress());
    }

    @Override
    public void sessionIdle(IoSession session, IdleStatus status) {
        // The app's keep-alive sends HeartBeatReq; nothing to do here.
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) {
        StubServer.log("error on " + session.getRemoteAddress() + ": " + cause);
    }

    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {
        TlvSignal req = (TlvSignal) message;
        TlvSignal resp;
        if (session.getAttribute(USER_ID) == null) {
            // an app that kept its login from an earlier run sends no login: take the first userId seen
            long id = userIdOf(req);
            if (id > 0) {
                session.setAttribute(USER_ID, id);
            }
        }
        try {
            synchronized (st) {
                resp = dispatch(req, session);
            }
        } catch (Exception e) {
            StubServer.log("handler failed on " + req.getClass().getSimpleName() + ": " + e);
            e.printStackTrace();
            resp = fallback(req);
            if (resp != null) {
                result(resp, 1, "stand-in error: " + e);
            }
        }
        StubServer.log("<- " + req.getClass().getSimpleName() + " -> " + (resp == null ? "none" : resp.getClass().getSimpleName()));
        if (resp != null) {
            send(session, resp, req.getHeader() == null ? SERVER_MSG_ID : req.getHeader().getMsgId());
        }
    }

    @SuppressWarnings("unchecked")
    TlvSignal dispatch(TlvSignal req, IoSession session) throws Exception {
        H<TlvSignal> h = (H<TlvSignal>) handlers.get(req.getClass());
        if (h != null) {
            return h.handle(req, session);
        }
        return fallback(req);
    }

    /** the paired response with result 0 and empty lists, or null when the request has no pair */
    TlvSignal fallback(TlvSignal req) throws Exception {
        Class<? extends TlvSignal> cls = pairs.get(req.getClass());
        if (cls == null) {
            StubServer.log("no response known for " + req.getClass().getName());
            return null;
        }
        TlvSignal resp = cls.newInstance();
        result(resp, 0, null);
        return resp;
    }

    /** sets the header (reply's module/code, given msgId), fills null lists and writes */
    void send(IoSession session, TlvSignal resp, Byte msgId) throws Exception {
        emptyLists(resp);
        resp.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(resp), TlvUtil.getMsgCode(resp), msgId));
        session.write(resp);
    }

    /** sessions logged in as userId */
    List<IoSession> sessionsOf(long userId) {
        List<IoSession> out = new ArrayList<IoSession>();
        for (IoSession s : sessions) {
            Object id = s.getAttribute(USER_ID);
            if (id != null && ((Long) id) == userId && s.isConnected()) {
                out.add(s);
            }
        }
        return out;
    }

    /** sends a server push (UserPushInfoToUserResp) to every connection of userId; returns how many */
    public int push(long userId, int type, String messageInfo) throws Exception {
        UserPushInfoToUserResp push = new UserPushInfoToUserResp();
        push.setPushId(UUID.randomUUID().toString());
        push.setType((long) type);
        push.setMessageInfo(messageInfo);
        List<IoSession> to = sessionsOf(userId);
        for (IoSession s : to) {
            send(s, push, SERVER_MSG_ID);
        }
        StubServer.log("push type " + type + " to user " + userId + ": " + to.size() + " connection(s)");
        return to.size();
    }

    public int connectionCount() {
        return sessions.size();
    }

    /**
     * Sends a room message (RoomTextNotify, ext1 = the sender's UserInfo) from fromUserId to every
     * connection in the room, as the room server does: msgType 1 chat, 10 @ text, 11 warning,
     * 12/13 room closed, 14 shut-up and 15 kick (text = the target user id), 16 member came in,
     * 17 member left. Returns the number of connections reached.
     */
    public int roomText(long roomId, long fromUserId, int msgType, String text) throws Exception {
        synchronized (st) {
            broadcast(roomId, roomNotice(roomId, fromUserId, UUID.randomUUID().toString(), msgType, text), null);
            return roomSessions(roomId).size();
        }
    }

    /**
     * userId (not connected) comes into the room: counted as a member and visitor, and the room is
     * told (msgType 16). Returns the number of connections reached.
     */
    public int roomJoin(long roomId, long userId) throws Exception {
        synchronized (st) {
            Room r = st.rooms.get(roomId);
            StubState.set(st.roomMembers, roomId).add(userId);
            if (r != null && r.userId != userId) {
                StubState.set(st.roomVisitors, roomId).add(userId);
            }
            memberNotice(roomId, userId, 16, null);
            return roomSessions(roomId).size();
        }
    }

    /**
     * Another user (giverId, not connected) gives goodsItems of a gift to receiverId in the room:
     * handled as the app's UserGiveGiftReq (gold taken, gift notice to the room). Returns the reply.
     */
    public UserGiveGiftResp roomGift(long roomId, long giverId, long receiverId, long giftId, int goodsItems) throws Exception {
        UserGiveGiftReq req = new UserGiveGiftReq();
        req.setRoomId(roomId);
        req.setFenberixId(giverId);
        req.setReceiverFenberixId(receiverId);
        req.setGoodsId(String.valueOf(giftId));
        req.setGoodsItems(goodsItems);
        synchronized (st) {
            return (UserGiveGiftResp) dispatch(req, null);
        }
    }

    // ------------------------------------------------------------------ helpers

    private <Q extends TlvSignal> void on(Class<Q> cls, H<Q> h) {
        handlers.put(cls, h);
    }

    private void pair(Class<?> req, Class<? extends TlvSignal> resp) {
        pairs.put(req, resp);
    }

    /** the request's userId field, or 0 */
    static long userIdOf(TlvSignal req) {
        for (Class<?> c = req.getClass(); c != null && c != TlvSignal.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("userId");
                f.setAccessible(true);
                Object v = f.get(req);
                return v instanceof Long ? (Long) v : 0L;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return 0L;
            }
        }
        return 0L;
    }

    /** sets the response's result field (whatever its number type) and msg/massage text */
    static <T extends TlvSignal> T result(T resp, int code, String msg) {
        for (Class<?> c = resp.getClass(); c != null && c != TlvSignal.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                try {
                    f.setAccessible(true);
                    Class<?> t = f.getType();
                    if (f.getName().equals("result")) {
                        if (t == Byte.class || t == byte.class) {
                            f.set(resp, (byte) code);
                        } else if (t == Short.class || t == short.class) {
                            f.set(resp, (short) code);
                        } else if (t == Integer.class || t == int.class) {
                            f.set(resp, code);
                        } else if (t == Long.class || t == long.class) {
                            f.set(resp, (long) code);
                        }
                    } else if (t == String.class && msg != null
                            && (f.getName().equals("msg") || f.getName().equals("massage"))) {
                        f.set(resp, msg);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (code != 0 && msg != null) {
            resp.setResultMsg(msg);
        }
        return resp;
    }

    static <T extends TlvSignal> T ok(T resp) {
        return result(resp, 0, "ok");
    }

    /** null List fields of the response become empty lists */
    static void emptyLists(TlvSignal resp) throws IllegalAccessException {
        for (Class<?> c = resp.getClass(); c != null && c != TlvSignal.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (List.class.isAssignableFrom(f.getType()) && !java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    if (f.get(resp) == null) {
                        f.set(resp, new ArrayList<Object>());
                    }
                }
            }
        }
    }

    static long l(Long v) {
        return v == null ? 0L : v;
    }

    static int i(Integer v) {
        return v == null ? 0 : v;
    }

    static int i(Short v) {
        return v == null ? 0 : v;
    }

    static int b(Byte v) {
        return v == null ? 0 : v;
    }

    static boolean has(String s) {
        return s != null && !s.trim().isEmpty();
    }

    static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT));
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    static long now() {
        return System.currentTimeMillis();
    }

    User user(long id) {
        return st.users.get(id);
    }

    String name(long id) {
        User u = user(id);
        return u == null ? "" : u.nickname;
    }

    String icon(long id) {
        User u = user(id);
        return u == null ? "" : u.iconUrl;
    }

    int authentic(long id) {
        User u = user(id);
        return u == null ? 0 : u.type;
    }

    UserInfo userInfo(User u) {
        UserInfo info = new UserInfo();
        info.setUserId(u.userId);
        info.setNickname(u.nickname);
        info.setSex(u.sex);
        info.setIconUrl(u.iconUrl);
        info.setAge(u.age);
        info.setPhone(u.phone);
        info.setBirthday(u.birthday);
        info.setCity(u.city);
        info.setSignature(u.signature);
        info.setConstell(u.constell);
        info.setType(u.type);
        info.setAuthenticRole(u.authenticRole);
        info.setSelfRole(u.selfRole);
        info.setBackgroundUrl(u.backgroundUrl);
        info.setFansCount(st.fans(u.userId).size());
        info.setFocusCount(st.related(u.userId, 1).size());
        info.setMvCount(st.mvsOf(u.userId, 1).size());
        info.setAudioCount(st.mvsOf(u.userId, 2).size());
        info.setProductCount(st.mvsOf(u.userId, 0).size());
        info.setDynamicNum(st.feedsOf(u.userId).size());
        int enjoy = 0;
        for (Set<Long> likers : st.mvLikes.values()) {
            if (likers.contains(u.userId)) {
                enjoy++;
            }
        }
        info.setEnjoyNum(enjoy);
        return info;
    }

    MediaInfo media(Mv m, long viewer) {
        MediaInfo info = new MediaInfo();
        info.setMvId(m.mvId);
        info.setMvStyle(m.mvStyle);
        info.setMvName(m.mvName);
        info.setMvUrl(m.mvUrl);
        info.setMvPicUrl(m.mvPicUrl);
        info.setUserId(m.userId);
        info.setUserName(name(m.userId));
        info.setHeadurl(icon(m.userId));
        info.setPlayCount(m.playCount);
        info.setCreateTime(m.createTime);
        info.setIsAuthen((byte) authentic(m.userId));
        info.setFileType(m.fileType);
        info.setMatchRate(100);
        info.setIsLike((byte) (StubState.set(st.mvLikes, m.mvId).contains(viewer) ? 1 : 0));
        info.setDescription(m.description);
        info.setCommentCount(st.commentsOn(st.mvComments, m.mvId).size());
        return info;
    }

    List<MediaInfo> medias(List<Mv> list, long viewer) {
        List<MediaInfo> out = new ArrayList<MediaInfo>();
        for (Mv m : list) {
            out.add(media(m, viewer));
        }
        return out;
    }

    SongListInfo songList(SongList l, long viewer, int page, int pageSize) {
        SongListInfo info = new SongListInfo();
        info.setId(l.id);
        info.setListName(l.listName);
        info.setUrl(l.url);
        info.setDescription(l.description);
        Set<Long> likers = StubState.set(st.songListLikes, l.id);
        info.setLikeNum(likers.size());
        info.setIsLike((byte) (likers.contains(viewer) ? 1 : 0));
        info.setPlayNum(l.playNum);
        info.setSongNum(l.songs.size());
        info.setCreateTime(l.createTime);
        List<Mv> songs = new ArrayList<Mv>();
        for (Long id : l.songs) {
            Mv m = st.mvs.get(id);
            if (m != null) {
                songs.add(m);
            }
        }
        info.setData(medias(page < 0 ? songs : StubState.page(songs, page, pageSize), viewer));
        return info;
    }

    RoomInfo roomInfo(Room r) {
        RoomInfo info = new RoomInfo();
        info.setRoomId(r.roomId);
        info.setUserId(r.userId);
        info.setType(r.type);
        info.setLiveName(r.liveName);
        info.setLiveTime(r.liveTime);
        info.setLiveIntro(r.liveIntro);
        info.setLivePic(new ArrayList<String>(r.livePic));
        info.setPresoldAmount(0L);
        info.setPresoldNum(0);
        info.setLivesoldAmount(r.price);
        info.setCdnLurl(r.cdnLurl);
        info.setCreatTime(r.liveTime);
        info.setNickname(name(r.userId));
        // a paid room is unpaid (1) until GetRoomInfoReq finds the viewer's ticket (2)
        info.setPayStatus((byte) (r.type == 2 ? 1 : 0));
        info.setLiveTag(r.liveTag);
        info.setPlayNow(r.playNow);
        info.setOnlineNum((long) StubState.set(st.roomMembers, r.roomId).size());
        info.setRemainNum(0);
        info.setSoldNum(0);
        info.setIconUrl(icon(r.userId));
        User host = user(r.userId);
        info.setAuthenticRole(host == null ? "" : host.authenticRole);
        info.setChannel(r.channel);
        return info;
    }

    AttentionInfo attention(long userId) {
        AttentionInfo a = new AttentionInfo();
        a.setDyId(userId);
        a.setDyName(name(userId));
        a.setDyIoc(icon(userId));
        a.setAuthentic(authentic(userId));
        return a;
    }

    FeedInfo feedInfo(Feed f, long viewer) {
        FeedInfo info = new FeedInfo();
        info.setResouceId(f.resouceId);
        info.setUserId(f.userId);
        info.setUserName(name(f.userId));
        info.setUserIoc(icon(f.userId));
        info.setDescribe(f.describe);
        info.setResouceUrl(f.resouceUrl);
        info.setResouceType(f.resouceType);
        info.setTranspondNumber(transponds(f.resouceId).size());
        info.setCommentNumber(st.commentsOn(st.feedComments, f.resouceId).size());
        info.setCheckNumber(f.checkNumber);
        Set<Long> likers = StubState.set(st.feedLikes, f.resouceId);
        info.setPraiseNumber(likers.size());
        info.setIsLike(likers.contains(viewer) ? 1 : 0);
        info.setUploadType(f.uploadType);
        info.setCreateTime(f.createTime / 1000); // the feed rows read seconds
        info.setViewUrl(f.viewUrl);
        info.setMvId(f.mvId == null ? null : (int) (long) f.mvId);
        info.setMvType(f.mvType);
        info.setAuthentic(authentic(f.userId));
        if (f.attentionUser != null && f.attentionUser > 0) {
            info.setAttentionInfo(attention(f.attentionUser));
        }
        Feed orig = f.transpondId == null ? null : st.feed(f.transpondId);
        if (orig != null) {
            TranspondInfo t = new TranspondInfo();
            t.setTsUserId(orig.userId);
            t.setTsUserName(name(orig.userId));
            t.setTsUserIoc(icon(orig.userId));
            t.setTsRsoucesId(orig.resouceId);
            t.setTsDescribe(orig.describe);
            t.setTsResouceUrl(orig.resouceUrl);
            t.setTsResouceType(orig.resouceType);
            t.setTsTranspondNumber(transponds(orig.resouceId).size());
            t.setTsCommentNumber(st.commentsOn(st.feedComments, orig.resouceId).size());
            t.setTsCheckNumber(orig.checkNumber);
            t.setTsPraiseNumber(StubState.set(st.feedLikes, orig.resouceId).size());
            t.setTsViewUrl(orig.viewUrl);
            t.setMvId(orig.mvId == null ? null : (int) (long) orig.mvId);
            t.setAuthentic(authentic(orig.userId));
            info.setTranspondInfo(t);
        }
        return info;
    }

    List<Feed> transponds(long feedId) {
        List<Feed> out = new ArrayList<Feed>();
        for (Feed f : st.feeds) {
            if (f.transpondId != null && f.transpondId == feedId) {
                out.add(f);
            }
        }
        return out;
    }

    List<FeedInfo> feedInfos(List<Feed> list, long viewer) {
        List<FeedInfo> out = new ArrayList<FeedInfo>();
        for (Feed f : list) {
            out.add(feedInfo(f, viewer));
        }
        return out;
    }

    MvComment mvComment(Comment c, long viewer) {
        MvComment m = new MvComment();
        m.setCommentId(c.id);
        m.setMvId(c.targetId);
        m.setUserId(c.userId);
        m.setUserName(name(c.userId));
        m.setHeadIcon(icon(c.userId));
        m.setToUserId(c.toUserId);
        m.setToUserName(name(c.toUserId));
        m.setContent(c.content);
        m.setLikeNum(c.likes.size());
        m.setIsLike((byte) (c.likes.contains(viewer) ? 1 : 0));
        m.setCreateTime(c.createTime / 1000); // the comment rows read seconds
        m.setIsAuthen((byte) authentic(c.userId));
        m.setIsBlock((byte) 0);
        return m;
    }

    void like(long userId, long ownerId, long resourceId, int contentType, String title) {
        Like like = new Like();
        like.userId = userId;
        like.ownerId = ownerId;
        like.resourceId = resourceId;
        like.contentType = contentType;
        like.title = title;
        like.time = now();
        st.likes.add(like);
    }

    void unlike(long userId, long resourceId, int contentType) {
        for (int k = st.likes.size() - 1; k >= 0; k--) {
            Like like = st.likes.get(k);
            if (like.userId == userId && like.resourceId == resourceId && like.contentType == contentType) {
                st.likes.remove(k);
            }
        }
    }

    Comment comment(List<Comment> into, long targetId, long userId, long toUserId, String content) {
        Comment c = new Comment();
        c.id = st.nextId();
        c.targetId = targetId;
        c.userId = userId;
        c.toUserId = toUserId;
        c.content = content;
        c.createTime = now();
        into.add(c);
        return c;
    }

    // ------------------------------------------------------------------ request -> response pairs

    private void pairs() {
        pair(HeartBeatReq.class, HeartBeatResp.class);
        // user / account
        pair(VisitorLoginReq.class, VisitorLoginResp.class);
        pair(UserLoginReq.class, UserLoginResp.class);
        pair(UserRgisterReq.class, UserRgisterResp.class);
        pair(ThirdLoginReq.class, ThirdLoginResp.class);
        pair(QueryNoticeConfReq.class, QueryNoticeConfResp.class);
        pair(NoticeConfReq.class, NoticeConfResp.class);
        pair(OpinionReq.class, OpinionResp.class);
        pair(GetOpinionReq.class, GetOpinionResp.class);
        pair(GetUserInfoReq.class, GetUserInfoResp.class);
        pair(SetUserInfoReq.class, SetUserInfoResp.class);
        pair(CheckUserLiveReq.class, CheckUserLiveResp.class);
        pair(ReportUserReq.class, ReportUserResp.class);
        pair(UserValidateReq.class, UserValidateResp.class);
        pair(VerificaReq.class, VerificaResp.class);
        pair(QueryVersionReq.class, QueryVersionResp.class);
        // relations
        pair(ConcernReq.class, ConcernResp.class);
        pair(RelationReq.class, RelationResp.class);
        pair(FocusUsersReq.class, FocusUsersResp.class);
        // banner, ranking, search
        pair(QueryAdvertisingReq.class, QueryAdvertisingResp.class);
        pair(QueryRankingDataReq.class, QueryRankingMVDataResp.class);
        pair(MvSearchReq.class, MvSearchResp.class);
        pair(MusicianSearchReq.class, MusicianSearchResp.class);
        pair(SearchRoomReq.class, SearchRoomResp.class);
        // music / song lists
        pair(GetSongListReq.class, GetSongListResp.class);
        pair(GetSongListDetailReq.class, GetSongListDetailResp.class);
        pair(UpSongListLikeReq.class, UpSongListLikeResp.class);
        pair(GetSongListLikeReq.class, GetSongListLikeResp.class);
        pair(GetClassifyMediaReq.class, GetClassifyMediaResp.class);
        pair(QueryClassifyReq.class, QueryClassifyResp.class);
        pair(GetPlayListReq.class, GetPlayListResp.class);
        // MV
        pair(QueryMvInfoReq.class, QueryMvInfoResp.class);
        pair(SetMvCommentReq.class, AddMvCommentResp.class);
        pair(DelMvCommentReq.class, DelMvCommentResp.class);
        pair(GetMvCommentReq.class, GetMvCommentResp.class);
        pair(PraiseMVReq.class, PraiseMVResp.class);
        pair(PraiseMVCommentReq.class, PraiseMVCommentResp.class);
        pair(MvPlayReq.class, MvPlayResp.class);
        pair(PlayHistoryReq.class, PlayHistoryResp.class);
        pair(GetRelatedMvReq.class, GetRelatedMvResp.class);
        pair(MvReleaseListReq.class, MvReleaseListResp.class);
        pair(GetMvLikeReq.class, GetMvLikeResp.class);
        pair(MvTransmitReq.class, MvTransmitResp.class);
        pair(MvReportReq.class, MvReportResp.class);
        pair(GetDanmakuReq.class, GetDanmakuResp.class);
        pair(GetUserMVReq.class, GetUserMVResp.class);
        // rooms, gifts
        pair(GetRoomListReq.class, GetRoomListResp.class);
        pair(GetRoomInfoReq.class, GetRoomInfoResp.class);
        pair(GetRoomMVReq.class, GetRoomMVResp.class);
        pair(GetRoomUserNumberReq.class, GetRoomUserNumberResp.class);
        pair(GetVisitorNumReq.class, GetVisitorNumResp.class);
        pair(GetMembersReq.class, GetMembersResp.class);
        pair(LoginRoomReq.class, LoginRoomResp.class);
        pair(LogoutRoomReq.class, LogoutRoomResp.class);
        pair(RoomHeartbeatReq.class, RoomHeartbeatResp.class);
        pair(SendRoomMsgReq.class, SendRoomMsgResp.class);
        pair(RoomOpenReq.class, RoomOpenResp.class);
        pair(RoomHistoryReq.class, RoomHistoryResp.class);
        pair(HideRoomReq.class, HideRoomResp.class);
        pair(GiftListReq.class, GiftListResp.class);
        pair(UserGiveGiftReq.class, UserGiveGiftResp.class);
        pair(GiverRankListReq.class, GiverRankListResp.class);
        pair(PresellReq.class, PresellResp.class);
        // feeds (status)
        pair(FeedValidateReq.class, FeedValidateResp.class);
        pair(FeedOnselfReq.class, FeedOnselfResp.class);
        pair(FeedResouceReq.class, FeedResouceResp.class);
        pair(FeedDeleteResouceReq.class, FeedDeleteResouceResp.class);
        pair(DynamicDetailsReq.class, DynamicDetailsResp.class);
        pair(DynamicLiveReq.class, DynamicLiveResp.class);
        pair(DynamicCommentReq.class, DynamicCommentResp.class);
        pair(ShowCommentReq.class, ShowCommentResp.class);
        pair(ShowPraiseUserReq.class, PraiseUserResp.class);
        pair(ReportReq.class, ReportResp.class);
        // topics (music circle)
        pair(AllTopicReq.class, AllTopicResp.class);
        pair(FindTopicInfoReq.class, FindTopicInfoResp.class);
        pair(GetTopicCommentReq.class, GetTopicCommentResp.class);
        pair(TopicCommentReq.class, TopicCommentResp.class);
        pair(PriaseTopicReq.class, PriaseTopicResp.class);
        pair(TopicPriaseUserReq.class, TopicPriaseUserResp.class);
        // leave messages
        pair(MuAddLeaveWordReq.class, MuAddLeaveWordResp.class);
        pair(MuLeaveWordReq.class, MuLeaveWordResp.class);
        pair(MuPraiseLeaveReq.class, MuPraiseLeaveResp.class);
        // notifications, push, gold
        pair(SysMsgReq.class, SysMsgResp.class);
        pair(MyselfComentReq.class, MyselfComentResp.class);
        pair(MyselfLikeReq.class, MyselfLikeResp.class);
        pair(UserPushReceiptReq.class, UserPushReceiptResp.class);
        pair(QueryUserCurrencyReq.class, QueryUserCurrencyResp.class);
        pair(GetRechargeListReq.class, GetRechargeListResp.class);
    }

    // ------------------------------------------------------------------ user / account

    private void users() {
        on(HeartBeatReq.class, (req, s) -> new HeartBeatResp());

        on(VisitorLoginReq.class, (req, s) -> {
            String device = has(req.getImei()) ? req.getImei() : "session-" + s.getId();
            Long id = visitors.get(device);
            if (id == null || user(id) == null) {
                User u = new User();
                u.userId = st.nextUserId();
                u.nickname = "Visitor " + u.userId;
                u.visitor = true;
                st.users.put(u.userId, u);
                id = u.userId;
                visitors.put(device, id);
            }
            s.setAttribute(USER_ID, id);
            VisitorLoginResp resp = ok(new VisitorLoginResp());
            resp.setUserId(id);
            return resp;
        });

        on(UserLoginReq.class, (req, s) -> {
            User u = st.userByPhone(req.getPhone());
            if (u == null) {
                return result(new UserLoginResp(), USER_NOT_EXIST, "user does not exist");
            }
            if (u.password == null || !u.password.equals(req.getPassword())) {
                return result(new UserLoginResp(), WRONG_PASSWORD, "wrong password");
            }
            s.setAttribute(USER_ID, u.userId);
            UserLoginResp resp = ok(new UserLoginResp());
            resp.setUserInfo(userInfo(u));
            return resp;
        });

        on(UserRgisterReq.class, (req, s) -> {
            if (!has(req.getPhone()) || !has(req.getPassword())) {
                return result(new UserRgisterResp(), 1, "phone and password are required");
            }
            // registering and setting a new password both need the SMS code the stand-in sent for the phone
            if (!st.verifiedPhones.remove(req.getPhone())) {
                return result(new UserRgisterResp(), WRONG_CODE, "phone did not pass its verification code");
            }
            User u = st.userByPhone(req.getPhone());
            if (b(req.getType()) == 1) {
                // type 1: retrieve, i.e. set a new password
                if (u == null) {
                    return result(new UserRgisterResp(), USER_NOT_EXIST, "user does not exist");
                }
                u.password = req.getPassword();
                return ok(new UserRgisterResp());
            }
            if (u != null) {
                return result(new UserRgisterResp(), PHONE_REGISTERED, "phone already registered");
            }
            u = new User();
            u.userId = st.nextUserId();
            u.phone = req.getPhone();
            u.password = req.getPassword();
            String phone = req.getPhone();
            u.nickname = "User" + phone.substring(Math.max(0, phone.length() - 4));
            st.users.put(u.userId, u);
            return ok(new UserRgisterResp());
        });

        on(ThirdLoginReq.class, (req, s) -> {
            String account = b(req.getPipe()) + ":" + req.getAccount();
            User u = null;
            for (User x : st.users.values()) {
                if (account.equals(x.thirdAccount)) {
                    u = x;
                }
            }
            if (u == null) {
                u = new User();
                u.userId = st.nextUserId();
                u.thirdAccount = account;
                u.nickname = has(req.getName()) ? req.getName() : "User" + u.userId;
                u.iconUrl = req.getIconUrl();
                st.users.put(u.userId, u);
            }
            s.setAttribute(USER_ID, u.userId);
            ThirdLoginResp resp = ok(new ThirdLoginResp());
            resp.setUserInfo(userInfo(u));
            resp.setOsType(req.getOsType());
            return resp;
        });

        on(GetUserInfoReq.class, (req, s) -> {
            User u = user(l(req.getUserId()));
            if (u == null) {
                return result(new GetUserInfoResp(), USER_NOT_EXIST, "user does not exist");
            }
            GetUserInfoResp resp = ok(new GetUserInfoResp());
            resp.setUserInfo(userInfo(u));
            return resp;
        });

        on(SetUserInfoReq.class, (req, s) -> {
            User u = user(l(req.getUserId()));
            if (u == null) {
                return result(new SetUserInfoResp(), USER_NOT_EXIST, "user does not exist");
            }
            if (req.getNickname() != null) u.nickname = req.getNickname();
            if (req.getSex() != null) u.sex = req.getSex();
            if (req.getConstell() != null) u.constell = req.getConstell();
            if (req.getSignature() != null) u.signature = req.getSignature();
            if (req.getIconUrl() != null) u.iconUrl = req.getIconUrl();
            if (req.getCity() != null) u.city = req.getCity();
            if (req.getBackgroundUrl() != null) u.backgroundUrl = req.getBackgroundUrl();
            if (req.getBirthday() != null) u.birthday = req.getBirthday();
            if (req.getAge() != null) u.age = req.getAge();
            return ok(new SetUserInfoResp());
        });

        on(QueryNoticeConfReq.class, (req, s) -> {
            long userId = l(req.getUserId());
            Map<Integer, Byte> conf = st.noticeConf.get(userId);
            NoticeConfig c = new NoticeConfig();
            c.setUserId(userId);
            c.setPubmv(conf(conf, 1));
            c.setSubmv(conf(conf, 2));
            c.setFocusUser(conf(conf, 3));
            c.setReceiveLike(conf(conf, 4));
            c.setReceiveComment(conf(conf, 5));
            c.setMentionMe(conf(conf, 6));
            c.setFocusFriendPubmv(conf(conf, 7));
            c.setReceiveFocus(conf(conf, 8));
            c.setFocusFriendPubAudio(conf(conf, 9));
            c.setSystem(conf(conf, 10));
            QueryNoticeConfResp resp = ok(new QueryNoticeConfResp());
            resp.setNoticeConfig(c);
            return resp;
        });

        on(NoticeConfReq.class, (req, s) -> {
            long userId = l(req.getUserId());
            Map<Integer, Byte> conf = st.noticeConf.get(userId);
            if (conf == null) {
                conf = new HashMap<Integer, Byte>();
                st.noticeConf.put(userId, conf);
            }
            conf.put(b(req.getConfItem()), req.getStatus() == null ? 0 : req.getStatus());
            return ok(new NoticeConfResp());
        });

        on(OpinionReq.class, (req, s) -> {
            StubState.Opinion o = new StubState.Opinion();
            o.userId = l(req.getUserId());
            o.nickname = req.getNickname();
            o.content = req.getContent();
            o.time = now();
            st.opinions.add(o);
            return ok(new OpinionResp());
        });

        on(GetOpinionReq.class, (req, s) -> {
            List<Opinion> list = new ArrayList<Opinion>();
            for (StubState.Opinion o : StubState.reversed(st.opinions)) {
                if (o.userId == l(req.getUserId())) {
                    Opinion op = new Opinion();
                    op.setUserId(o.userId);
                    op.setNickname(o.nickname);
                    op.setContent(o.content);
                    op.setCreatTime(o.time);
                    op.setReply(o.reply);
                    list.add(op);
                }
            }
            GetOpinionResp resp = ok(new GetOpinionResp());
            resp.setOpinions(list);
            return resp;
        });

        on(CheckUserLiveReq.class, (req, s) -> {
            CheckUserLiveResp resp = ok(new CheckUserLiveResp());
            resp.setOnLive((byte) 0);
            for (Room r : st.rooms.values()) {
                if (r.userId == l(req.getCheckUid())) {
                    resp.setRoomInfo(roomInfo(r));
                    resp.setOnLive(r.playNow);
                    resp.setPushUrl(r.cdnLurl);
                    resp.setMvName(r.mvName);
                }
            }
            return resp;
        });

        on(UserValidateReq.class, (req, s) -> {
            if (!has(req.getPhone())) {
                return result(new UserValidateResp(), 1, "phone is required");
            }
            // type 0 (register) on a known phone is refused, type 1 (retrieve) on an unknown one;
            // the code is "sent" nowhere: it is kept in StubState.smsCodes for VerificaReq.
            User known = st.userByPhone(req.getPhone());
            if (b(req.getType()) == 0 && known != null) {
                return result(new UserValidateResp(), PHONE_REGISTERED, "phone already registered");
            }
            if (b(req.getType()) == 1 && known == null) {
                return result(new UserValidateResp(), USER_NOT_EXIST, "user does not exist");
            }
            st.smsCodes.put(req.getPhone(), 1000 + new java.util.Random().nextInt(9000));
            return ok(new UserValidateResp());
        });

        on(VerificaReq.class, (req, s) -> {
            Integer code = st.smsCodes.get(req.getPhone());
            if (code == null || !code.equals(req.getCode())) {
                return result(new VerificaResp(), WRONG_CODE, "wrong verification code");
            }
            st.smsCodes.remove(req.getPhone());
            st.verifiedPhones.add(req.getPhone());
            return ok(new VerificaResp());
        });

        on(QueryVersionReq.class, (req, s) -> {
            QueryVersionResp resp = ok(new QueryVersionResp());
            StubState.Version v = st.version;
            if (v != null) {
                VersionInfo info = new VersionInfo();
                info.setVersionName(v.versionName);
                info.setVersionNo(v.versionNo);
                info.setContent(v.content);
                info.setUrl(v.url);
                info.setSize(v.size);
                info.setIs_use(v.is_use);
                info.setCreateTime(v.createTime);
                resp.setVersionInfo(info);
                resp.setIsUse(v.is_use);
            }
            return resp;
        });
    }

    static Byte conf(Map<Integer, Byte> conf, int item) {
        Byte v = conf == null ? null : conf.get(item);
        return v == null ? (byte) 0 : v;
    }

    // ------------------------------------------------------------------ relations (concern / focus)

    private void relations() {
        on(ConcernReq.class, (req, s) -> {
            long me = l(req.getUserId());
            long other = l(req.getUids());
            if (user(other) == null) {
                return result(new ConcernResp(), 1, "user does not exist");
            }
            // type 1 follow, 0 unfollow / remove from blacklist, 2 blacklist
            int type = req.getType();
            st.setRelation(me, other, type == 1 ? 1 : type == 2 ? 2 : 0);
            if (type == 2) {
                st.setRelation(other, me, 0);
            }
            ConcernResp resp = ok(new ConcernResp());
            resp.setUids(other);
            resp.setType(type);
            if (type == 1) {
                JsonObject vo = new JsonObject();
                vo.addProperty("userId", me);
                vo.addProperty("userIcon", icon(me));
                vo.addProperty("nickname", name(me));
                vo.addProperty("date", now());
                vo.addProperty("contentType", 41);
                push(other, 4, vo.toString());
            }
            return resp;
        });

        on(RelationReq.class, (req, s) -> {
            long me = l(req.getUserId());
            long other = l(req.getByUserId());
            RelationResp resp = ok(new RelationResp());
            resp.setUserId(me);
            resp.setByUserId(other);
            resp.setState(st.relation(me, other));
            resp.setConcern(st.relation(other, me));
            return resp;
        });

        on(FocusUsersReq.class, (req, s) -> {
            long me = l(req.getUserId());
            long owner = req.getByUserId() == null || req.getByUserId() == 0 ? me : req.getByUserId();
            List<Long> ids;
            if (req.getType() == 1) {
                ids = st.fans(owner);
            } else if (req.getType() == 3) {
                ids = st.related(me, 2);
            } else {
                ids = st.related(owner, 1);
            }
            Collections.reverse(ids);
            List<UserConcernInfo> list = new ArrayList<UserConcernInfo>();
            for (Long id : StubState.page(ids, Math.max(req.getPage(), 1) - 1, req.getPageSize())) {
                UserConcernInfo info = new UserConcernInfo();
                info.setUids(id);
                info.setNickname(name(id));
                info.setIconUrl(icon(id));
                info.setType(authentic(id));
                info.setConcern(st.relation(me, id));
                info.setFreeid(0);
                list.add(info);
            }
            FocusUsersResp resp = ok(new FocusUsersResp());
            resp.setUserinfo(list);
            return resp;
        });
    }

    // ------------------------------------------------------------------ music: song lists, classify, play lists, ranking, search

    private List<Mv> sorted(List<Mv> list, boolean byPlays) {
        List<Mv> out = new ArrayList<Mv>(list);
        Collections.sort(out, byPlays
                ? (Comparator<Mv>) (a, c) -> c.playCount - a.playCount
                : (Comparator<Mv>) (a, c) -> Long.compare(c.createTime, a.createTime));
        return out;
    }

    private List<Mv> ofType(int fileType) {
        List<Mv> out = new ArrayList<Mv>();
        for (Mv m : st.mvs.values()) {
            if (fileType == 0 || m.fileType == fileType) {
                out.add(m);
            }
        }
        return out;
    }

    private List<Mv> before(List<Mv> list, Long lastTime) {
        if (lastTime == null || lastTime <= 0) {
            return list;
        }
        List<Mv> out = new ArrayList<Mv>();
        for (Mv m : list) {
            if (m.createTime < lastTime) {
                out.add(m);
            }
        }
        return out;
    }

    private void music() {
        on(GetSongListReq.class, (req, s) -> {
            List<SongList> lists = new ArrayList<SongList>();
            for (SongList l : st.songLists.values()) {
                if (!has(req.getKeyword()) || contains(l.listName, req.getKeyword()) || contains(l.description, req.getKeyword())) {
                    lists.add(l);
                }
            }
            List<SongListInfo> out = new ArrayList<SongListInfo>();
            for (SongList l : StubState.page(lists, i(req.getPage()), i(req.getPageSize()))) {
                out.add(songList(l, viewer(s), 0, 0));
            }
            GetSongListResp resp = ok(new GetSongListResp());
            resp.setSongList(out);
            return resp;
        });

        on(GetSongListDetailReq.class, (req, s) -> {
            SongList l = st.songLists.get(l(req.getId()));
            GetSongListDetailResp resp;
            if (l == null && b(req.getType()) == 2) {
                // type 2 without a list: the hot songs
                l = new SongList();
                l.id = 0;
                l.listName = "Hot";
                for (Mv m : sorted(ofType(2), true)) {
                    l.songs.add(m.mvId);
                }
            }
            if (l == null) {
                return result(new GetSongListDetailResp(), 1, "song list does not exist");
            }
            resp = ok(new GetSongListDetailResp());
            resp.setInfo(songList(l, l(req.getUserId()), i(req.getPage()), req.getPageSize() == null ? 100 : req.getPageSize()));
            // the app unboxes the type: 2 = hot songs, 1 = one song list
            resp.setType(req.getType() == null ? Byte.valueOf((byte) 1) : req.getType());
            return resp;
        });

        on(UpSongListLikeReq.class, (req, s) -> {
            SongList l = st.songLists.get(l(req.getId()));
            if (l == null) {
                return result(new UpSongListLikeResp(), 1, "song list does not exist");
            }
            long me = l(req.getUserId());
            Set<Long> likers = StubState.set(st.songListLikes, l.id);
            if (b(req.getIsLike()) == 1) {
                if (likers.add(me)) {
                    like(me, 0, l.id, 3, l.listName);
                }
            } else {
                likers.remove(me);
                unlike(me, l.id, 3);
            }
            UpSongListLikeResp resp = ok(new UpSongListLikeResp());
            resp.setIsLike(req.getIsLike());
            return resp;
        });

        on(GetSongListLikeReq.class, (req, s) -> {
            long me = l(req.getUserId());
            List<SongList> liked = new ArrayList<SongList>();
            for (SongList l : st.songLists.values()) {
                if (StubState.set(st.songListLikes, l.id).contains(me)) {
                    liked.add(l);
                }
            }
            List<SongListInfo> out = new ArrayList<SongListInfo>();
            for (SongList l : StubState.page(liked, i(req.getPage()), i(req.getPageSize()))) {
                out.add(songList(l, me, 0, 0));
            }
            GetSongListLikeResp resp = ok(new GetSongListLikeResp());
            resp.setSongList(out);
            return resp;
        });

        on(QueryClassifyReq.class, (req, s) -> {
            List<TypeInfo> authors = new ArrayList<TypeInfo>();
            List<TypeInfo> styles = new ArrayList<TypeInfo>();
            for (StubState.Classify c : st.classify) {
                TypeInfo t = new TypeInfo();
                t.setId(c.id);
                t.setType(c.type);
                t.setTypeName(c.typeName);
                (c.type == 1 ? authors : styles).add(t);
            }
            QueryClassifyResp resp = ok(new QueryClassifyResp());
            resp.setAuthorType(authors);
            resp.setStyleType(styles);
            return resp;
        });

        on(GetClassifyMediaReq.class, (req, s) -> {
            StubState.Classify found = null;
            for (StubState.Classify c : st.classify) {
                if (c.id == i(req.getId())) {
                    found = c;
                }
            }
            List<Mv> songs = new ArrayList<Mv>();
            for (Mv m : sorted(ofType(2), true)) {
                boolean match = found == null
                        || (found.type == 2 && found.typeName.equalsIgnoreCase(m.mvStyle))
                        || (found.type == 1 && user(m.userId) != null && user(m.userId).authorType == found.id);
                if (match) {
                    songs.add(m);
                }
            }
            ClassifyListInfo info = new ClassifyListInfo();
            info.setType(req.getType());
            info.setClassifyName(found == null ? "" : found.typeName);
            info.setUrl("");
            info.setData(medias(StubState.page(songs, i(req.getPage()), i(req.getPageSize())), l(req.getUserId())));
            GetClassifyMediaResp resp = ok(new GetClassifyMediaResp());
            resp.setInfo(info);
            return resp;
        });

        on(GetPlayListReq.class, (req, s) -> {
            int fileType = b(req.getFileType());
            List<Mv> list = new ArrayList<Mv>();
            for (Mv m : ofType(fileType)) {
                if (has(req.getKeyword()) && !contains(m.mvName, req.getKeyword())) continue;
                if (has(req.getMvStyle()) && !req.getMvStyle().equalsIgnoreCase(m.mvStyle)) continue;
                // the target user narrows only a user's works (type 3) or likes (type 4); the music
                // player sends the viewer as target for every list type
                long target = l(req.getTargetUserId());
                if (i(req.getType()) == 3 && target > 0 && m.userId != target) continue;
                if (i(req.getType()) == 4 && target > 0 && !StubState.set(st.mvLikes, m.mvId).contains(target)) continue;
                list.add(m);
            }
            boolean byPlays = b(req.getSortType()) == 1;
            list = byPlays ? sorted(list, true) : before(sorted(list, false), req.getLastTime());
            int page = Math.max(i(req.getPage()) - 1, 0);
            GetPlayListResp resp = ok(new GetPlayListResp());
            boolean cursor = !byPlays && l(req.getLastTime()) > 0;
            resp.setMedias(medias(StubState.page(list, cursor ? 0 : page, i(req.getPageSize())), l(req.getUserId())));
            return resp;
        });

        on(QueryRankingDataReq.class, (req, s) -> {
            int type = b(req.getType());
            int page = Math.max(i(req.getPage()) - 1, 0);
            int size = i(req.getLenght());
            long viewer = viewer(s);
            if (type == 2 || type == 4) {
                List<User> musicians = musicians();
                List<RankingMusicianData> data = new ArrayList<RankingMusicianData>();
                for (User u : StubState.page(musicians, page, size)) {
                    RankingMusicianData d = new RankingMusicianData();
                    d.setUserid(u.userId);
                    d.setNickname(u.nickname);
                    d.setIsattestation(u.type);
                    d.setFanscount(st.fans(u.userId).size());
                    d.setResourceurl(u.iconUrl);
                    d.setIsrecommend((byte) 1);
                    d.setDescription(u.signature);
                    d.setIsconcern((byte) st.relation(viewer, u.userId));
                    d.setTag(u.authenticRole);
                    data.add(d);
                }
                QueryRankingMusicianDataResp resp = ok(new QueryRankingMusicianDataResp());
                resp.setType(req.getType());
                resp.setMark(req.getMark());
                resp.setMaxpage((short) pages(musicians.size(), size));
                resp.setData(data);
                return resp;
            }
            List<Mv> list = sorted(ofType(type == 3 ? 2 : 1), b(req.getMark()) != 4);
            List<RankingMVData> data = new ArrayList<RankingMVData>();
            for (Mv m : StubState.page(list, page, size)) {
                RankingMVData d = new RankingMVData();
                d.setUserid(m.userId);
                d.setNickname(name(m.userId));
                d.setIsattestation((byte) authentic(m.userId));
                d.setMvid(m.mvId);
                d.setMvname(m.mvName);
                d.setMvstyle(m.mvStyle);
                d.setPlaycount(m.playCount);
                d.setResourceurl(m.mvPicUrl);
                d.setIsrecommend((byte) 1);
                d.setMvUrl(m.mvUrl);
                d.setCreateTime(m.createTime);
                d.setIsLike((byte) (StubState.set(st.mvLikes, m.mvId).contains(viewer) ? 1 : 0));
                d.setTag(m.mvStyle);
                d.setHeadurl(icon(m.userId));
                d.setType(m.fileType);
                data.add(d);
            }
            QueryRankingMVDataResp resp = ok(new QueryRankingMVDataResp());
            resp.setType(req.getType());
            resp.setMark(req.getMark());
            resp.setMaxpage((short) pages(list.size(), size));
            resp.setData(data);
            return resp;
        });

        on(MvSearchReq.class, (req, s) -> {
            List<Mv> list = new ArrayList<Mv>();
            for (Mv m : sorted(ofType(b(req.getFileType())), false)) {
                if (!has(req.getKeyword()) || contains(m.mvName, req.getKeyword()) || contains(name(m.userId), req.getKeyword())) {
                    list.add(m);
                }
            }
            MvSearchResp resp = ok(new MvSearchResp());
            resp.setFileType(req.getFileType());
            resp.setMvSearchInfoList(medias(StubState.page(before(list, req.getLastTime()), 0, i(req.getPageSize())), l(req.getUserId())));
            return resp;
        });

        on(MusicianSearchReq.class, (req, s) -> {
            List<MusicianSearchInfo> out = new ArrayList<MusicianSearchInfo>();
            long me = l(req.getUserId());
            for (User u : musicians()) {
                if (has(req.getKeyword()) && !contains(u.nickname, req.getKeyword())) continue;
                if (req.getLastFansCount() != null && req.getLastFansCount() > 0 && st.fans(u.userId).size() >= req.getLastFansCount()) continue;
                MusicianSearchInfo info = new MusicianSearchInfo();
                info.setUserId(u.userId);
                info.setHeadIcon(u.iconUrl);
                info.setUserName(u.nickname);
                info.setDescription(u.signature);
                info.setFansCount(st.fans(u.userId).size());
                info.setIsFollow((byte) st.relation(me, u.userId));
                info.setCreateTime(0L);
                info.setIsAuthen(u.type);
                info.setMatchRate(100);
                out.add(info);
            }
            MusicianSearchResp resp = ok(new MusicianSearchResp());
            resp.setMvSearchInfo(StubState.page(out, 0, i(req.getPageSize())));
            return resp;
        });
    }

    private List<User> musicians() {
        List<User> out = new ArrayList<User>();
        for (User u : st.users.values()) {
            if (!u.visitor && !st.mvsOf(u.userId, 0).isEmpty()) {
                out.add(u);
            }
        }
        Collections.sort(out, (a, c) -> st.fans(c.userId).size() - st.fans(a.userId).size());
        return out;
    }

    static int pages(int count, int size) {
        int per = size <= 0 ? 20 : size;
        return Math.max(1, (count + per - 1) / per);
    }

    static long viewer(IoSession s) {
        Object id = s.getAttribute(USER_ID);
        return id == null ? 0L : (Long) id;
    }

    // ------------------------------------------------------------------ MV / songs

    private void mv() {
        on(QueryMvInfoReq.class, (req, s) -> {
            Mv m = st.mvs.get(l(req.getMvId()));
            if (m == null) {
                return result(new QueryMvInfoResp(), 1, "MV does not exist");
            }
            long me = l(req.getUserId());
            QueryMVInfo info = new QueryMVInfo();
            info.setMvId(m.mvId);
            info.setMvName(m.mvName);
            info.setMvUrl(m.mvUrl);
            info.setMvPicUrl(m.mvPicUrl);
            info.setUserId(m.userId);
            info.setUserType((byte) authentic(m.userId));
            User owner = user(m.userId);
            info.setUserRole(owner == null ? "" : owner.authenticRole);
            info.setUserName(name(m.userId));
            info.setHeadIcon(icon(m.userId));
            info.setIsFollow((byte) st.relation(me, m.userId));
            info.setIsLike((byte) (StubState.set(st.mvLikes, m.mvId).contains(me) ? 1 : 0));
            info.setDescription(m.description);
            info.setRelayCount(m.relayCount);
            info.setReplyCount(st.commentsOn(st.mvComments, m.mvId).size());
            info.setPraiseCount(StubState.set(st.mvLikes, m.mvId).size());
            info.setPlayCount(m.playCount);
            info.setMvStyle(m.mvStyle);
            info.setCreatetime(m.createTime / 1000); // MVActivity reads seconds
            info.setCreateType("1");
            QueryMvInfoResp resp = ok(new QueryMvInfoResp());
            resp.setMvInfo(info);
            return resp;
        });

        on(SetMvCommentReq.class, (req, s) -> {
            Mv m = st.mvs.get(l(req.getMvId()));
            if (m == null) {
                return result(new AddMvCommentResp(), 1, "MV does not exist");
            }
            if (!has(req.getContent())) {
                return result(new AddMvCommentResp(), 1, "empty comment");
            }
            Comment c = comment(st.mvComments, m.mvId, l(req.getUserId()), l(req.getToUserId()), req.getContent());
            c.playSec = req.getPlaySec();
            AddMvCommentResp resp = ok(new AddMvCommentResp());
            resp.setMvComment(mvComment(c, c.userId));
            return resp;
        });

        on(DelMvCommentReq.class, (req, s) -> {
            long id = l(req.getCommentId());
            for (int k = 0; k < st.mvComments.size(); k++) {
                if (st.mvComments.get(k).id == id) {
                    st.mvComments.remove(k);
                    return ok(new DelMvCommentResp());
                }
            }
            return result(new DelMvCommentResp(), 1, "comment does not exist");
        });

        on(GetMvCommentReq.class, (req, s) -> {
            List<Comment> list = StubState.reversed(st.commentsOn(st.mvComments, l(req.getMvId())));
            boolean hot = b(req.getSortType()) == 1;
            if (hot) {
                Collections.sort(list, (a, c) -> c.likes.size() - a.likes.size());
            }
            long after = l(req.getCommentId());
            if (after > 0) {
                int k = 0;
                while (k < list.size() && list.get(k).id != after) {
                    k++;
                }
                list = k < list.size() ? list.subList(k + 1, list.size()) : new ArrayList<Comment>();
            } else if (!hot && l(req.getLastTime()) > 0) {
                List<Comment> older = new ArrayList<Comment>();
                for (Comment c : list) {
                    if (c.createTime / 1000 < req.getLastTime()) {
                        older.add(c);
                    }
                }
                list = older;
            }
            List<MvComment> out = new ArrayList<MvComment>();
            for (Comment c : StubState.page(list, 0, i(req.getPageSize()))) {
                MvComment mc = mvComment(c, l(req.getUserId()));
                mc.setSortType(req.getSortType());
                out.add(mc);
            }
            GetMvCommentResp resp = ok(new GetMvCommentResp());
            resp.setMvComments(out);
            resp.setSortType(req.getSortType());
            return resp;
        });

        on(PraiseMVReq.class, (req, s) -> {
            Mv m = st.mvs.get(l(req.getMvId()));
            if (m == null) {
                return result(new PraiseMVResp(), 1, "MV does not exist");
            }
            long me = l(req.getUserId());
            Set<Long> likers = StubState.set(st.mvLikes, m.mvId);
            if (b(req.getIsLike()) == 1) {
                if (likers.add(me)) {
                    like(me, m.userId, m.mvId, m.fileType == 2 ? 1 : 0, m.mvName);
                }
            } else {
                likers.remove(me);
                unlike(me, m.mvId, m.fileType == 2 ? 1 : 0);
            }
            PraiseMVResp resp = ok(new PraiseMVResp());
            resp.setIsLike((byte) b(req.getIsLike()));
            return resp;
        });

        on(PraiseMVCommentReq.class, (req, s) -> {
            for (Comment c : st.mvComments) {
                if (c.id == l(req.getCommentId())) {
                    if (b(req.getIsLike()) == 1) {
                        c.likes.add(l(req.getUserId()));
                    } else {
                        c.likes.remove(l(req.getUserId()));
                    }
                    return ok(new PraiseMVCommentResp());
                }
            }
            return result(new PraiseMVCommentResp(), 1, "comment does not exist");
        });

        on(MvPlayReq.class, (req, s) -> {
            Mv m = st.mvs.get(l(req.getMvId()));
            if (m == null) {
                return result(new MvPlayResp(), 1, "MV does not exist");
            }
            m.playCount++;
            long me = l(req.getUserId());
            if (me > 0) {
                List<Long> history = st.playHistory.get(me);
                if (history == null) {
                    history = new ArrayList<Long>();
                    st.playHistory.put(me, history);
                }
                history.remove(m.mvId);
                history.add(0, m.mvId);
            }
            return ok(new MvPlayResp());
        });

        on(PlayHistoryReq.class, (req, s) -> {
            long me = l(req.getUserId());
            List<Long> history = st.playHistory.get(me);
            List<Mv> list = new ArrayList<Mv>();
            if (history != null) {
                for (Long id : history) {
                    Mv m = st.mvs.get(id);
                    if (m != null && (req.getFileType() == 0 || m.fileType == req.getFileType())) {
                        list.add(m);
                    }
                }
            }
            PlayHistoryResp resp = ok(new PlayHistoryResp());
            resp.setFileType(req.getFileType());
            resp.setPlayHistoryList(medias(StubState.page(list, 0, i(req.getPageSize())), me));
            return resp;
        });

        on(GetRelatedMvReq.class, (req, s) -> {
            Mv m = st.mvs.get(l(req.getMvid()));
            List<Mv> list = new ArrayList<Mv>();
            for (Mv x : sorted(ofType(m == null ? 1 : m.fileType), true)) {
                if (m == null || x.mvId != m.mvId) {
                    list.add(x);
                }
            }
            GetRelatedMvResp resp = ok(new GetRelatedMvResp());
            resp.setFileType(m == null ? (byte) 1 : m.fileType);
            resp.setRelatedMvList(medias(StubState.page(list, 0, 10), l(req.getUserid())));
            return resp;
        });

        on(MvReleaseListReq.class, (req, s) -> {
            List<Mv> list = before(sorted(st.mvsOf(l(req.getUserId()), b(req.getFileType())), false), req.getLastTime());
            MvReleaseListResp resp = ok(new MvReleaseListResp());
            resp.setFileType(req.getFileType());
            resp.setMvReleaseList(medias(StubState.page(list, 0, i(req.getPageSize())), l(req.getCurUserId())));
            return resp;
        });

        on(GetMvLikeReq.class, (req, s) -> {
            long owner = l(req.getUserId());
            List<Mv> list = new ArrayList<Mv>();
            for (Mv m : sorted(ofType(b(req.getFileType())), false)) {
                if (StubState.set(st.mvLikes, m.mvId).contains(owner)) {
                    list.add(m);
                }
            }
            GetMvLikeResp resp = ok(new GetMvLikeResp());
            resp.setFileType(req.getFileType());
            long viewer = l(req.getCurUserId()) > 0 ? req.getCurUserId() : owner;
            resp.setMvLikeList(medias(StubState.page(before(list, req.getLastTime()), 0, i(req.getPageSize())), viewer));
            return resp;
        });

        on(MvTransmitReq.class, (req, s) -> {
            Mv m = st.mvs.get(l(req.getMvId()));
            if (m == null) {
                return result(new MvTransmitResp(), 1, "MV does not exist");
            }
            m.relayCount++;
            return ok(new MvTransmitResp());
        });

        on(GetDanmakuReq.class, (req, s) -> {
            List<MvDanmaku> out = new ArrayList<MvDanmaku>();
            long me = l(req.getUserId());
            for (Comment c : st.commentsOn(st.mvComments, l(req.getResourceId()))) {
                int sec = c.playSec == null ? 0 : (int) (long) c.playSec;
                int from = i(req.getBegSec());
                int size = i(req.getSecSize());
                if (size > 0 && (sec < from || sec >= from + size)) {
                    continue;
                }
                MvDanmaku d = new MvDanmaku();
                d.setCommentId(c.id);
                d.setUserName(name(c.userId));
                d.setHeadIcon(icon(c.userId));
                d.setToUserName(name(c.toUserId));
                d.setContent(c.content);
                d.setLikeNum(c.likes.size());
                d.setIsLike((byte) (c.likes.contains(me) ? 1 : 0));
                d.setPlaySec(sec);
                out.add(d);
            }
            GetDanmakuResp resp = ok(new GetDanmakuResp());
            resp.setMvDanmakus(out);
            return resp;
        });

        on(GetUserMVReq.class, (req, s) -> {
            List<RoomMvInfo> out = new ArrayList<RoomMvInfo>();
            List<Mv> list = sorted(st.mvsOf(l(req.getUserId()), 1), false);
            for (Mv m : StubState.page(list, (int) l(req.getPage()), (int) l(req.getPageSize()))) {
                out.add(roomMv(m));
            }
            GetUserMVResp resp = ok(new GetUserMVResp());
            resp.setMvList(out);
            return resp;
        });
    }

    RoomMvInfo roomMv(Mv m) {
        RoomMvInfo info = new RoomMvInfo();
        info.setMvId(m.mvId);
        info.setMvName(m.mvName);
        info.setMvTag(m.mvStyle);
        info.setMvStyle(m.mvStyle);
        info.setPlayTimes((long) m.playCount);
        info.setPicUrl(m.mvPicUrl);
        info.setMvUrl(m.mvUrl);
        info.setNickname(name(m.userId));
        info.setUserId(m.userId);
        info.setIconUrl(icon(m.userId));
        User u = user(m.userId);
        info.setAuthenticRole(u == null ? "" : u.authenticRole);
        info.setLiveTime(m.createTime);
        return info;
    }

    // ------------------------------------------------------------------ rooms, chat, gifts

    private Set<IoSession> roomSessions(long roomId) {
        Set<IoSession> set = roomSessions.get(roomId);
        if (set == null) {
            set = new LinkedHashSet<IoSession>();
            roomSessions.put(roomId, set);
        }
        return set;
    }

    /** tells the room's other connections that userId came in (16) or left (17); ext1 = the user's UserInfo */
    private void memberNotice(long roomId, long userId, int msgType, IoSession except) throws Exception {
        broadcast(roomId, roomNotice(roomId, userId, UUID.randomUUID().toString(), msgType, ""), except);
    }

    /** a RoomTextNotify from userId, with the user's UserInfo as ext1 */
    private RoomTextNotify roomNotice(long roomId, long userId, String msgId, int msgType, String text) throws Exception {
        RoomTextNotify notify = new RoomTextNotify();
        notify.setRoomId(roomId);
        notify.setFenberixId(userId);
        notify.setMsgId(msgId);
        notify.setMsgType(msgType);
        notify.setText(text);
        notify.setExt1(userExt(userId));
        return notify;
    }

    /** sends notify to each connection in the room but except (null: to all) */
    private void broadcast(long roomId, TlvSignal notify, IoSession except) throws Exception {
        for (IoSession s : new ArrayList<IoSession>(roomSessions(roomId))) {
            if (s != except && s.isConnected()) {
                send(s, notify, SERVER_MSG_ID);
            }
        }
    }

    /**
     * The instance id of the room, handed out on its first login: the app puts it into the header
     * moduleId of the room's heartbeats and chat (RoomLogic), and the codec routes those back here.
     */
    private int roomInstance(long roomId) {
        for (Map.Entry<Integer, Long> e : st.roomInstances.entrySet()) {
            if (e.getValue() == roomId) {
                return e.getKey();
            }
        }
        int id = FIRST_ROOM_INSTANCE + st.roomInstances.size();
        st.roomInstances.put(id, roomId);
        return id;
    }

    private void rooms() {
        on(GetRoomListReq.class, (req, s) -> {
            List<RoomInfo> list = new ArrayList<RoomInfo>();
            List<RoomInfo> top = new ArrayList<RoomInfo>();
            for (Room r : st.rooms.values()) {
                if (r.hidden) continue;
                // the first live room leads the top list and is left out of the plain one
                if (r.playNow == 1 && top.isEmpty()) {
                    top.add(roomInfo(r));
                } else {
                    list.add(roomInfo(r));
                }
            }
            GetRoomListResp resp = ok(new GetRoomListResp());
            resp.setRoomList(list);
            resp.setTopList(top);
            return resp;
        });

        on(GetRoomInfoReq.class, (req, s) -> {
            Room r = st.rooms.get(l(req.getRoomId()));
            if (r == null) {
                return result(new GetRoomInfoResp(), ROOM_GONE, "room does not exist");
            }
            GetRoomInfoResp resp = ok(new GetRoomInfoResp());
            resp.setRoomInfo(roomInfo(r));
            if (r.type == 2 && StubState.set(st.roomTickets, r.roomId).contains(l(req.getUserId()))) {
                resp.getRoomInfo().setPayStatus((byte) 2);
            }
            return resp;
        });

        on(SearchRoomReq.class, (req, s) -> {
            List<RoomInfo> list = new ArrayList<RoomInfo>();
            for (Room r : st.rooms.values()) {
                if (!r.hidden && (!has(req.getKeyword()) || contains(r.liveName, req.getKeyword()) || contains(name(r.userId), req.getKeyword()))) {
                    list.add(roomInfo(r));
                }
            }
            SearchRoomResp resp = ok(new SearchRoomResp());
            resp.setInfo(StubState.page(list, i(req.getPage()), i(req.getPageSize())));
            return resp;
        });

        on(GetRoomMVReq.class, (req, s) -> {
            List<RoomMvInfo> out = new ArrayList<RoomMvInfo>();
            for (Mv m : StubState.page(sorted(ofType(1), false), (int) l(req.getPage()), (int) l(req.getPageSize()))) {
                out.add(roomMv(m));
            }
            GetRoomMVResp resp = ok(new GetRoomMVResp());
            resp.setMvList(out);
            return resp;
        });

        on(LoginRoomReq.class, (req, s) -> {
            Room r = st.rooms.get(l(req.getRoomId()));
            if (r == null) {
                return result(new LoginRoomResp(), ROOM_GONE, "room does not exist");
            }
            long me = l(req.getFenberixId());
            StubState.set(st.roomMembers, r.roomId).add(me);
            roomSessions(r.roomId).add(s);
            s.setAttribute(ROOM_MEMBER + r.roomId, me);
            if (me != r.userId) {
                StubState.set(st.roomVisitors, r.roomId).add(me);
            }
            memberNotice(r.roomId, me, 16, s);
            if (s.getAttribute(USER_ID) == null && me > 0) {
                s.setAttribute(USER_ID, me);
            }
            LoginRoomResp resp = ok(new LoginRoomResp());
            resp.setRoomId(r.roomId);
            resp.setHeartbeat(30);
            resp.setCurrentTime(now() / 1000);
            resp.setMaxcount(1000L);
            resp.setRoomType(r.type);
            resp.setRoomCount((long) StubState.set(st.roomMembers, r.roomId).size());
            resp.setGag((byte) 0);
            resp.setGagtime(0L);
            resp.setInstanceId(roomInstance(r.roomId));
            List<RoomHistoryMsg> history = new ArrayList<RoomHistoryMsg>();
            List<Comment> chat = st.roomChat.get(r.roomId);
            if (chat != null) {
                for (Comment c : chat.subList(Math.max(0, chat.size() - 20), chat.size())) {
                    RoomHistoryMsg h = new RoomHistoryMsg();
                    h.setUserId(c.userId);
                    h.setNickname(name(c.userId));
                    h.setIconUrl(icon(c.userId));
                    h.setType((byte) 1);
                    h.setMsg(c.content);
                    h.setMsgTime(c.createTime / 1000);
                    history.add(h);
                }
            }
            resp.setHistoryMsg(history);
            return resp;
        });

        on(LogoutRoomReq.class, (req, s) -> {
            long roomId = l(req.getRoomId());
            long me = l(req.getFenberixId()) > 0 ? req.getFenberixId() : viewer(s);
            StubState.set(st.roomMembers, roomId).remove(me);
            roomSessions(roomId).remove(s);
            memberNotice(roomId, me, 17, s);
            LogoutRoomResp resp = ok(new LogoutRoomResp());
            resp.setRoomId(roomId);
            resp.setFenberixId(me);
            return resp;
        });

        on(RoomHeartbeatReq.class, (req, s) -> {
            Long roomId = st.roomInstances.get(req.getHeader().getModuleId());
            if (roomId == null) {
                return result(new RoomHeartbeatResp(), 1, "not addressed to a room instance");
            }
            Integer beats = st.roomHeartbeats.get(roomId);
            st.roomHeartbeats.put(roomId, beats == null ? 1 : beats + 1);
            RoomHeartbeatResp resp = ok(new RoomHeartbeatResp());
            resp.setSeqNo(req.getSeqNo());
            return resp;
        });

        on(SendRoomMsgReq.class, (req, s) -> {
            Long roomId = st.roomInstances.get(req.getHeader().getModuleId());
            if (roomId == null || st.rooms.get(roomId) == null) {
                return result(new SendRoomMsgResp(), 1, "not addressed to a room instance");
            }
            Comment c = new Comment();
            c.targetId = roomId;
            c.userId = l(req.getFenberixId());
            c.content = req.getText();
            c.createTime = now();
            List<Comment> chat = st.roomChat.get(roomId);
            if (chat == null) {
                chat = new ArrayList<Comment>();
                st.roomChat.put(roomId, chat);
            }
            chat.add(c);
            RoomTextNotify notify = new RoomTextNotify();
            notify.setRoomId(roomId);
            notify.setFenberixId(c.userId);
            notify.setMsgId(req.getMsgId());
            notify.setMsgType(req.getMsgType());
            notify.setText(req.getText());
            notify.setMediaData(req.getMediaData());
            notify.setExt1(req.getExt1() != null ? req.getExt1() : userExt(c.userId));
            notify.setExt2(req.getExt2());
            broadcast(roomId, notify, null);
            SendRoomMsgResp resp = ok(new SendRoomMsgResp());
            resp.setMsgId(req.getMsgId());
            return resp;
        });

        on(GetMembersReq.class, (req, s) -> {
            long roomId = l(req.getRoomId());
            List<MemberInfo> out = new ArrayList<MemberInfo>();
            for (Long id : StubState.page(new ArrayList<Long>(StubState.set(st.roomMembers, roomId)), req.getPage(), req.getPageSize())) {
                MemberInfo m = new MemberInfo();
                m.setRoomId(roomId);
                m.setUserId(id);
                m.setNickname(name(id));
                m.setIconUrl(icon(id));
                User u = user(id);
                m.setType((byte) (u == null || u.visitor ? 0 : 1));
                out.add(m);
            }
            GetMembersResp resp = ok(new GetMembersResp());
            resp.setMemberList(out);
            return resp;
        });

        on(GetRoomUserNumberReq.class, (req, s) -> {
            GetRoomUserNumberResp resp = ok(new GetRoomUserNumberResp());
            resp.setRoomId(req.getRoomId());
            resp.setRoomCount((long) StubState.set(st.roomMembers, l(req.getRoomId())).size());
            return resp;
        });

        on(GetVisitorNumReq.class, (req, s) -> {
            int visitorsIn = 0;
            for (Long id : StubState.set(st.roomMembers, l(req.getRoomId()))) {
                User u = user(id);
                if (u == null || u.visitor) {
                    visitorsIn++;
                }
            }
            GetVisitorNumResp resp = ok(new GetVisitorNumResp());
            resp.setVisitorNum((long) visitorsIn);
            return resp;
        });

        on(RoomOpenReq.class, (req, s) -> {
            long me = l(req.getUserId());
            Room r = null;
            for (Room x : st.rooms.values()) {
                if (x.userId == me) {
                    r = x;
                }
            }
            if (r == null) {
                r = new Room();
                r.roomId = st.nextId();
                r.userId = me;
                r.type = 1;
                // a phone broadcast (channel 1: the phone room); its picture is the user's icon
                r.channel = 1;
                r.livePic.add(icon(me) != null ? icon(me) : "");
                r.liveTag = "Live";
                st.rooms.put(r.roomId, r);
            }
            r.liveName = has(req.getLiveName()) ? req.getLiveName() : name(me);
            r.liveTime = now();
            r.cdnLurl = "rtmp://127.0.0.1/live/" + r.roomId;
            RoomOpenResp resp = ok(new RoomOpenResp());
            resp.setRoomId(r.roomId);
            resp.setPushUrl(r.cdnLurl);
            resp.setMvName(r.liveName);
            return resp;
        });

        on(RoomHistoryReq.class, (req, s) -> {
            // type 1 starts the live, anything else stops it
            Room r = st.rooms.get(l(req.getRoomId()));
            if (r == null) {
                return result(new RoomHistoryResp(), ROOM_GONE, "room does not exist");
            }
            boolean start = b(req.getType()) == 1;
            RoomHistoryResp resp = ok(new RoomHistoryResp());
            resp.setType(req.getType());
            if (start) {
                r.playNow = 1;
                r.liveTime = now();
                r.mvName = req.getMvName();
                StubState.set(st.roomVisitors, r.roomId).clear();
                resp.setMvTime(0L);
            } else {
                r.playNow = 0;
                resp.setMvTime((now() - r.liveTime) / 1000);
            }
            resp.setVisitTotal((long) StubState.set(st.roomVisitors, r.roomId).size());
            return resp;
        });

        on(HideRoomReq.class, (req, s) -> {
            Room r = st.rooms.get(l(req.getRoomId()));
            if (r == null) {
                return result(new HideRoomResp(), ROOM_GONE, "room does not exist");
            }
            r.hidden = b(req.getHide()) == 1;
            return ok(new HideRoomResp());
        });

        on(GiftListReq.class, (req, s) -> {
            List<GiftInfo> out = new ArrayList<GiftInfo>();
            int index = 0;
            for (StubState.Gift g : st.gifts) {
                GiftInfo info = new GiftInfo();
                info.setGiftId(g.giftId);
                info.setItemName(g.itemName);
                info.setCurrencyType(g.currencyType);
                info.setPrice(g.price);
                info.setImage_url(g.image_url);
                info.setBig_image_url(g.big_image_url != null ? g.big_image_url : g.image_url);
                info.setDescribe(g.describe);
                info.setSpecialType(g.specialType);
                info.setItemIndex(index++);
                out.add(info);
            }
            GiftListResp resp = ok(new GiftListResp());
            resp.setGiftList(out);
            return resp;
        });

        on(UserGiveGiftReq.class, (req, s) -> {
            User giver = user(l(req.getFenberixId()));
            StubState.Gift gift = null;
            for (StubState.Gift g : st.gifts) {
                if (String.valueOf(g.giftId).equals(req.getGoodsId())) {
                    gift = g;
                }
            }
            if (giver == null) {
                return result(new UserGiveGiftResp(), 2, "giver does not exist");
            }
            if (gift == null) {
                return result(new UserGiveGiftResp(), 2, "gift does not exist");
            }
            int items = Math.max(1, i(req.getGoodsItems())) * Math.max(1, i(req.getGiftTimes()));
            int cost = gift.price * items;
            if (giver.gold < cost) {
                return result(new UserGiveGiftResp(), BALANCE_LOW, "not enough gold");
            }
            giver.gold -= cost;
            long roomId = l(req.getRoomId());
            Map<Long, Integer> givers = st.roomGivers.get(roomId);
            if (givers == null) {
                givers = new HashMap<Long, Integer>();
                st.roomGivers.put(roomId, givers);
            }
            givers.put(giver.userId, (givers.containsKey(giver.userId) ? givers.get(giver.userId) : 0) + cost);
            String transactionId = UUID.randomUUID().toString().replace("-", "");

            ConsumeNotifyInfo info = new ConsumeNotifyInfo();
            info.setFenberixId(giver.userId);
            info.setReceiver(l(req.getReceiverFenberixId()));
            info.setNickname(giver.nickname);
            info.setReceiveName(name(l(req.getReceiverFenberixId())));
            info.setGoodsId(req.getGoodsId());
            info.setGoodsName(gift.itemName);
            info.setGoodsItems(i(req.getGoodsItems()));
            info.setGoodsUrl(gift.image_url);
            info.setIconUrl(giver.iconUrl);
            info.setReceiverIconUrl(icon(l(req.getReceiverFenberixId())));
            info.setGoodsType(req.getGoodsType());
            info.setGiftUrl(req.getGiftUrl());
            info.setGiftTimes(req.getGiftTimes());
            info.setOsType(req.getOsType());
            info.setGiftPicUrl(gift.image_url);
            info.setChatMsg(req.getChatMsg());
            info.setChatPicUrl(req.getChatPicUrl());
            info.setIsAuth(giver.type);
            RoomTextNotify notify = roomNotice(roomId, giver.userId, transactionId, MsgConstant.MSG_PUSH, req.getChatMsg());
            notify.setExt2(TlvCodecUtil.encodeTlvSignal(info, store.getTlvFieldMeta(ConsumeNotifyInfo.class), store));
            broadcast(roomId, notify, null);

            UserGiveGiftResp resp = ok(new UserGiveGiftResp());
            resp.setReceiverFenberixId(req.getReceiverFenberixId());
            resp.setGoodsId(req.getGoodsId());
            resp.setGoodsName(gift.itemName);
            resp.setGoodsVersion(req.getGoodsVersion());
            resp.setGoodsType(req.getGoodsType());
            resp.setGoodsPrice(gift.price);
            resp.setGoodsItems(req.getGoodsItems());
            resp.setRoomId(roomId);
            resp.setTransactionId(transactionId);
            resp.setBalance((int) giver.gold);
            resp.setReceiverNickname(name(l(req.getReceiverFenberixId())));
            resp.setExt(req.getExt());
            resp.setNickname(giver.nickname);
            resp.setChatMsg(req.getChatMsg());
            resp.setChatPicUrl(req.getChatPicUrl());
            resp.setGiftUrl(req.getGiftUrl());
            resp.setGiftTimes(req.getGiftTimes());
            return resp;
        });

        on(GiverRankListReq.class, (req, s) -> {
            long me = l(req.getUserId());
            Map<Long, Integer> givers = st.roomGivers.get(l(req.getRoomId()));
            List<Map.Entry<Long, Integer>> entries = new ArrayList<Map.Entry<Long, Integer>>();
            if (givers != null) {
                entries.addAll(givers.entrySet());
            }
            Collections.sort(entries, (a, c) -> c.getValue() - a.getValue());
            List<GiverInfo> out = new ArrayList<GiverInfo>();
            for (Map.Entry<Long, Integer> e : StubState.page(entries, 0, i(req.getPageSize()))) {
                GiverInfo g = new GiverInfo();
                g.setUserId(e.getKey());
                g.setNickName(name(e.getKey()));
                g.setHeadUrl(icon(e.getKey()));
                g.setIsAuthen((byte) authentic(e.getKey()));
                g.setIsFollow((byte) st.relation(me, e.getKey()));
                g.setFansCount(st.fans(e.getKey()).size());
                g.setTotal(e.getValue());
                out.add(g);
            }
            GiverRankListResp resp = ok(new GiverRankListResp());
            resp.setGiverList(out);
            return resp;
        });

        on(PresellReq.class, (req, s) -> {
            // A ticket for a paid live is paid from the user's gold; not enough gold is refused.
            User u = user(l(req.getUserId()));
            long price = l(req.getPirce());
            if (u == null) {
                return result(new PresellResp(), 2, "user does not exist");
            }
            Room r = st.rooms.get(l(req.getRoomId()));
            if (r == null) {
                return result(new PresellResp(), 12, "room does not exist");
            }
            if (u.gold < price) {
                return result(new PresellResp(), TICKET_BALANCE_LOW, "not enough gold");
            }
            u.gold -= price;
            StubState.set(st.roomTickets, r.roomId).add(u.userId);
            return ok(new PresellResp());
        });
    }

    /** the user's UserInfo body, as the app puts it into room message ext1 */
    byte[] userExt(long userId) throws Exception {
        User u = user(userId);
        if (u == null) {
            return null;
        }
        return TlvCodecUtil.encodeTlvSignal(userInfo(u), store.getTlvFieldMeta(UserInfo.class), store);
    }

    // ------------------------------------------------------------------ feeds (status)

    private List<Feed> timeline(long me) {
        // own feeds and feeds of followed users first; everyone's when that is empty
        Set<Long> who = new HashSet<Long>(st.related(me, 1));
        who.add(me);
        Set<Long> blocked = new HashSet<Long>(st.related(me, 2));
        List<Feed> out = new ArrayList<Feed>();
        for (Feed f : st.feeds) {
            if (who.contains(f.userId)) {
                out.add(f);
            }
        }
        if (out.isEmpty()) {
            out.addAll(st.feeds);
        }
        List<Feed> visible = new ArrayList<Feed>();
        for (Feed f : out) {
            if (!blocked.contains(f.userId)) {
                visible.add(f);
            }
        }
        return visible;
    }

    private void feeds() {
        on(FeedValidateReq.class, (req, s) -> {
            List<Feed> all = timeline(req.getUserId());
            FeedValidateResp resp = ok(new FeedValidateResp());
            resp.setArryFeedInfo(feedInfos(StubState.page(all, i(req.getIndex()), i(req.getPageSize())), req.getUserId()));
            resp.setSize(all.size());
            return resp;
        });

        on(FeedOnselfReq.class, (req, s) -> {
            List<Feed> all = st.feedsOf(req.getUserId());
            FeedOnselfResp resp = ok(new FeedOnselfResp());
            resp.setArryFeedOnselfInfo(feedInfos(StubState.page(all, i(req.getIndex()), i(req.getPageSize())), viewer(s)));
            resp.setSize(all.size());
            return resp;
        });

        on(FeedResouceReq.class, (req, s) -> {
            long me = l(req.getUserId());
            if (user(me) == null) {
                return result(new FeedResouceResp(), 201, "user does not exist");
            }
            Feed f = new Feed();
            f.resouceId = st.nextId();
            f.userId = me;
            f.describe = req.getDescribe();
            f.resouceUrl = req.getResouceUrl();
            f.resouceType = req.getResouceType();
            f.uploadType = req.getUploadType();
            f.transpondId = l(req.getTranspondId()) > 0 ? req.getTranspondId() : null;
            f.attentionUser = req.getAttentionUser();
            f.viewUrl = req.getViewUrl();
            f.mvId = req.getMvId();
            f.mvType = req.getMvType();
            f.createTime = now();
            st.feeds.add(0, f);
            return ok(new FeedResouceResp());
        });

        on(FeedDeleteResouceReq.class, (req, s) -> {
            Feed f = st.feed(req.getResouceId());
            if (f == null || f.userId != req.getUserId()) {
                return result(new FeedDeleteResouceResp(), 201, "feed does not exist");
            }
            st.feeds.remove(f);
            return ok(new FeedDeleteResouceResp());
        });

        on(DynamicDetailsReq.class, (req, s) -> {
            Feed f = st.feed(l(req.getDynamicId()));
            if (f == null) {
                return result(new DynamicDetailsResp(), 201, "feed does not exist");
            }
            f.checkNumber++;
            DynamicDetailsResp resp = ok(new DynamicDetailsResp());
            resp.setFeedInfo(feedInfo(f, l(req.getUserId())));
            resp.setSize(1);
            return resp;
        });

        on(DynamicLiveReq.class, (req, s) -> {
            Feed f = st.feed(l(req.getDynamicId()));
            if (f == null) {
                return result(new DynamicLiveResp(), 201, "feed does not exist");
            }
            long me = l(req.getUserId());
            Set<Long> likers = StubState.set(st.feedLikes, f.resouceId);
            // DynamicLiveReq.isLike: 0 like, 1 cancel; the reply's isLike is the resulting state (1 liked)
            if (req.getIsLike() == 0) {
                if (likers.add(me)) {
                    like(me, f.userId, f.resouceId, 5, f.describe);
                }
            } else {
                likers.remove(me);
                unlike(me, f.resouceId, 5);
            }
            DynamicLiveResp resp = ok(new DynamicLiveResp());
            resp.setDynamicId(f.resouceId);
            resp.setIsLike(likers.contains(me) ? 1 : 0);
            return resp;
        });

        on(DynamicCommentReq.class, (req, s) -> {
            Feed f = st.feed(l(req.getDynamicId()));
            if (f == null || !has(req.getContent())) {
                return result(new DynamicCommentResp(), 201, "feed does not exist or empty comment");
            }
            comment(st.feedComments, f.resouceId, l(req.getUserId()), l(req.getToUserId()), req.getContent());
            DynamicCommentResp resp = ok(new DynamicCommentResp());
            resp.setDynamicId(f.resouceId);
            return resp;
        });

        on(ShowCommentReq.class, (req, s) -> {
            long feedId = l(req.getDynamicId());
            Feed f = st.feed(feedId);
            List<CommentInfo> out = new ArrayList<CommentInfo>();
            List<Comment> all = StubState.reversed(st.commentsOn(st.feedComments, feedId));
            for (Comment c : StubState.page(all, i(req.getCommentId()), req.getPageSize())) {
                CommentInfo info = new CommentInfo();
                info.setDynamiccommentid(c.id);
                info.setDynamicid(feedId);
                info.setUserid(c.userId);
                info.setTouserid(c.toUserId);
                info.setContent(c.content);
                info.setState("0");
                info.setCreatetime(date(c.createTime));
                info.setNickname(name(c.userId));
                info.setIconUrl(icon(c.userId));
                info.setAuthentic(authentic(c.userId));
                info.setToUserName(name(c.toUserId));
                info.setToUserIcon(icon(c.toUserId));
                info.setToAuthentic(authentic(c.toUserId));
                info.setDyUserId(f == null ? 0L : f.userId);
                info.setCommentType(c.toUserId > 0 ? 2 : 1);
                out.add(info);
            }
            ShowCommentResp resp = ok(new ShowCommentResp());
            resp.setComments(out);
            return resp;
        });

        on(ShowPraiseUserReq.class, (req, s) -> {
            long feedId = l(req.getResouceId());
            List<PraiseUserInfo> all = new ArrayList<PraiseUserInfo>();
            if (req.getActionType() == 1) {
                for (Long id : StubState.reversed(new ArrayList<Long>(StubState.set(st.feedLikes, feedId)))) {
                    all.add(praiser(id, ""));
                }
            } else {
                for (Feed f : transponds(feedId)) {
                    PraiseUserInfo p = praiser(f.userId, f.describe);
                    p.setCreateTime(date(f.createTime));
                    all.add(p);
                }
            }
            PraiseUserResp resp = ok(new PraiseUserResp());
            resp.setPraiseList(StubState.page(all, req.getIndex(), req.getPageSize()));
            resp.setSize(all.size());
            resp.setActionType(req.getActionType());
            return resp;
        });

        on(ReportReq.class, (req, s) -> {
            if (st.feed(l(req.getDynamicId())) == null) {
                return result(new ReportResp(), 1, "feed does not exist");
            }
            report("feed", l(req.getReportUserId()), l(req.getDynamicId()), 0, 0);
            return ok(new ReportResp());
        });
    }

    PraiseUserInfo praiser(long id, String descrip) {
        PraiseUserInfo p = new PraiseUserInfo();
        p.setUserId(id);
        p.setName(name(id));
        p.setIcon(icon(id));
        p.setDescrip(descrip);
        p.setCreateTime(date(now()));
        p.setAuthentic(authentic(id));
        return p;
    }

    // ------------------------------------------------------------------ topics (music circle)

    TopicInfo topicInfo(Topic t, long viewer) {
        TopicInfo info = new TopicInfo();
        info.setTopicId(t.topicId);
        info.setTopicImg(t.topicImg);
        info.setTopicContent(t.topicContent);
        info.setTopicType(t.topicType);
        Set<Long> praisers = StubState.set(st.topicPraises, t.topicId);
        info.setPriaseCount(praisers.size());
        info.setCommentCount(st.commentsOn(st.topicComments, t.topicId).size());
        info.setResouceId(t.resouceId);
        info.setResouceUserId(t.resouceUserId);
        info.setPayRsouceUrl(t.payRsouceUrl);
        info.setResouceTile(t.resouceTile);
        info.setUserName(name(t.resouceUserId));
        info.setUserIoc(icon(t.resouceUserId));
        info.setPriaseStuta(praisers.contains(viewer) ? 1 : 0);
        return info;
    }

    TopicCommentInfo topicComment(Comment c) {
        TopicCommentInfo info = new TopicCommentInfo();
        info.setUserId(c.userId);
        info.setUserName(name(c.userId));
        info.setUserIoc(icon(c.userId));
        info.setCommentMsg(c.content);
        info.setCommentTime(c.createTime);
        info.setAuthentic(authentic(c.userId));
        info.setToUserId(c.toUserId);
        info.setToUserName(name(c.toUserId));
        info.setToUserIoc(icon(c.toUserId));
        return info;
    }

    private void topics() {
        on(AllTopicReq.class, (req, s) -> {
            List<Topic> all = StubState.reversed(new ArrayList<Topic>(st.topics.values()));
            List<TopicInfo> out = new ArrayList<TopicInfo>();
            for (Topic t : StubState.page(all, req.getIndex(), req.getPageSize())) {
                out.add(topicInfo(t, req.getUserId()));
            }
            AllTopicResp resp = ok(new AllTopicResp());
            resp.setListTopic(out);
            resp.setSize(all.size());
            return resp;
        });

        on(FindTopicInfoReq.class, (req, s) -> {
            Topic t = st.topics.get(req.getTopicId());
            if (t == null) {
                return result(new FindTopicInfoResp(), 1, "topic does not exist");
            }
            FindTopicInfoResp resp = ok(new FindTopicInfoResp());
            resp.setInfo(topicInfo(t, req.getUserId()));
            return resp;
        });

        on(GetTopicCommentReq.class, (req, s) -> {
            List<Comment> all = StubState.reversed(st.commentsOn(st.topicComments, req.getTopicId()));
            List<TopicCommentInfo> out = new ArrayList<TopicCommentInfo>();
            for (Comment c : StubState.page(all, req.getIndex(), req.getPageSize())) {
                out.add(topicComment(c));
            }
            GetTopicCommentResp resp = ok(new GetTopicCommentResp());
            resp.setListComment(out);
            resp.setSize(all.size());
            resp.setTopicId(req.getTopicId());
            return resp;
        });

        on(TopicCommentReq.class, (req, s) -> {
            if (st.topics.get(req.getTopicId()) == null || !has(req.getCommentMsg())) {
                return result(new TopicCommentResp(), 1, "topic does not exist or empty comment");
            }
            Comment c = comment(st.topicComments, req.getTopicId(), req.getUserId(), req.getToUserId(), req.getCommentMsg());
            TopicCommentResp resp = ok(new TopicCommentResp());
            resp.setCommentInfo(topicComment(c));
            resp.setTopicId(req.getTopicId());
            return resp;
        });

        on(PriaseTopicReq.class, (req, s) -> {
            if (st.topics.get(req.getTopicId()) == null) {
                return result(new PriaseTopicResp(), 1, "topic does not exist");
            }
            Set<Long> praisers = StubState.set(st.topicPraises, req.getTopicId());
            if (req.getStatus() == 1) {
                praisers.add(req.getUserId());
            } else {
                praisers.remove(req.getUserId());
            }
            PriaseTopicResp resp = ok(new PriaseTopicResp());
            resp.setUserId(req.getUserId());
            resp.setTopicId(req.getTopicId());
            resp.setPraiseState(praisers.contains(req.getUserId()) ? 1 : 0);
            return resp;
        });

        on(TopicPriaseUserReq.class, (req, s) -> {
            List<Long> all = StubState.reversed(new ArrayList<Long>(StubState.set(st.topicPraises, req.getTopicId())));
            List<TopicPriaseInfo> out = new ArrayList<TopicPriaseInfo>();
            for (Long id : StubState.page(all, req.getIndex(), req.getPageSize())) {
                TopicPriaseInfo p = new TopicPriaseInfo();
                p.setUserId(id);
                p.setUserName(name(id));
                p.setUserIoc(icon(id));
                p.setPriaseTime(now());
                p.setAuthentic(authentic(id));
                out.add(p);
            }
            TopicPriaseUserResp resp = ok(new TopicPriaseUserResp());
            resp.setListUser(out);
            resp.setSize(all.size());
            resp.setTopicId(req.getTopicId());
            return resp;
        });
    }

    // ------------------------------------------------------------------ leave messages

    LeaveWordInfo leaveWord(Comment c, long viewer) {
        LeaveWordInfo info = new LeaveWordInfo();
        info.setUserId(c.userId);
        info.setUserName(name(c.userId));
        info.setUserIoc(icon(c.userId));
        info.setAuthentic(authentic(c.userId));
        info.setLeaveWord(c.content);
        // the app reads a leave message's time in seconds (CommentAdapter.bindLeaveWord)
        info.setCrateTime(c.createTime / 1000);
        info.setIsPraise(c.likes.contains(viewer) ? 1 : 0);
        info.setPraiseNumber(c.likes.size());
        info.setResouceId((int) c.id);
        return info;
    }

    private void leaveMessages() {
        on(MuAddLeaveWordReq.class, (req, s) -> {
            if (user(req.getMuUserId()) == null || !has(req.getLeaveWord())) {
                return result(new MuAddLeaveWordResp(), 1, "musician does not exist or empty message");
            }
            Comment c = comment(st.leaveWords, req.getMuUserId(), req.getUsreId(), req.getMuUserId(), req.getLeaveWord());
            MuAddLeaveWordResp resp = ok(new MuAddLeaveWordResp());
            resp.setInfo(leaveWord(c, req.getUsreId()));
            return resp;
        });

        on(MuLeaveWordReq.class, (req, s) -> {
            List<Comment> all = StubState.reversed(st.commentsOn(st.leaveWords, req.getMuUserId()));
            List<LeaveWordInfo> out = new ArrayList<LeaveWordInfo>();
            for (Comment c : StubState.page(all, req.getIndex(), req.getPagaSize())) {
                out.add(leaveWord(c, req.getUsreId()));
            }
            MuLeaveWordResp resp = ok(new MuLeaveWordResp());
            resp.setListInfo(out);
            resp.setSize(all.size());
            resp.setMuUserId(req.getMuUserId());
            return resp;
        });

        on(MuPraiseLeaveReq.class, (req, s) -> {
            for (Comment c : st.leaveWords) {
                if (req.getResouceId() != null && c.id == req.getResouceId()) {
                    if (req.getIsPraise() == 1) {
                        c.likes.add(req.getUserId());
                    } else {
                        c.likes.remove(req.getUserId());
                    }
                    MuPraiseLeaveResp resp = ok(new MuPraiseLeaveResp());
                    resp.setIsPraise(req.getIsPraise());
                    return resp;
                }
            }
            return result(new MuPraiseLeaveResp(), 1, "message does not exist");
        });
    }

    // ------------------------------------------------------------------ gold

    private void gold() {
        on(QueryUserCurrencyReq.class, (req, s) -> {
            User u = user(l(req.getFenberixId()));
            List<UserBalance> balances = new ArrayList<UserBalance>();
            int kinds = req.getType() == null || req.getType().isEmpty() ? 1 : req.getType().size();
            for (int k = 0; k < kinds; k++) {
                UserBalance b = new UserBalance();
                b.setBalance(u == null ? 0L : u.gold);
                balances.add(b);
            }
            QueryUserCurrencyResp resp = ok(new QueryUserCurrencyResp());
            resp.setBalances(balances);
            return resp;
        });

        on(GetRechargeListReq.class, (req, s) -> {
            long me = l(req.getUserId());
            List<StubState.Recharge> mine = new ArrayList<StubState.Recharge>();
            for (StubState.Recharge r : st.recharges) {
                if (r.userId == me) {
                    mine.add(r);
                }
            }
            Collections.sort(mine, (a, c) -> Long.compare(c.createTime, a.createTime));
            long last = l(req.getLastTime());
            List<StubState.Recharge> pageList;
            if (last > 100000) {
                pageList = new ArrayList<StubState.Recharge>();
                for (StubState.Recharge r : mine) {
                    if (r.createTime / 1000 < last) {
                        pageList.add(r);
                    }
                }
                pageList = StubState.page(pageList, 0, i(req.getPageSize()));
            } else {
                // the gold page sends a page number here
                pageList = StubState.page(mine, (int) Math.max(last - 1, 0), i(req.getPageSize()));
            }
            List<RechargeDetail> out = new ArrayList<RechargeDetail>();
            for (StubState.Recharge r : pageList) {
                RechargeDetail d = new RechargeDetail();
                d.setUserId(r.userId);
                d.setType(r.type);
                d.setTypeName(r.typeName);
                d.setAmount(r.amount);
                d.setTransactionId(r.transactionId);
                d.setPayStatus(r.payStatus);
                // the app reads a record's time in seconds (GoldRecordViewHolder); the state keeps ms
                d.setCreateTime(r.createTime / 1000);
                out.add(d);
            }
            GetRechargeListResp resp = ok(new GetRechargeListResp());
            resp.setRechargeList(out);
            return resp;
        });
    }

    // ------------------------------------------------------------------ banners, notifications, push receipts

    private void misc() {
        on(QueryAdvertisingReq.class, (req, s) -> {
            List<AdvertisingInfo> out = new ArrayList<AdvertisingInfo>();
            for (StubState.Banner b : st.banners) {
                if (req.getType() == null || b.type == req.getType()) {
                    AdvertisingInfo a = new AdvertisingInfo();
                    a.setType(b.type);
                    a.setAdGenre(b.adGenre);
                    a.setImageUrl(b.imageUrl);
                    a.setGoToType(b.goToType);
                    a.setGoToLink(b.goToLink);
                    a.setStartTime(b.startTime);
                    a.setEndTime(b.endTime);
                    out.add(a);
                }
            }
            QueryAdvertisingResp resp = ok(new QueryAdvertisingResp());
            resp.setInfos(out);
            return resp;
        });

        on(SysMsgReq.class, (req, s) -> {
            List<SysMsgInfo> out = new ArrayList<SysMsgInfo>();
            for (StubState.SysMsg m : StubState.page(StubState.reversed(st.sysMsgs), i(req.getIndex()), i(req.getPageSize()))) {
                SysMsgInfo info = new SysMsgInfo();
                info.setMsgId(m.msgId);
                info.setHeadline(m.headline);
                info.setContent(m.content);
                info.setUrl(m.url);
                // the jump target the app opens for the advice type (SysMsgConverter)
                info.sethUrlOrId(m.url);
                info.setAdvicesType(m.advicesType);
                info.setCreateTime(m.createTime);
                out.add(info);
            }
            SysMsgResp resp = ok(new SysMsgResp());
            resp.setSmsList(out);
            return resp;
        });

        on(MyselfComentReq.class, (req, s) -> {
            // comments others left on my feeds and MVs, and replies to me
            long me = l(req.getUserId());
            List<Comment> mine = new ArrayList<Comment>();
            List<Integer> kinds = new ArrayList<Integer>();
            for (Comment c : st.feedComments) {
                Feed f = st.feed(c.targetId);
                if (c.userId != me && ((f != null && f.userId == me) || c.toUserId == me)) {
                    mine.add(c);
                    kinds.add(2); // MyselfConmentInfo types: 1 MV, 2 feed, 4 music
                }
            }
            for (Comment c : st.mvComments) {
                Mv m = st.mvs.get(c.targetId);
                if (c.userId != me && ((m != null && m.userId == me) || c.toUserId == me)) {
                    mine.add(c);
                    kinds.add(m != null && m.fileType == 2 ? 4 : 1);
                }
            }
            List<MyselfConmentInfo> all = new ArrayList<MyselfConmentInfo>();
            for (int k = 0; k < mine.size(); k++) {
                Comment c = mine.get(k);
                MyselfConmentInfo info = new MyselfConmentInfo();
                info.setUserId(c.userId);
                info.setName(name(c.userId));
                info.setIcon(icon(c.userId));
                info.setConmentContent(c.content);
                // epoch ms as digits, the form the comment row formats (CommentViewHolder)
                info.setCreateTime(String.valueOf(c.createTime));
                info.setConmentType(kinds.get(k));
                info.setMvLine("");
                info.setResouceId(c.targetId);
                info.setAuthentic(authentic(c.userId));
                info.setApplayContent("");
                all.add(info);
            }
            Collections.reverse(all);
            MyselfComentResp resp = ok(new MyselfComentResp());
            resp.setListConment(StubState.page(all, i(req.getIndex()), i(req.getPageSize())));
            return resp;
        });

        on(MyselfLikeReq.class, (req, s) -> {
            long me = l(req.getUserId());
            List<MyselfLikeInfo> all = new ArrayList<MyselfLikeInfo>();
            for (Like like : StubState.reversed(st.likes)) {
                if (like.ownerId == me && like.userId != me) {
                    MyselfLikeInfo info = new MyselfLikeInfo();
                    info.setUserId(like.userId);
                    info.setName(name(like.userId));
                    info.setIcon(icon(like.userId));
                    info.setCreateTime(String.valueOf(like.time));
                    // the app's types (MyselfLikeInfo.Type): 1 MV, 2 feed, 4 music; song lists stay 3
                    info.setConmentType(like.contentType == 0 ? 1 : like.contentType == 1 ? 4 : like.contentType == 5 ? 2 : like.contentType);
                    info.setMvLine(like.title);
                    info.setResouceId(like.resourceId);
                    info.setAuthentic(authentic(like.userId));
                    info.setApplayContent("");
                    all.add(info);
                }
            }
            MyselfLikeResp resp = ok(new MyselfLikeResp());
            resp.setListConment(StubState.page(all, i(req.getIndex()), i(req.getPageSize())));
            return resp;
        });

        on(UserPushReceiptReq.class, (req, s) -> ok(new UserPushReceiptResp()));

        on(MvReportReq.class, (req, s) -> {
            if (st.mvs.get(l(req.getMvId())) == null) {
                return result(new MvReportResp(), 1, "MV does not exist");
            }
            report("mv", l(req.getUserId()), l(req.getMvId()), 0, 0);
            return ok(new MvReportResp());
        });

        on(ReportUserReq.class, (req, s) -> {
            User u = user(l(req.getReportUid()));
            if (u == null) {
                return result(new ReportUserResp(), USER_NOT_EXIST, "user does not exist");
            }
            report("user", l(req.getUserId()), u.userId, b(req.getReportType()), l(req.getRoomId()));
            return ok(new ReportUserResp());
        });
    }

    /** keeps a report the app sent */
    private void report(String what, long userId, long targetId, int reportType, long roomId) {
        StubState.Report r = new StubState.Report();
        r.what = what;
        r.userId = userId;
        r.targetId = targetId;
        r.reportType = reportType;
        r.roomId = roomId;
        st.reports.add(r);
    }

    /** TlvMsg codes of a class, for log lines */
    static String code(Class<?> cls) {
        TlvMsg m = cls.getAnnotation(TlvMsg.class);
        return m == null ? "?" : "0x" + Integer.toHexString(m.moduleId()) + "/0x" + Integer.toHexString(m.msgCode());
    }
}
