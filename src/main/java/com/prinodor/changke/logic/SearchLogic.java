/*
 * Builds musician, MV and room search requests and posts each on the default EventBus after
 * stamping a header and registering a timeout under one message id. The overloads that take a Byte
 * msgId use the caller's id for both the header and the timeout instead of drawing one from
 * MidUtil. Only those overloads set the sort type to 2; the others leave it unset. Keywords,
 * paging cursors and page sizes go out unchecked.
 */
package com.prinodor.changke.logic;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.search.MusicianSearchReq;
import com.prinodor.changke.network.protocol.search.MusicianSearchResp;
import com.prinodor.changke.network.protocol.search.MvSearchReq;
import com.prinodor.changke.network.protocol.search.MvSearchResp;
import com.prinodor.changke.network.protocol.search.SearchRoomReq;
import com.prinodor.changke.network.protocol.search.SearchRoomResp;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.network.util.TimeoutUtil;

import org.greenrobot.eventbus.EventBus;

public final class SearchLogic {

    /**
     * 搜索音乐人
     *
     * @param keyword       关键字
     * @param userId        用户id
     * @param lastFansCount 最后一个粉丝数
     * @param lastTime      最后一个创建时间
     * @param pageSize      请求条数
     */
    public static void searchMusician(String keyword, Long userId, Integer lastFansCount, Long lastTime, Integer pageSize) {
        MusicianSearchReq default_req = new MusicianSearchReq();
        default_req.setKeyword(keyword);
        default_req.setUserId(userId);
        default_req.setLastFansCount(lastFansCount);
        default_req.setLastTime(lastTime);
        default_req.setPageSize(pageSize);
        // The byte returned by MidUtil is autoboxed into a Byte, and that same object feeds both
        // the header and the timeout.
        Byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new MusicianSearchResp());
        LogUtils.d(default_req);
        EventBus.getDefault().post(default_req);
    }

    /**
     * 搜索音乐人
     *
     * @param keyword       关键字
     * @param userId        用户id
     * @param lastFansCount 最后一个粉丝数
     * @param lastTime      最后一个创建时间
     * @param pageSize      请求条数
     */
    public static void searchMusician(String keyword, Long userId, Integer lastFansCount, Long lastTime, Integer pageSize, Byte msgId) {
        // The caller owns this id. Passing one that an earlier request still uses hands
        // TimeoutUtil the same id a second time.
        MusicianSearchReq default_req = new MusicianSearchReq();
        default_req.setKeyword(keyword);
        default_req.setUserId(userId);
        default_req.setLastFansCount(lastFansCount);
        default_req.setLastTime(lastTime);
        default_req.setPageSize(pageSize);
        // Sort type 2 is set only in the overloads that take msgId.
        default_req.setSortType((byte) 2);
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new MusicianSearchResp());
        EventBus.getDefault().post(default_req);
    }

    /**
     * 搜索歌曲
     *
     * @param keyword       关键字
     * @param fileType      文件类型
     * @param lastPlayCount 最后一个播放次数
     * @param lastTime      最后一个创建时间
     * @param pageSize      分页大小
     */
    public static void searchMv(String keyword, int fileType, Integer lastPlayCount, Long lastTime, Integer pageSize) {
        MvSearchReq default_req = new MvSearchReq();
        default_req.setKeyword(keyword);
        // The cast keeps only the low 8 bits of fileType; for example, 1 stays 1 and 257 also
        // becomes 1.
        default_req.setFileType((byte) fileType);
        default_req.setLastPlayCount(lastPlayCount);
        default_req.setLastTime(lastTime);
        default_req.setPageSize(pageSize);
        // The user id comes from UserManager in both searchMv overloads, so the caller cannot
        // choose it.
        default_req.setUserId(UserManager.getInstance().getUserId());
        Byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new MvSearchResp());
        LogUtils.d(default_req.toString());
        EventBus.getDefault().post(default_req);
    }

    /**
     * 搜索歌曲
     *
     * @param keyword       关键字
     * @param fileType      文件类型
     * @param lastPlayCount 最后一个播放次数
     * @param lastTime      最后一个创建时间
     * @param pageSize      分页大小
     */
    public static void searchMv(String keyword, int fileType, Integer lastPlayCount, Long lastTime, Integer pageSize, Byte msgId) {
        MvSearchReq default_req = new MvSearchReq();
        default_req.setKeyword(keyword);
        default_req.setFileType((byte) fileType);
        default_req.setLastPlayCount(lastPlayCount);
        default_req.setUserId(UserManager.getInstance().getUserId());
        default_req.setLastTime(lastTime);
        default_req.setPageSize(pageSize);
        default_req.setSortType((byte) 2);
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new MvSearchResp());
        LogUtils.d(default_req.toString());
        EventBus.getDefault().post(default_req);
    }

    /**
     * 搜索房间
     *
     * @param keyword 关键字
     * @param page    页码
     * @param pageSize 分页大小
     */
    public static void searchRoom(String keyword, int page, int pageSize, Byte msgId) {
        // Room search pages by page number, while musician and MV search page by last-item
        // cursors. Room search has no overload that draws its own id, so the caller always
        // provides msgId.
        SearchRoomReq default_req = new SearchRoomReq();
        default_req.setKeyword(keyword);
        default_req.setUserId(UserManager.getInstance().getUserId());
        default_req.setPage(page);
        default_req.setPageSize(pageSize);
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new SearchRoomResp());
        EventBus.getDefault().post(default_req);
    }
}
