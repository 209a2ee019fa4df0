/*
 * Builds the music-list requests and posts each one to the default EventBus. These cover
 * classified lists, liking a list, paged and keyword-searched lists, list details, type-2 detail
 * pages, play history and play lists. Every method follows the same order: fill the request, take
 * a message id from MidUtil or from the caller, and stamp a TLV header built from the request's
 * module id, message code and that id. It then registers a timeout under the same id with an empty
 * response of the expected type, and posts. The methods are static, keep no state and return
 * nothing.
 */
package com.prinodor.changke.logic;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.model.TypeInfo;
import com.prinodor.changke.network.protocol.music.GetClassifyMediaReq;
import com.prinodor.changke.network.protocol.music.GetClassifyMediaResp;
import com.prinodor.changke.network.protocol.music.GetPlayListReq;
import com.prinodor.changke.network.protocol.music.GetPlayListResp;
import com.prinodor.changke.network.protocol.music.GetSongListDetailReq;
import com.prinodor.changke.network.protocol.music.GetSongListDetailResp;
import com.prinodor.changke.network.protocol.music.GetSongListReq;
import com.prinodor.changke.network.protocol.music.GetSongListResp;
import com.prinodor.changke.network.protocol.music.UpSongListLikeReq;
import com.prinodor.changke.network.protocol.music.UpSongListLikeResp;
import com.prinodor.changke.network.protocol.mv.PlayHistoryReq;
import com.prinodor.changke.network.protocol.mv.PlayHistoryResp;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.network.util.TimeoutUtil;

import org.greenrobot.eventbus.EventBus;

public class MusicListLogic {


    /**
     * 分类歌单列表查询
     *
     * @param typeInfo
     * @param page
     * @param pageSize
     */
    public static void classifySongListDetailReq(TypeInfo typeInfo, int page, int pageSize) {
        GetClassifyMediaReq request = new GetClassifyMediaReq();
        request.setUserId(UserManager.getInstance().getUserId());
        request.setPage(page);
        request.setPageSize(pageSize);
        // typeInfo must not be null: both its id and its type are read here, so a null argument
        // throws NullPointerException before anything is posted.
        request.setId(typeInfo.getId());
        request.setType(typeInfo.getType());
        // A fresh id per call; the same byte goes into the header and into the timeout
        // registration, so both refer to this one request.
        byte msgId = MidUtil.getMsgId();
        request.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(request),
                TlvUtil.getMsgCode(request), msgId));
        // The timeout is registered before posting because EventBus delivers to POSTING-mode
        // subscribers on this thread before post returns.
        TimeoutUtil.createTimeoutEvent(msgId, new GetClassifyMediaResp());
        LogUtils.d(request);
        EventBus.getDefault().post(request);
    }



    /**
     * 喜欢/取消喜欢歌单
     */

    public static void enjoySongListDetailReq(Long id, int isLike) {
        UpSongListLikeReq request = new UpSongListLikeReq();
        request.setUserId(UserManager.getInstance().getUserId());
        request.setId(id);
        // The int is narrowed to a byte: 0 and 1 pass unchanged, but 257 would wrap to 1 and 128
        // to -128.
        request.setIsLike((byte) isLike);
        byte msgId = MidUtil.getMsgId();
        request.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(request),
                TlvUtil.getMsgCode(request), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new UpSongListLikeResp());
        LogUtils.d(request);
        EventBus.getDefault().post(request);
    }

    /**
     * 歌单列表查询
     */
    public static void getSongListReq(Integer page, Integer pageSize, byte msgId) {
        GetSongListReq request = new GetSongListReq();
        request.setPage(page);
        request.setPageSize(pageSize);

        // Here the msgId comes from the caller, which can then match the reply or timeout to an id
        // it chose; no user id is set on this request.
        request.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(request),
                TlvUtil.getMsgCode(request), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new GetSongListResp());
        LogUtils.d(request);
        EventBus.getDefault().post(request);
    }

    /**
     * 搜索歌单列表查询
     */
    public static void getSeacheSongListReq(Integer page, Integer pageSize, String keyWord, byte msgId) {
        GetSongListReq request = new GetSongListReq();
        request.setPage(page);
        request.setPageSize(pageSize);
        // Type 2 plus the keyword is what separates this search from getSongListReq, which sends
        // the same request type with type left unset.
        request.setType((byte) 2);
        request.setKeyword(keyWord);

        request.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(request),
                TlvUtil.getMsgCode(request), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new GetSongListResp());
        LogUtils.d(request);
        EventBus.getDefault().post(request);
    }

    /**
     * 歌单查询
     */
    public static void getSongListDetailResp(Long id, byte msgId) {
        GetSongListDetailReq request = new GetSongListDetailReq();
        request.setUserId(UserManager.getInstance().getUserId());
        // Only the list id is set, with no page or page size, unlike getSongListDetailReq below;
        // msgId again comes from the caller.
        request.setId(id);

        request.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(request),
                TlvUtil.getMsgCode(request), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new GetSongListDetailResp());
        LogUtils.d(request);
        EventBus.getDefault().post(request);
    }

    /**
     * 歌单详情分页查询
     */
    public static void getSongListDetailReq(Long id, int page, int pageSize) {
        GetSongListDetailReq request = new GetSongListDetailReq();
        request.setUserId(UserManager.getInstance().getUserId());
        request.setId(id);
        request.setPage(page);
        request.setPageSize(pageSize);
        byte msgId = MidUtil.getMsgId();
        request.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(request),
                TlvUtil.getMsgCode(request), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new GetSongListDetailResp());
        LogUtils.d(request);
        EventBus.getDefault().post(request);
    }

    /**
     * 历史播放列表请求
     *
     * @param time
     */
    public static void getHistoryListReq(long time) {
        PlayHistoryReq request = new PlayHistoryReq();
        request.setUserId(UserManager.getInstance().getUserId());
        // Page size is fixed at ten and file type at 2; the caller's time is sent as lastTime and
        // is the only per-call input besides the current user id.
        request.setPageSize(10);
        request.setLastTime(time);
        request.setFileType((byte) 2);

        byte msgId = MidUtil.getMsgId();
        request.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(request),
                TlvUtil.getMsgCode(request), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new PlayHistoryResp());

        // Unlike most methods here, this one posts without logging the request.
        EventBus.getDefault().post(request);
    }



    /**
     * 得到歌单列表
     */
    public static void getMusicListReq(Long mvId, long userId, String keyword, byte sortType, Long lastTime, Integer type, int lastPlayCount, short page, byte fileType, String mvStype, long targetUserId) {
        GetPlayListReq request = new GetPlayListReq();
        // File type is the constant 2 and page size the constant 25. The user comes from the
        // userId argument rather than from UserManager.
        request.setFileType((byte) 2);
        request.setKeyword(keyword);
        request.setLastPlayCount(lastPlayCount);
        request.setLastTime(lastTime);
        request.setMvStyle(mvStype);
        request.setPageSize(25);
        request.setSortType(sortType);
        request.setUserId(userId);
        request.setType(type);
        request.setMvId(mvId);
        request.setPage(page);
        request.setTargetUserId(targetUserId);
        byte msgId = MidUtil.getMsgId();
        request.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(request),
                TlvUtil.getMsgCode(request), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new GetPlayListResp());
        EventBus.getDefault().post(request);
    }

    /**
     * Sends a detail request with type 2 and no list id, paged by page and pageSize, for the
     * current user.
     */
    public static void hotSongListDetailReq(int page, int pageSize) {
        GetSongListDetailReq request = new GetSongListDetailReq();
        request.setUserId(UserManager.getInstance().getUserId());
        request.setType((byte) 2);
        request.setPage(page);
        request.setPageSize(pageSize);
        byte msgId = MidUtil.getMsgId();
        request.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(request),
                TlvUtil.getMsgCode(request), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new GetSongListDetailResp());
        LogUtils.d(request);
        EventBus.getDefault().post(request);
    }
}
