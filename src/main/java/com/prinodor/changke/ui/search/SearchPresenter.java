/*
 * Sends five kinds of search (two media lists, musicians, rooms, song lists) and follow requests
 * through the logic classes, then takes the responses as EventBus events on the main thread and
 * passes the results to the view. Each request stores a fresh message id from MidUtil, and its
 * handler drops any response whose header id differs, so only the reply to the latest request of
 * each kind is shown. Rooms and song lists page by counters that go up on success; media and
 * musicians page by a cursor taken from the last item received. Responses arrive only between
 * start and stop.
 */
package com.prinodor.changke.ui.search;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.logic.MusicListLogic;
import com.prinodor.changke.logic.SearchLogic;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.protocol.concern.ConcernResp;
import com.prinodor.changke.network.protocol.concern.RelationResp;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.MusicianSearchInfo;
import com.prinodor.changke.network.protocol.music.GetSongListResp;
import com.prinodor.changke.network.protocol.search.MusicianSearchResp;
import com.prinodor.changke.network.protocol.search.MvSearchResp;
import com.prinodor.changke.network.protocol.search.SearchRoomResp;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.utils.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchPresenter implements SearchContract.Presenter {
    private final SearchContract.View view;
    private String TAG = "SearchPresenter";
    /**
     * Each holds the id of the newest request of its kind; a new request overwrites it, so a late
     * reply to an older one no longer matches and is dropped.
     */
    private byte songListMsgId;
    private byte roomMsgId;
    private byte musicianMsgId;
    private byte mvMsgId;
    private byte mvOtherMsgId;

    /**
     * Last item of the newest page for each list; its matchRate and createTime form the cursor for
     * the next page, and null means start from the first page.
     */
    private MusicianSearchInfo lastMusician = null;
    private MediaInfo lastMedia = null;
    private MediaInfo lastOtherMedia = null;
    private byte relationMsgId;

    private int pageCount = 0;
    private int roomPageCount = 0;
    /**
     * Shared by every search kind: the flag from the most recent search call, of whatever kind, is
     * passed to the view with the next response that matches.
     */
    private boolean refresh = false;

    public SearchPresenter(SearchContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void updateFollow(Long userId, Integer type) {
        // The result comes back as a ConcernResp in onConcernUserResp, which ends the loading
        // state.
        view.showLoading();
        UserLogic.concernUser(UserManager.getInstance().getUserId(), userId, type);
    }

    @Override
    public void searchByType(String key, int searchType, int fileType,boolean refresh) {
        // With refresh false the cursor is cleared and the search starts from the first page. With
        // refresh true it continues after the last item of the same type.
        this.refresh = refresh;
        if (!this.refresh) {
            if (searchType == 1) {
                lastMedia = null;
            } else {
                lastOtherMedia = null;
            }
        }
        // Type 1 and every other type keep separate cursors, so paging one media list does not
        // move the other.
        MediaInfo cursor = searchType == 1 ? lastMedia : lastOtherMedia;
        Integer matchRate = null;
        Long createTime = null;
        // On a first-page search both values stay null, so no cursor is sent.
        if (null != cursor) {
            matchRate = cursor.getMatchRate();
            createTime = cursor.getCreateTime();
        }
        // Separate ids let onSearchMvResp tell which cursor the reply belongs to.
        if (searchType==1){
            mvMsgId = MidUtil.getMsgId();
            SearchLogic.searchMv(key,searchType,matchRate,createTime,fileType,mvMsgId);
        }else {
            mvOtherMsgId = MidUtil.getMsgId();
            SearchLogic.searchMv(key,searchType,matchRate,createTime,fileType,mvOtherMsgId);
        }
    }

    @Override
    public void searchMusicians(String key, int type,boolean refresh) {
        this.refresh = refresh;
        if (!this.refresh) {
            lastMusician = null;
        }
        Integer matchRate = null;
        Long createTime = null;
        if (null != lastMusician) {
            matchRate = lastMusician.getMatchRate();
            createTime = lastMusician.getCreateTime();
        }
        musicianMsgId = MidUtil.getMsgId();
        SearchLogic.searchMusician(key, UserManager.getInstance().getUserId(), matchRate, createTime, type, musicianMsgId);
    }

    @Override
    public void searchRooms(String key, int type,boolean refresh) {
        // In these two methods refresh (the append flag) false is a fresh search and resets the
        // page counter; true asks for the next page.
        this.refresh = refresh;
        if (!this.refresh) {
            // The page sent is the number of pages already received, e.g. 2 after two successful
            // pages.
            roomPageCount = 0;
        }
        roomMsgId = MidUtil.getMsgId();
        SearchLogic.searchRoom(key, roomPageCount, type, roomMsgId);
    }

    @Override
    public void searchSongLists(String key, int type,boolean refresh) {
        this.refresh = refresh;
        if (!this.refresh) {
            pageCount = 0;
        }
        songListMsgId = MidUtil.getMsgId();
        MusicListLogic.getSeacheSongListReq(pageCount,type,key,songListMsgId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSongListResp(GetSongListResp response) {
        // Replies to other or older song-list requests are ignored here.
        if (songListMsgId == response.getHeader().getMsgId()) {
            LogUtils.d(TAG + response.toString());
            view.hideProgress();
            // A resultCode of -1 counts as a failed request; otherwise result 0 is success and any
            // other result is shown as an error.
            if (-1 == response.getResultCode()) {
                view.showMessage(response.getResultMsg());
                view.showNetworkError();
            } else if (response.getResult() == 0) {
                view.showSongLists(response.getSongList(), refresh);
                // The counter rises only on success, so after a failure the same page number is
                // asked for again.
                pageCount++;
            } else {
                view.showNetworkError();
                view.showMessage(response.getResultMsg());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConcernUserResp(ConcernResp response) {
        LogUtils.d(TAG + response.toString());
        if (-1 == response.getResultCode()) {
            view.showMessage(response.getResultMsg());
            view.hideProgress();
        } else {
            if (0L == response.getResult()) {
                view.updateFollowState(response.getUids(), response.getType());
            } else {
                view.showMessage(response.getResultMsg());
            }
            view.hideProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchMusicianResp(MusicianSearchResp response) {
        LogUtils.d(TAG + response.toString());
        if (musicianMsgId == response.getHeader().getMsgId()) {
            view.hideProgress();
            if (-1 == response.getResultCode()) {
                view.showMessage(response.getResultMsg());
                view.showLoadError();
            } else if (response.getResult() == 0) {
                List<MusicianSearchInfo> musicianList = response.getMvSearchInfo();
                // An empty page leaves the cursor unchanged, so the next load-more sends the same
                // cursor again.
                if (CollectionUtils.isNotEmpty(musicianList)) {
                    lastMusician = musicianList.get(musicianList.size()-1);
                }
                view.showMusicians(musicianList, refresh);
            } else {
                view.showMessage(response.getResultMsg());
                view.showLoadError();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchMvResp(MvSearchResp response) {
        LogUtils.d(TAG + response.toString());
        // Accepts a reply to either media request; the cursor to update is chosen below by which
        // id matched.
        if (mvMsgId == response.getHeader().getMsgId() || mvOtherMsgId==response.getHeader().getMsgId()) {
            view.hideProgress();
            if (-1 == response.getResultCode()) {
                view.showMessage(response.getResultMsg());
                // finishRefresh gets the response's file type so the view can stop the matching
                // list's refresh.
                view.finishRefresh(response.getFileType());
            } else if (response.getResult() == 0) {
                List<MediaInfo> mvList = response.getMvSearchInfoList();
                if (CollectionUtils.isNotEmpty(mvList)) {
                    // The mvMsgId check comes first, so type-1 replies advance lastMedia and all
                    // others advance lastOtherMedia.
                    if (mvMsgId == response.getHeader().getMsgId()) {
                        lastMedia = mvList.get(mvList.size()-1);
                    } else {
                        lastOtherMedia = mvList.get(mvList.size()-1);
                    }
                }
                view.showMedia(mvList, refresh,response.getFileType());
            } else {
                view.finishRefresh(response.getFileType());
                view.showMessage(response.getResultMsg());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relationResp(RelationResp response) {
        LogUtils.d(TAG + response.toString());
        if (response.getHeader().getMsgId() == relationMsgId) {
            if (response.getResult() == 0) {
                view.hideProgress();
                // concern is checked before state, so when both are 2 the result is intTwo;
                // neither gives intZero.
                if (response.getConcern() == 2) {
                    view.showBlockResult(response.getByUserId(), AppConstants.intTwo);
                } else if (response.getState() == 2) {
                    view.showBlockResult(response.getByUserId(), AppConstants.intOne);
                } else {
                    view.showBlockResult(response.getByUserId(), AppConstants.intZero);
                }
            } else if (-1 == response.getResultCode()) {
                view.showMessage(response.getResultMsg());
                view.hideProgress();
            } else {
                view.hideProgress();
                view.showMessage(response.getResultMsg());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchRoomResp(SearchRoomResp response) {
        if (roomMsgId == response.getHeader().getMsgId()) {
            LogUtils.d(TAG + response.toString());
            view.hideProgress();
            if (-1 == response.getResultCode()) {
                view.showMessage(response.getResultMsg());
                view.showRequestFailed();
            } else if (response.getResult() == 0) {
                view.showRooms(response.getInfo(), refresh);
                // Incremented only after a successful page, like pageCount.
                roomPageCount++;
            } else {
                view.showRequestFailed();
                view.showMessage(response.getResultMsg());
            }
        }
    }

    @Override
    public void start() {
        // The guard keeps repeated start calls harmless, since EventBus throws when a subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void stop() {
        // The guard lets stop run even when start was never called.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
