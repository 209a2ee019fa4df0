/*
 * Prepares and drives a TLV message codec, working from three pieces of this class. The first
 * builds access headers with fixed version, encryption, compression and type values. The second
 * passes encoding and decoding through to TlvCodecUtil together with a TlvStore. The third reads a
 * class's module id and message code from its TlvMsg annotation. Encoding looks up field metadata
 * for the signal's runtime class in the store. The two initialisation methods hand each protocol
 * request, response, notification and model class to DefaultTlvStore.addTypeMetaCache. The class
 * keeps no per-call state, so its methods can be called in any order once the store has been
 * prepared.
 */
package com.prinodor.changke.network.tlv;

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
import com.prinodor.changke.network.protocol.model.CommentInfo;
import com.prinodor.changke.network.protocol.model.FeedInfo;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.MusicianSearchInfo;
import com.prinodor.changke.network.protocol.model.MyselfConmentInfo;
import com.prinodor.changke.network.protocol.model.MyselfLikeInfo;
import com.prinodor.changke.network.protocol.model.PraiseUserInfo;
import com.prinodor.changke.network.protocol.model.RankingMVData;
import com.prinodor.changke.network.protocol.model.RankingMusicianData;
import com.prinodor.changke.network.protocol.model.SysMsgInfo;
import com.prinodor.changke.network.protocol.model.TranspondInfo;
import com.prinodor.changke.network.protocol.model.UserInfo;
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
import com.prinodor.changke.network.protocol.musicirle.TopicCommentReq;
import com.prinodor.changke.network.protocol.musicirle.TopicCommentResp;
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
import com.prinodor.changke.network.protocol.ranking.QueryRankingHomeDataReq;
import com.prinodor.changke.network.protocol.ranking.QueryRankingHomeDataResp;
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
import com.prinodor.changke.network.protocol.room.GiftGroupInfo;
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
import com.prinodor.changke.network.protocol.room.NeedLoginNotify;
import com.prinodor.changke.network.protocol.room.PresellReq;
import com.prinodor.changke.network.protocol.room.PresellResp;
import com.prinodor.changke.network.protocol.room.RoomHeartbeatReq;
import com.prinodor.changke.network.protocol.room.RoomHeartbeatResp;
import com.prinodor.changke.network.protocol.room.RoomHistoryReq;
import com.prinodor.changke.network.protocol.room.RoomHistoryResp;
import com.prinodor.changke.network.protocol.room.RoomKickNotify;
import com.prinodor.changke.network.protocol.room.RoomOpenReq;
import com.prinodor.changke.network.protocol.room.RoomOpenResp;
import com.prinodor.changke.network.protocol.room.RoomTextNotify;
import com.prinodor.changke.network.protocol.room.SendRoomMsgReq;
import com.prinodor.changke.network.protocol.room.SendRoomMsgResp;
import com.prinodor.changke.network.protocol.room.ShutupNotify;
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

/**
 * Static helper class with no instance state: every method works only on its arguments, the
 * TlvAccessHeader constants and the TlvMsg annotation, so callers never create or share an
 * instance.
 */
public class TlvUtil {
    private static final String TAG = TlvUtil.class.getSimpleName();

    /**
     * Creates a fresh header on every call, so a caller can change the returned object without
     * affecting later headers. The module id and message code can come straight from getModuleId
     * and getMsgCode, e.g. buildHeader(getModuleId(cls), getMsgCode(cls), sign). The sign byte is
     * stored as the message id, and the argument order is module id, then message code, then sign.
     */
    public static TlvAccessHeader buildHeader(Integer moduleId, Integer msgCode, Byte sign) {

        TlvAccessHeader tlvHeader = new TlvAccessHeader();

        // Version, encryption flag and compression flag are copied from TlvAccessHeader constants
        // rather than taken as arguments, so every header built here carries the same three
        // values; changing them means changing the constants or editing the returned header.
        tlvHeader.setVersion(TlvAccessHeader.CLIENT_VERSION);
        tlvHeader.setEncrypted(TlvAccessHeader.ENCRYPT_FLAG);
        tlvHeader.setCompresed(TlvAccessHeader.COMPRESS_FLAG);

        // The two boxed Integer arguments are passed to the setters unchanged. Whether a null is
        // accepted depends on the setter parameter types in TlvAccessHeader.
        tlvHeader.setMsgCode(msgCode);
        tlvHeader.setModuleId(moduleId);
        // The type is hard-coded to 1 whatever the arguments are. A caller that needs a different
        // type has to overwrite it on the returned header.
        tlvHeader.setType((byte) 1);

        // The byte supplied as sign becomes the message id. The same byte therefore has to be kept
        // by the caller if a reply is to be matched by that id.
        tlvHeader.setMsgId(sign);
        return tlvHeader;
    }

    /**
     * 解码
     */
    public static TlvSignal decodeTlvSignal(Integer typeCode, Integer moduleId, byte[] bytes, TlvStore store)
            throws Exception {

        // A thin pass-through: all four arguments reach TlvCodecUtil unchanged. The store supplies
        // whatever class metadata the codec needs, and any exception thrown while decoding
        // propagates to the caller through the declared throws Exception.
        return TlvCodecUtil.decodeTlvSignal(typeCode, moduleId, bytes, store);
    }

    /**
     * 编码
     */
    public static byte[] encodeTlvSignalBody(TlvSignal signal, TlvStore store) throws Exception {

        // Uses the signal's runtime class, not the declared TlvSignal type, so a subclass is
        // encoded with its own metadata. A null signal fails here with a NullPointerException
        // before the store is consulted.
        Class<? extends TlvSignal> cls = signal.getClass();

        // The field metadata for the exact runtime class is fetched from the same store that is
        // then passed to the codec. A class that was never handed to addTypeMetaCache reaches the
        // codec with whatever getTlvFieldMeta returns for it.
        return TlvCodecUtil.encodeTlvSignal(signal, store.getTlvFieldMeta(cls), store);
    }

    /**
     * Reads moduleId from the TlvMsg annotation on the class. For a class annotated with moduleId
     * = 3 this returns 3. If the class has no TlvMsg annotation, getAnnotation returns null and
     * the call throws a NullPointerException.
     */
    public static int getModuleId(Class<? extends TlvSignal> cls) {

        // getAnnotation only looks at the class itself and at inherited annotations, so the result
        // depends on the class passed in, not on its interfaces.
        return cls.getAnnotation(TlvMsg.class).moduleId();
    }

    /**
     * Instance form of the lookup above. It returns the same moduleId as
     * getModuleId(signal.getClass()), boxed as an Integer. It throws a NullPointerException for a
     * null signal or an unannotated runtime class.
     */
    public static Integer getModuleId(TlvSignal signal) {
        return signal.getClass().getAnnotation(TlvMsg.class).moduleId();
    }

    /**
     * Reads msgCode from the TlvMsg annotation on the class, with the same null behaviour as
     * getModuleId. Together the two values give the pair that buildHeader writes into a header.
     */
    public static int getMsgCode(Class<? extends TlvSignal> cls) {

        return cls.getAnnotation(TlvMsg.class).msgCode();
    }

    /**
     * Instance form of getMsgCode, looked up on the runtime class and boxed. A subclass that
     * carries its own TlvMsg annotation reports its own code rather than its parent's.
     */
    public static Integer getMsgCode(TlvSignal signal) {

        return signal.getClass().getAnnotation(TlvMsg.class).msgCode();
    }

    /**
     * Hands each protocol class to addTypeMetaCache one after another, grouped loosely by feature,
     * and calls initialTlvStore2 part-way through for the room classes. Calls are sequential with
     * no catch, so the first exception stops registration. Every class after the failing one,
     * including any in initialTlvStore2 not yet reached, is then left out of the store.
     */
    public static void initialTlvStore(DefaultTlvStore store) throws Exception {

        // The first three registrations cover an MV comment request and the ranking home-data
        // pair, ahead of the login and heartbeat classes that follow.
        store.addTypeMetaCache(SetMvCommentReq.class);
        store.addTypeMetaCache(QueryRankingHomeDataReq.class);
        store.addTypeMetaCache(QueryRankingHomeDataResp.class);

        // Visitor login, danmaku and access heartbeat classes are registered next. Each request
        // class is followed by its response class here.
        store.addTypeMetaCache(VisitorLoginReq.class);
        store.addTypeMetaCache(VisitorLoginResp.class);
        store.addTypeMetaCache(GetDanmakuReq.class);
        store.addTypeMetaCache(GetDanmakuResp.class);
        store.addTypeMetaCache(HeartBeatReq.class);
        store.addTypeMetaCache(HeartBeatResp.class);

        // Push classes: a receipt request/response pair plus a push-to-user response that has no
        // matching request in this list.
        store.addTypeMetaCache(UserPushReceiptReq.class);
        store.addTypeMetaCache(UserPushReceiptResp.class);
        store.addTypeMetaCache(UserPushInfoToUserResp.class);

        // UserInfo is a model class rather than a request or response. It is registered alongside
        // the messages, so the store holds an entry for it as well as for the user registration,
        // login, third-party login and validation pairs after it.
        store.addTypeMetaCache(UserInfo.class);
        store.addTypeMetaCache(UserRgisterReq.class);
        store.addTypeMetaCache(UserRgisterResp.class);
        store.addTypeMetaCache(UserLoginReq.class);
        store.addTypeMetaCache(UserLoginResp.class);
        store.addTypeMetaCache(ThirdLoginReq.class);
        store.addTypeMetaCache(ThirdLoginResp.class);
        store.addTypeMetaCache(VerificaReq.class);
        store.addTypeMetaCache(VerificaResp.class);
        store.addTypeMetaCache(UserValidateReq.class);
        store.addTypeMetaCache(UserValidateResp.class);

        // Ranking data: one query request with two model classes and two response classes, one for
        // MV ranking data and one for musician ranking data.
        store.addTypeMetaCache(QueryRankingDataReq.class);
        store.addTypeMetaCache(RankingMVData.class);
        store.addTypeMetaCache(RankingMusicianData.class);
        store.addTypeMetaCache(QueryRankingMVDataResp.class);
        store.addTypeMetaCache(QueryRankingMusicianDataResp.class);

        // The advertising model class is registered just before the advertising query pair.
        store.addTypeMetaCache(AdvertisingInfo.class);
        store.addTypeMetaCache(QueryAdvertisingReq.class);
        store.addTypeMetaCache(QueryAdvertisingResp.class);

        // User profile set/get, opinion and notice-configuration pairs follow. Each group is a
        // request followed by its response.
        store.addTypeMetaCache(SetUserInfoReq.class);
        store.addTypeMetaCache(SetUserInfoResp.class);

        store.addTypeMetaCache(GetUserInfoReq.class);
        store.addTypeMetaCache(GetUserInfoResp.class);

        store.addTypeMetaCache(OpinionReq.class);
        store.addTypeMetaCache(OpinionResp.class);
        store.addTypeMetaCache(GetOpinionReq.class);
        store.addTypeMetaCache(GetOpinionResp.class);

        store.addTypeMetaCache(NoticeConfReq.class);
        store.addTypeMetaCache(NoticeConfResp.class);
        store.addTypeMetaCache(QueryNoticeConfReq.class);
        store.addTypeMetaCache(QueryNoticeConfResp.class);

        // Relationship and account-related pairs: concern, report user, relation, focus users,
        // recharge list, live check and currency query.
        store.addTypeMetaCache(ConcernReq.class);
        store.addTypeMetaCache(ConcernResp.class);

        store.addTypeMetaCache(ReportUserReq.class);
        store.addTypeMetaCache(ReportUserResp.class);

        store.addTypeMetaCache(RelationReq.class);
        store.addTypeMetaCache(RelationResp.class);

        store.addTypeMetaCache(FocusUsersReq.class);
        store.addTypeMetaCache(FocusUsersResp.class);

        store.addTypeMetaCache(GetRechargeListReq.class);
        store.addTypeMetaCache(GetRechargeListResp.class);

        store.addTypeMetaCache(CheckUserLiveReq.class);
        store.addTypeMetaCache(CheckUserLiveResp.class);

        store.addTypeMetaCache(QueryUserCurrencyReq.class);
        store.addTypeMetaCache(QueryUserCurrencyResp.class);

        // Feed model classes FeedInfo, TranspondInfo and AttentionInfo are registered before the
        // feed request/response pairs that follow.
        store.addTypeMetaCache(FeedInfo.class);
        store.addTypeMetaCache(TranspondInfo.class);
        store.addTypeMetaCache(AttentionInfo.class);

        store.addTypeMetaCache(FeedValidateReq.class);
        store.addTypeMetaCache(FeedValidateResp.class);

        store.addTypeMetaCache(FeedResouceReq.class);
        store.addTypeMetaCache(FeedResouceResp.class);

        store.addTypeMetaCache(FeedDeleteResouceReq.class);
        store.addTypeMetaCache(FeedDeleteResouceResp.class);

        store.addTypeMetaCache(DynamicLiveReq.class);
        store.addTypeMetaCache(DynamicLiveResp.class);

        // Praise and comment listing: the request ShowPraiseUserReq is paired with PraiseUserResp,
        // and the model classes PraiseUserInfo and CommentInfo sit between that pair and
        // ShowCommentReq/Resp.
        store.addTypeMetaCache(ShowPraiseUserReq.class);
        store.addTypeMetaCache(PraiseUserResp.class);
        store.addTypeMetaCache(PraiseUserInfo.class);
        store.addTypeMetaCache(CommentInfo.class);
        store.addTypeMetaCache(ShowCommentReq.class);
        store.addTypeMetaCache(ShowCommentResp.class);

        store.addTypeMetaCache(FeedOnselfReq.class);
        store.addTypeMetaCache(FeedOnselfResp.class);

        store.addTypeMetaCache(DynamicDetailsReq.class);
        store.addTypeMetaCache(DynamicDetailsResp.class);

        store.addTypeMetaCache(DynamicCommentReq.class);
        store.addTypeMetaCache(DynamicCommentResp.class);

        store.addTypeMetaCache(ReportReq.class);
        store.addTypeMetaCache(ReportResp.class);

        // FeedOnselfResp is passed to addTypeMetaCache a second time here, after its first
        // registration with FeedOnselfReq.
        store.addTypeMetaCache(FeedOnselfResp.class);

        // Search group: MediaInfo and MusicianSearchInfo models each precede their search
        // request/response pairs, followed by room search.
        store.addTypeMetaCache(MediaInfo.class);
        store.addTypeMetaCache(MvSearchReq.class);
        store.addTypeMetaCache(MvSearchResp.class);

        store.addTypeMetaCache(MusicianSearchInfo.class);
        store.addTypeMetaCache(MusicianSearchReq.class);
        store.addTypeMetaCache(MusicianSearchResp.class);

        store.addTypeMetaCache(SearchRoomReq.class);
        store.addTypeMetaCache(SearchRoomResp.class);

        // MV detail, comment, praise, report, play, comment delete, related, transmit, history and
        // release-list classes. AddMvCommentResp is registered without a request class from the mv
        // package in this list.
        store.addTypeMetaCache(QueryMvInfoReq.class);
        store.addTypeMetaCache(QueryMvInfoResp.class);

        store.addTypeMetaCache(GetMvCommentReq.class);
        store.addTypeMetaCache(GetMvCommentResp.class);

        store.addTypeMetaCache(PraiseMVReq.class);
        store.addTypeMetaCache(PraiseMVResp.class);

        store.addTypeMetaCache(PraiseMVCommentReq.class);
        store.addTypeMetaCache(PraiseMVCommentResp.class);

        store.addTypeMetaCache(MvReportReq.class);
        store.addTypeMetaCache(MvReportResp.class);

        store.addTypeMetaCache(MvPlayReq.class);
        store.addTypeMetaCache(MvPlayResp.class);

        store.addTypeMetaCache(AddMvCommentResp.class);

        store.addTypeMetaCache(DelMvCommentReq.class);
        store.addTypeMetaCache(DelMvCommentResp.class);

        store.addTypeMetaCache(GetRelatedMvReq.class);
        store.addTypeMetaCache(GetRelatedMvResp.class);

        store.addTypeMetaCache(MvTransmitReq.class);
        store.addTypeMetaCache(MvTransmitResp.class);

        store.addTypeMetaCache(PlayHistoryReq.class);
        store.addTypeMetaCache(PlayHistoryResp.class);

        store.addTypeMetaCache(MvReleaseListReq.class);
        store.addTypeMetaCache(MvReleaseListResp.class);

        // Room classes are registered here through initialTlvStore2, between the MV group and the
        // notification group. If that call throws, nothing from GetMvLikeReq onward is registered.
        initialTlvStore2(store);

        store.addTypeMetaCache(GetMvLikeReq.class);
        store.addTypeMetaCache(GetMvLikeResp.class);

        // Notification group: each of SysMsgInfo, MyselfConmentInfo and MyselfLikeInfo is
        // registered before its request/response pair.
        store.addTypeMetaCache(SysMsgInfo.class);
        store.addTypeMetaCache(SysMsgReq.class);
        store.addTypeMetaCache(SysMsgResp.class);

        store.addTypeMetaCache(MyselfConmentInfo.class);
        store.addTypeMetaCache(MyselfComentReq.class);
        store.addTypeMetaCache(MyselfComentResp.class);

        store.addTypeMetaCache(MyselfLikeInfo.class);
        store.addTypeMetaCache(MyselfLikeReq.class);
        store.addTypeMetaCache(MyselfLikeResp.class);

        // Room listing and detail classes are registered here in initialTlvStore rather than in
        // initialTlvStore2: list, info, room MV, visitor number and presell pairs.
        store.addTypeMetaCache(GetRoomListReq.class);
        store.addTypeMetaCache(GetRoomListResp.class);

        store.addTypeMetaCache(GetRoomInfoReq.class);
        store.addTypeMetaCache(GetRoomInfoResp.class);

        store.addTypeMetaCache(GetRoomMVReq.class);
        store.addTypeMetaCache(GetRoomMVResp.class);

        store.addTypeMetaCache(GetVisitorNumReq.class);
        store.addTypeMetaCache(GetVisitorNumResp.class);

        store.addTypeMetaCache(PresellReq.class);
        store.addTypeMetaCache(PresellResp.class);

        //给粉丝们点播的歌
        store.addTypeMetaCache(GetPlayListReq.class);
        // The play-list pair is followed by the song-list like pair, then the musicirle topic
        // classes: comment, praise, comment query, paging, praise users and topic info.
        store.addTypeMetaCache(GetPlayListResp.class);
        //喜欢歌单
        store.addTypeMetaCache(GetSongListLikeReq.class);
        store.addTypeMetaCache(GetSongListLikeResp.class);

        //专辑---评论
        store.addTypeMetaCache(TopicCommentReq.class);
        store.addTypeMetaCache(TopicCommentResp.class);
        //专辑---赞
        store.addTypeMetaCache(PriaseTopicReq.class);
        store.addTypeMetaCache(PriaseTopicResp.class);
        // 专辑---查询评论

        store.addTypeMetaCache(GetTopicCommentReq.class);
        store.addTypeMetaCache(GetTopicCommentResp.class);
        //分页专辑
        store.addTypeMetaCache(AllTopicReq.class);
        store.addTypeMetaCache(AllTopicResp.class);
        //显示专辑详情点赞人数
        store.addTypeMetaCache(TopicPriaseUserReq.class);
        store.addTypeMetaCache(TopicPriaseUserResp.class);
        //查找某个专辑的信息
        store.addTypeMetaCache(FindTopicInfoReq.class);
        store.addTypeMetaCache(FindTopicInfoResp.class);

        // Music catalogue pairs: song-list detail, song lists, song-list like update, classify
        // query and classified media.
        store.addTypeMetaCache(GetSongListDetailReq.class);
        store.addTypeMetaCache(GetSongListDetailResp.class);

        store.addTypeMetaCache(GetSongListReq.class);
        store.addTypeMetaCache(GetSongListResp.class);

        store.addTypeMetaCache(UpSongListLikeReq.class);
        store.addTypeMetaCache(UpSongListLikeResp.class);

        store.addTypeMetaCache(QueryClassifyReq.class);
        store.addTypeMetaCache(QueryClassifyResp.class);

        store.addTypeMetaCache(GetClassifyMediaReq.class);
        store.addTypeMetaCache(GetClassifyMediaResp.class);

        // The version query pair sits in the sms package with the verification classes registered
        // earlier.
        store.addTypeMetaCache(QueryVersionReq.class);
        store.addTypeMetaCache(QueryVersionResp.class);

        // Leave-word classes: add, list and praise, each a request followed by its response.
        store.addTypeMetaCache(MuAddLeaveWordReq.class);
        store.addTypeMetaCache(MuAddLeaveWordResp.class);
        store.addTypeMetaCache(MuLeaveWordReq.class);
        store.addTypeMetaCache(MuLeaveWordResp.class);
        store.addTypeMetaCache(MuPraiseLeaveReq.class);
        store.addTypeMetaCache(MuPraiseLeaveResp.class);

        // Room opening and room history pairs. Unlike the other room classes these are registered
        // in this method, after the initialTlvStore2 call.
        store.addTypeMetaCache(RoomOpenReq.class);
        store.addTypeMetaCache(RoomOpenResp.class);

        store.addTypeMetaCache(RoomHistoryReq.class);
        store.addTypeMetaCache(RoomHistoryResp.class);

        // The user MV response is registered before its request here. NeedLoginNotify is then
        // registered again after its earlier registration inside initialTlvStore2.
        store.addTypeMetaCache(GetUserMVResp.class);
        store.addTypeMetaCache(GetUserMVReq.class);
        store.addTypeMetaCache(NeedLoginNotify.class);

    }

    /**
     * Registers the room session, chat, gift, member and contributor classes. It is public and
     * throws like initialTlvStore. Because initialTlvStore already calls it, calling both on one
     * store passes every class here to addTypeMetaCache twice.
     */
    public static void initialTlvStore2(DefaultTlvStore store) throws Exception {
        // The room user-number pair comes first, then login to the room together with the
        // NeedLoginNotify class.
        store.addTypeMetaCache(GetRoomUserNumberReq.class);
        store.addTypeMetaCache(GetRoomUserNumberResp.class);
        //进入房间
        store.addTypeMetaCache(LoginRoomReq.class);
        store.addTypeMetaCache(LoginRoomResp.class);
        store.addTypeMetaCache(NeedLoginNotify.class);
        //关闭房间，自己离开
        store.addTypeMetaCache(LogoutRoomReq.class);
        store.addTypeMetaCache(LogoutRoomResp.class);
        //心跳信号
        store.addTypeMetaCache(RoomHeartbeatReq.class);
        store.addTypeMetaCache(RoomHeartbeatResp.class);
        store.addTypeMetaCache(RoomKickNotify.class);
        //聊天党的信息
        store.addTypeMetaCache(RoomTextNotify.class);
        //发聊天信息
        store.addTypeMetaCache(SendRoomMsgReq.class);
        store.addTypeMetaCache(SendRoomMsgResp.class);
        store.addTypeMetaCache(ShutupNotify.class);
        //获取房间礼物列表
        store.addTypeMetaCache(GiftListReq.class);
        store.addTypeMetaCache(GiftListResp.class);
        //房间礼物列表
        store.addTypeMetaCache(GiftGroupInfo.class);
        store.addTypeMetaCache(GiftInfo.class);
        //给主持和歌手赠送礼物
        store.addTypeMetaCache(UserGiveGiftReq.class);
        store.addTypeMetaCache(UserGiveGiftResp.class);
        //获得房间成员
        store.addTypeMetaCache(GetMembersReq.class);
        store.addTypeMetaCache(GetMembersResp.class);
        store.addTypeMetaCache(MemberInfo.class);
        //送礼通知
        store.addTypeMetaCache(ConsumeNotifyInfo.class);
        //贡献榜
        store.addTypeMetaCache(GiverInfo.class);
        // The contributor ranking pair follows its GiverInfo model, registered on the line above.
        store.addTypeMetaCache(GiverRankListReq.class);
        store.addTypeMetaCache(GiverRankListResp.class);
        //前台隱藏直播房間
        store.addTypeMetaCache(HideRoomReq.class);
        // HideRoomResp is the last class registered in this method. Control then returns to
        // initialTlvStore, which continues with GetMvLikeReq.
        store.addTypeMetaCache(HideRoomResp.class);
    }
}
