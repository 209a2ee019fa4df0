/*
 * Static senders for video and song requests: comments, likes, play counts, danmaku, play history,
 * release lists, reports, forwards and single-item lookups. Every send follows the same sequence:
 * fill a request object, build its header from the request's module id and message code plus a
 * message id, register that id with an empty response object through TimeoutUtil, and post the
 * request on the default EventBus. Most methods draw a fresh id from MidUtil, while the overloads
 * taking a byte msgId reuse the caller's id. Some requests add the logged-in user's id from
 * UserManager, and several narrow int or long arguments into smaller types.
 */
package com.prinodor.changke.logic;

import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.music.GetPlayListReq;
import com.prinodor.changke.network.protocol.music.GetPlayListResp;
import com.prinodor.changke.network.protocol.music.GetSongListLikeReq;
import com.prinodor.changke.network.protocol.music.GetSongListLikeResp;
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
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.network.util.TimeoutUtil;

import org.greenrobot.eventbus.EventBus;

public class MVLogic {

    /**
     * 添加视频评论
     *
     * @param mvId        视频Id
     * @param userId      评论用户Id
     * @param toUserId    被评论用户Id
     * @param toUserName  被评论用户名
     * @param content     评论内容
     * @param userName    评论用户名
     * @param headIcon    评论用户头像
     * @param mvUserId    视频用户Id
     * @param fileType    视频类型
     * @param mvLine      视频名称
     */
    public static void addMvCommentReq(Long mvId, Long userId, Long toUserId, String toUserName, String content, String userName, String headIcon, String mvLine, Long mvUserId,Byte fileType,Long playSec){
        // After headIcon, the arguments come in the order mvLine, mvUserId, fileType, playSec;
        // each is set on the request exactly as given.
        SetMvCommentReq req = new SetMvCommentReq();
        req.setFileType(fileType);
        req.setPlaySec(playSec);
        req.setMvId(mvId);
        req.setUserId(userId);
        req.setToUserId(toUserId);
        req.setToUserName(toUserName);
        req.setContent(content);
        req.setUserName(userName);
        req.setHeadIcon(headIcon);
        req.setMvLine(mvLine);
        req.setMvUserId(mvUserId);
        // The authentication field is not a parameter: it is read from the logged-in user's type
        // in UserManager at send time, so it follows whoever is logged in.
        req.setIsAuthen(UserManager.getInstance().getCurrentUserInfo().getType());
        // Logged before the header is attached.
        LogUtils.d(req.toString());
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        // Registration happens before the post, so the id is already paired with its empty
        // response when the request leaves.
        TimeoutUtil.createTimeoutEvent(msgId, new AddMvCommentResp());
        EventBus.getDefault().post(req);
    }

    /**
     * 删除视频评论
     * @param commentId 评论Id
     */
    public static void delMvCommentReq( Long commentId){
        // Only the comment id is sent; no user id is set on this request.
        DelMvCommentReq req = new DelMvCommentReq();
        req.setCommentId(commentId);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new DelMvCommentResp());
        EventBus.getDefault().post(req);
    }

    /**
     * 获取点赞歌曲列表
     * @param userId   用户Id
     * @param page     分页索引
     * @param pageSize 分页大小
     */
    public static void getLikeMusicList( Long userId, int page, int pageSize){
        GetSongListLikeReq req = new GetSongListLikeReq();
        req.setUserId(userId);
        req.setPage(page);
        req.setPageSize(pageSize);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        // The request is registered, then logged, then posted; page and pageSize reach the request
        // unchanged, so zero or negative values are not caught here.
        TimeoutUtil.createTimeoutEvent(msgId, new GetSongListLikeResp());
        LogUtils.d(req);
        EventBus.getDefault().post(req);
    }

    /**
     * Same as the overload above except that the caller supplies msgId, which goes into both the
     * header and the timeout registration instead of a fresh id from MidUtil, so the caller knows
     * the id in advance.
     */
    public static void getLikeMusicList(Long userId, int page, int pageSize,byte msgId){
        GetSongListLikeReq req = new GetSongListLikeReq();
        req.setUserId(userId);
        req.setPage(page);
        req.setPageSize(pageSize);
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new GetSongListLikeResp());
        LogUtils.d(req);
        EventBus.getDefault().post(req);
    }

    /**
     * 获取点赞MV/点赞歌曲列表
     * @param userId 用户Id
     * @param lastTime 上次请求返回的最小点赞时间
     */
    public static void getMediaLike(Long userId, Long lastTime, Integer pageSize,int fileType){
        GetMvLikeReq req = new GetMvLikeReq();
        req.setUserId(userId);
        req.setLastTime(lastTime);
        req.setPageSize(pageSize);
        // fileType is cast to byte, keeping only its low eight bits: 1 and 2 pass through, while
        // 258 would also arrive as 2.
        req.setFileType((byte) fileType);
        // userId picks whose likes are listed; curUserId is always the logged-in user from
        // UserManager, and both are sent even when they are the same.
        req.setCurUserId(UserManager.getInstance().getUserId());
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new GetMvLikeResp());
        LogUtils.d(req);
        EventBus.getDefault().post(req);
    }

    /**
     * Caller-supplied msgId variant of getMediaLike, otherwise identical, including the byte cast
     * of fileType and the logged-in curUserId.
     */
    public static void getMediaLike(Long userId, Long lastTime, Integer pageSize, int fileType,
                                    byte msgId) {
        GetMvLikeReq req = new GetMvLikeReq();
        req.setUserId(userId);
        req.setLastTime(lastTime);
        req.setPageSize(pageSize);
        req.setFileType((byte) fileType);
        req.setCurUserId(UserManager.getInstance().getUserId());
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new GetMvLikeResp());
        LogUtils.d(req);
        EventBus.getDefault().post(req);
    }

    /**
     * 获取视频评论
     * @param mvId 视频Id
     * @param userId 用户Id
     * @param lastLikeNum 上一次请求返回的最小点赞数
     * @param lastTime    上一次请求返回的最小评论时间
     * @param pageSize    分页大小
     * @param sortType    排序类型
     * @param commentId 评论Id
     */
    public static void getMvCommentReq(Long mvId, Long userId, Integer lastLikeNum, Long lastTime, Integer pageSize, int sortType,long commentId){
        // The paging values lastLikeNum, lastTime and pageSize, plus commentId, are all set as
        // given.
        GetMvCommentReq req = new GetMvCommentReq();
        req.setMvId(mvId);
        req.setUserId(userId);
        req.setLastLikeNum(lastLikeNum);
        req.setLastTime(lastTime);
        req.setPageSize(pageSize);
        // sortType is narrowed to a byte, so only -128 to 127 survive unchanged; 300 would arrive
        // as 44.
        req.setSortType((byte) sortType);
        req.setCommentId(commentId);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new GetMvCommentResp());
        EventBus.getDefault().post(req);
    }

    /**
     * 获取视频列表
     * @param userId       用户Id
     * @param keyword      关键字
     * @param sortType     排序类型
     * @param lastTime     最小时间
     * @param lastPlayCount 最小播放次数
     * @param page         查询的分页
     * @param mvStyle      MV风格
     * @param targetUserId  目标用户id
     */
    public static void getMvListReq(Integer  type,Long mvId,long userId, String keyword, byte sortType, Long lastTime, int lastPlayCount, short page, String mvStyle, long targetUserId){
        // type and mvId are not covered by the docs above; both are set exactly as given, as are
        // the keyword, style and target user.
        GetPlayListReq req = new GetPlayListReq();
        // File type is fixed at 1 no matter what the caller passes, while musicPlayReq fixes 2.
        req.setFileType((byte)1);
        req.setKeyword(keyword);
        req.setLastPlayCount(lastPlayCount);
        req.setLastTime(lastTime);
        req.setMvStyle(mvStyle);
        // Page size is fixed at 16; the caller steers paging only through page and the lastTime
        // and lastPlayCount boundaries.
        req.setPageSize(16);
        req.setSortType(sortType);
        req.setTargetUserId(targetUserId);
        req.setUserId(userId);
        req.setType(type);
        req.setMvId(mvId);
        req.setPage(page);
        // Logged with android Log under the tag ddd, not through LogUtils as elsewhere in this
        // class.
        Log.d("ddd","tag-"+req.toString());
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new GetPlayListResp());
        EventBus.getDefault().post(req);
    }

    /**
     * 获取相关MV信息
     * @param mvId    中心MV Id
     * @param userId  当前用户Id
     * @param mvStyle 中心MV风格
     */
    public static void getRelatedMvReq( Long mvId, Long userId, String mvStyle ){
        GetRelatedMvReq req = new GetRelatedMvReq();
        req.setMvid(mvId);
        req.setUserid(userId);
        // mvStyle is sent as given; no default is put in when it is null or empty.
        req.setMvStyle(mvStyle);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new GetRelatedMvResp());
        EventBus.getDefault().post(req);
    }

    /**
     * 歌曲播放
     * @param mvId 播放MVId
     * @param id Id
     */
    public static void musicPlayReq( Long mvId,long id){
        MvPlayReq req = new MvPlayReq();
        req.setMvId(mvId);
        // The user comes from UserManager here, whereas mvPlayReq takes the user id as an
        // argument.
        req.setUserId(UserManager.getInstance().getUserId());
        // File type 2 and the extra id are set only by this method; mvPlayReq builds the same
        // MvPlayReq without them, leaving both at the request class's defaults.
        req.setFileType((byte) 2);
        req.setId(id);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new MvPlayResp());
        EventBus.getDefault().post(req);
    }

    /**
     * 请求弹幕
     * @param resourceId 视频ID
     * @param perSec 秒分辨率
     * @param begSec 开始区间
     * @param secSize 区间大小
     * @param userId 用户
     */
    public static void mvDanmakuReq( Long resourceId, int perSec, long begSec, long secSize, long userId ){
        GetDanmakuReq req = new GetDanmakuReq();
        req.setResourceId(resourceId);
        // perSec is passed as an int unchanged; the two interval values below are narrowed.
        req.setPerSec(perSec);
        // begSec and secSize are narrowed from long to int, so values past Integer.MAX_VALUE wrap;
        // a begSec of 4294967296 becomes 0.
        req.setBegSec((int) begSec);
        req.setSecSize((int) secSize);
        req.setUserId(userId);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new GetDanmakuResp());
        EventBus.getDefault().post(req);
    }

    /**
     * 播放历史
     * @param userId 用户Id
     * @param lastTime 最小时间
     * @param pageSize 分页大小
     */
    public static void mvPlayHistory( Long userId, Long lastTime, Integer pageSize, int fileType ){
        PlayHistoryReq req = new PlayHistoryReq();
        req.setUserId(userId);
        req.setLastTime(lastTime);
        req.setPageSize(pageSize);
        // userId picks whose history is listed and curUserId is the logged-in user; fileType gets
        // the same byte cast as in getMediaLike.
        req.setCurUserId(UserManager.getInstance().getUserId());
        req.setFileType((byte) fileType);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new PlayHistoryResp());
        EventBus.getDefault().post(req);
    }

    /**
     * MV播放
     * @param mvId
     * @param userId
     */
    public static void mvPlayReq( Long mvId,Long userId ){
        MvPlayReq req = new MvPlayReq();
        req.setMvId(mvId);
        // The user id is whatever the caller passes.
        req.setUserId(userId);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new MvPlayResp());
        EventBus.getDefault().post(req);
    }

    /**
     * 视频发布列表
     * @param userId 用户Id
     * @param lastTime 最小时间
     * @param pageSize 分页大小
     */
    public static void mvReleste( Long userId, Long lastTime, Integer pageSize,int fileType ){
        MvReleaseListReq req = new MvReleaseListReq();
        req.setUserId(userId);
        req.setLastTime(lastTime);
        req.setPageSize(pageSize);
        req.setFileType((byte) fileType);
        // curUserId is the logged-in user, while userId names whose releases are listed.
        req.setCurUserId(UserManager.getInstance().getUserId());
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        // Here the request is logged after the header is attached and before the timeout is
        // registered, unlike getLikeMusicList, which logs after registering.
        LogUtils.d(req.toString());
        TimeoutUtil.createTimeoutEvent(msgId, new MvReleaseListResp());
        EventBus.getDefault().post(req);
    }

    /**
     * Caller-supplied msgId variant of the method above, otherwise identical.
     */
    public static void mvReleste(Long userId, Long lastTime, Integer pageSize, int fileType,
                                 byte msgId) {
        MvReleaseListReq req = new MvReleaseListReq();
        req.setUserId(userId);
        req.setLastTime(lastTime);
        req.setPageSize(pageSize);
        req.setFileType((byte) fileType);
        req.setCurUserId(UserManager.getInstance().getUserId());
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        LogUtils.d(req.toString());
        TimeoutUtil.createTimeoutEvent(msgId, new MvReleaseListResp());
        EventBus.getDefault().post(req);
    }

    /**
     * 举报MV
     * @param mvId 播放MVId
     * @param userId 用户Id
     * @param mvUserId 视频用户Id
     */
    public static void mvReportReq( Long mvId, Long userId, Long mvUserId ){
        MvReportReq req = new MvReportReq();
        req.setMvId(mvId);
        req.setUserId(userId);
        // The reporter's id and the video owner's id both come from the caller; neither is filled
        // from UserManager.
        req.setMvUserId(mvUserId);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new MvReportResp());
        EventBus.getDefault().post(req);
    }
    /**
     * 转发MV
     * @param mvId 播放MVId
     * @param userId 转发用户Id
     * @param type 转发类型
     */
    public static void mvTransmitReq( Long userId,Long mvId,Byte type ){
        // Parameters come in the order userId, mvId, type, not the order of the docs above; the
        // type byte is passed on unchanged.
        MvTransmitReq req = new MvTransmitReq();
        req.setUserId(userId);
        req.setMvId(mvId);
        req.setType(type);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new MvTransmitResp());
        EventBus.getDefault().post(req);
    }

    /**
     * 点赞视频评论
     * @param commentId 评论Id
     * @param userId 操作用户Id(点赞用户Id )
     * @param isLike 是否点赞
     */
    public static void praiseMVCommentReq( Long commentId,Long userId,Byte isLike ){
        PraiseMVCommentReq req = new PraiseMVCommentReq();
        req.setCommentId(commentId);
        req.setUserId(userId);
        // isLike is a boxed Byte passed straight through, so the caller picks like or unlike with
        // the value it sends.
        req.setIsLike(isLike);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new PraiseMVCommentResp());
        EventBus.getDefault().post(req);
    }

    /**
     * 点赞MV
     * @param mvId 播放MVId
     * @param userId 操作用户Id(点赞用户Id)
     * @param isLike 是否点赞
     * @param headIcon 头像
     * @param mvUserId 歌曲/MV作者
     * @param mvLine 歌曲/MV名
     * @param userName    点赞用户名
     * @param mvUrl       歌曲/MVurl
     * @param mvPicurl    歌曲/MV图片
     */
    public static void praiseMVReq( Long mvId, Long userId, Long mvUserId, String mvLine, String headIcon, String userName, Byte isLike, String mvUrl, String mvPicurl,int fileType ){
        // Besides the ids and the like flag, the request carries the title, avatar, liker name,
        // media URL and picture URL exactly as given.
        PraiseMVReq req = new PraiseMVReq();
        req.setMvid(mvId);
        req.setUserid(userId);
        req.setIsLike(isLike);
        req.setMvUserId(mvUserId);
        req.setMvLine(mvLine);
        req.setHeadIcon(headIcon);
        req.setUserName(userName);
        req.setMvUrl(mvUrl);
        req.setMvPicurl(mvPicurl);
        // fileType is narrowed to a byte, as in getMediaLike.
        req.setFileType((byte) fileType);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new PraiseMVResp());
        EventBus.getDefault().post(req);
    }

    /**
     * 查询用户的视频内容
     */
    public static void queryLiveReq( long userId, long page , long playMvId ){
        GetUserMVReq req = new GetUserMVReq();
        req.setPage(page);
        // Page size is fixed at 5; page and playMvId are long values set unchanged.
        req.setPageSize(5L);
        req.setPlayMvId(playMvId);
        req.setUserId(userId);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new GetUserMVResp());
        EventBus.getDefault().post(req);
    }

    /**
     * 根据MV ID 获取MV信息 用来查询单个MV和音乐的信息
     * @param mvId mv resource id
     * @param userId   当前用户Id
     * @param fileType 文件类型
     */
    public static void queryMvInfoReq( Long mvId,Long userId, byte fileType ){
        // A zero mvId returns without building, registering or posting anything. mvId is a boxed
        // Long compared with a long literal, so it is unboxed first, and a null mvId throws
        // NullPointerException here.
        if(mvId != 0L){
            QueryMvInfoReq req = new QueryMvInfoReq();
            req.setMvId(mvId);
            req.setUserId(userId);
            req.setFileType(fileType);
            // The id is drawn only inside the branch, so a skipped call takes no id from MidUtil.
            byte msgId = MidUtil.getMsgId();
            req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                    msgId));
            TimeoutUtil.createTimeoutEvent(msgId, new QueryMvInfoResp());
            EventBus.getDefault().post(req);
        }
    }
}
