/*
 * Loads pages of one musician ranking list and sends follow requests, then turns the EventBus
 * replies into calls on its SingerListView. start registers the presenter for replies and stop
 * unregisters it, so nothing is handled before start. Replies arrive on a background thread, and
 * each view call is posted to the main looper. The handlers read page, type and rankingMsgId,
 * which the requests set, and change rows only for replies with this list's mark and the latest
 * request id.
 */
package com.prinodor.changke.ui.tvshow.singerList;

import android.os.Handler;
import android.os.Looper;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.RankingLogic;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.protocol.concern.ConcernResp;
import com.prinodor.changke.network.protocol.model.RankingMusicianData;
import com.prinodor.changke.network.protocol.ranking.DataType;
import com.prinodor.changke.network.protocol.ranking.QueryRankingMusicianDataResp;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.utils.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SingerListPresenter
 */

public class SingerListPresenterImpl implements SingerListContract.SingerListPresenter {

    private final SingerListContract.SingerListView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * page is the next page to request: loadData resets it to 1, and each accepted page advances
     * it by one. pageSize also decides the end of the list, because a shorter page means there is
     * no more.
     */
    private int page = 0, pageSize = 8;
    private byte type;
    /**
     * Every tab's presenter hears every ConcernResp; only the one whose list sent the follow
     * toggles its row.
     */
    private volatile boolean concernPending;
    /**
     * Id of the latest ranking request. A reply to an earlier one (a next page the user refreshed
     * over) is left out, so it neither shows rows nor moves page.
     */
    private byte rankingMsgId;

    public SingerListPresenterImpl(SingerListContract.SingerListView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void loadData(byte type) {
        // Page 1 marks a fresh load, so the reply replaces the rows instead of appending to them.
        page = 1;
        this.type = type;//点击的哪个具体榜单
        if (DataType.MUSICIAN_FAMOUS.getMark().equals(type)) {
            queryRanking(DataType.MUSICIAN_FAMOUS, (short) page, (short) pageSize);
        } else if (DataType.MUSICIAN_REC.getMark().equals(type)) {
            queryRanking(DataType.MUSICIAN_REC, (short) page, (short) pageSize);
        } else if (DataType.MUSICIAN_24HOT.getMark().equals(type)) {
            queryRanking(DataType.MUSICIAN_24HOT, (short) page, (short) pageSize);
        } else if (DataType.MUSICIAN_NEW.getMark().equals(type)) {
            queryRanking(DataType.MUSICIAN_NEW, (short) page, (short) pageSize);
        }
    }

    @Override
    public void concernUser(Long followeeId, int kind) {
        // Set before the request goes out, so even a quick reply finds the flag set.
        concernPending = true;
        UserLogic.concernUser(UserManager.getInstance().getUserId(), followeeId, kind);
    }

    @Override
    public void loadNextPage(byte type) {
        // Branches on this.type saved by loadData rather than on the argument, and requests
        // whatever page the last accepted reply left.
        if (DataType.MUSICIAN_FAMOUS.getMark().equals(this.type)) {
            queryRanking(DataType.MUSICIAN_FAMOUS, (short) page, (short) pageSize);
        } else if (DataType.MUSICIAN_REC.getMark().equals(this.type)) {
            queryRanking(DataType.MUSICIAN_REC, (short) page, (short) pageSize);
        } else if (DataType.MUSICIAN_24HOT.getMark().equals(this.type)) {
            queryRanking(DataType.MUSICIAN_24HOT, (short) page, (short) pageSize);
        } else if (DataType.MUSICIAN_NEW.getMark().equals(this.type)) {
            queryRanking(DataType.MUSICIAN_NEW, (short) page, (short) pageSize);
        }
    }

    /**
     * 请求一个榜的剧目
     */
    private void queryRanking(final DataType dataType, short page, short pageSize) {
        // A fresh id replaces the previous one, so a reply to any earlier request still in flight
        // fails the id check in the reply handler.
        rankingMsgId = MidUtil.getMsgId();
        RankingLogic.queryRankingData(dataType,page, pageSize,
                UserManager.getInstance().getUserId(), rankingMsgId);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onConcernUserReq(ConcernResp resp) {
        // A ConcernResp that arrives while no follow is pending is ignored. Any reply clears the
        // flag, but only a result of 0 toggles the row.
        if (resp != null && concernPending) {
            concernPending = false;
            if (resp.getResult().equals(0L)) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        view.refreshFollowItem();
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRankingMusicianDataResp(final QueryRankingMusicianDataResp resp) {
        // A result code of -1 only ends the refresh spinner and forwards the message, whatever the
        // mark.
        if (-1 == resp.getResultCode()) {
            runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    view.onRefreshComplete();
                    view.showError(resp.getResultMsg());

                }
            });
        } else if (resp.getMark()==null||!resp.getMark().equals(this.type)) {
            // A reply carrying another list's mark, which can reach this presenter while other
            // tabs' presenters are registered too, only ends this view's refresh.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    view.onRefreshComplete();
                }
            });
        } else {
            LogUtils.d("SingerListPresenter onRankingMvDataResp() called with: resp = [" + resp + "],size="+(resp.getData() == null ? 0 : resp.getData().size()));
            if (resp.getResult() != null && resp.getResult().byteValue() == 0) {
                final byte type = resp.getType();
                final byte mark = resp.getMark();//榜类
                final DataType dataType = DataType.getRankType(type, mark);
                final List<RankingMusicianData> data = resp.getData();
                // A missing DataType or an empty page is taken as the end of the list.
                if (dataType == null || !CollectionUtils.isNotEmpty(data)) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The check runs on the main thread against the latest id, so a
                            // refresh sent after this reply arrived still makes the reply stale.
                            if (resp.getHeader().getMsgId() != rankingMsgId) {
                                return;
                            }
                            view.onNoMoreData();
                            view.onRefreshComplete();
                        }
                    });
                } else {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (resp.getHeader().getMsgId() != rankingMsgId) {
                                return;
                            }
                            // With pageSize 8, a reply of 8 rows leaves load-more on, while a
                            // reply of 5 rows marks the end; in both cases the rows are still
                            // shown.
                            if (data.size()<pageSize){
                                LogUtils.i("type="+mark+",size="+data.size());
                                view.onNoMoreData();
                            }
                            view.onLoadMoreComplete();
                            // For example, loadData sets page to 1, the first reply replaces the
                            // rows and page becomes 2, then loadNextPage asks for page 2 and its
                            // reply is appended.
                            if (page == 1) {
                                view.onDataLoaded(dataType, data);
                            } else {
                                view.onMoreDataLoaded(dataType, data);
                            }
                            page++;
                        }
                    });
                }
            } else {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        view.onRefreshComplete();
                    }
                });
            }
        }

    }

    private void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    @Override
    public void start() {
        // start runs both at first setup and on every onResume, and EventBus rejects registering
        // the same subscriber twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

}
