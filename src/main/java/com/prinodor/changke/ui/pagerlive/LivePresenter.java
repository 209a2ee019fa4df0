/*
 * Sends room-list and room-video requests through RoomLogic and receives their responses as
 * EventBus events on the main thread, passing the results to the LiveView. Events arrive only
 * between start, which registers, and stop, which unregisters. The review paging state is set by
 * refresh, refreshAll or loadMore before each request and read when a GetRoomMVResp arrives. A
 * response is therefore routed by whichever of these calls ran last, not by the request it
 * answers.
 */
package com.prinodor.changke.ui.pagerlive;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.RoomLogic;
import com.prinodor.changke.network.event.RefreshBannerEvent;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.room.GetRoomListResp;
import com.prinodor.changke.network.protocol.room.GetRoomMVResp;
import com.prinodor.changke.ui.tvshow.music.service.PlayingStatus;
import com.prinodor.changke.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePresenter implements PagerLiveContract.Presenter {
    private PagerLiveContract.LiveView view;
    /**
     * page is the next review page to request. It starts at 0 and goes up by one after each
     * successful response, and pageSize is set to 10 on every request. For example, refresh
     * requests page 0 and success sets page 1; loadMore then requests page 1 and success sets page
     * 2.
     */
    private int page, pageSize;
    private boolean isRefresh, isLoadingMore;

    public LivePresenter(PagerLiveContract.LiveView view) {
        this.view = view;
    }


    private void requestReviews() {
        pageSize = 10;
        RoomLogic.getRoomMVReq(UserManager.getInstance().getUserId(), (long) page, (long) pageSize);
    }

    private void postRefreshBanner() {
        EventBus.getDefault().post(new RefreshBannerEvent());
    }

    public void requestLiveRooms() {
        RoomLogic.getRoomListReq(UserManager.getInstance().getUserId());
    }

    public void refresh() {
        // Both flags false route the answer to showReviews or showRefreshError.
        isRefresh = false;
        isLoadingMore = false;
        page = 0;
        requestReviews();
    }

    public void loadMore() {
        isRefresh = false;
        isLoadingMore = true;
        requestReviews();
    }

    public void refreshAll() {
        // Like refresh, but the answer goes to refreshReviews or showReviewError, and
        // RefreshBannerEvent is also posted for other subscribers.
        isRefresh = true;
        isLoadingMore = false;
        page = 0;
        requestReviews();
        postRefreshBanner();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadLiveDataResp(GetRoomListResp resp) {
        LogUtils.d("PhoneLivePresenter loadLiveDataResp() called with: " + "resp = [" + resp + "]");
        // A result code of -1 is reported as a load error before the result field is checked.
        // Otherwise only result 0 counts as success, and a null result counts as failure.
        if (resp.getResultCode() == -1) {
            view.showLoadError(resp.getResultMsg());
        } else {
            if (resp.getResult() != null && 0 == resp.getResult()) {
                List<RoomInfo> rooms = resp.getRoomList();
                List<RoomInfo> top = resp.getTopList();
                // Pinned top rooms come first, then the regular list, and null or empty parts are
                // skipped. If both are empty, the empty list clears the room rows.
                List<RoomInfo> roomInfos = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(top)) {
                    roomInfos.addAll(top);
                }
                if (CollectionUtils.isNotEmpty(rooms)) {
                    roomInfos.addAll(rooms);
                }
                view.showLiveRooms(roomInfos);
            } else {
                view.showLoadError(resp.getResultMsg());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadLiveReviewDataResp(GetRoomMVResp resp) {
        LogUtils.d("PhoneLivePresenter loadLiveReviewDataResp() called with: " + "resp = [" + resp + "]");
        // Code -1 always goes to showRefreshError, whatever mode is set. In load-more mode,
        // success appends and failure turns load-more off. Otherwise isRefresh picks between the
        // refresh and first-load callbacks.
        if (resp.getResultCode() == -1) {
            view.showRefreshError(resp.getResultMsg());
        } else {
            if (isLoadingMore) {
                if (resp.getResult() != null && 0 == resp.getResult()) {
                    view.addMoreReviews(resp.getMvList());
                    // page advances even when the returned page is empty.
                    page++;
                } else {
                    view.showLoadMoreError(resp.getResultMsg());
                }
            } else {
                if (resp.getResult() != null && 0 == resp.getResult()) {
                    //加载成功
                    if (isRefresh) {
                        view.refreshReviews(resp.getMvList());
                    } else {
                        view.showReviews(resp.getMvList());
                    }
                    page++;
                } else {
                    if (isRefresh) {
                        view.showReviewError(resp.getResultMsg());
                    } else {
                        view.showRefreshError(resp.getResultMsg());
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayingStatus(PlayingStatus status) {
        LogUtils.d("PhoneLivePresenter", " onPlayingStatus()" + status.getPlaying());
        if (status.getPlaying()) {
            view.showPlayingStatus(true);
        } else {
            view.showPlayingStatus(false);
        }
    }


    @Override
    public void start() {
        // The check lets start be called repeatedly, from both initViews and onResume, without
        // registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }
}
