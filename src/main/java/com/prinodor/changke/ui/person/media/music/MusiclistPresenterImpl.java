/*
 * Sends ranking page queries through RankingLogic and receives the answers as event-bus events on
 * the main thread, passing them on to the view. Each request takes a fresh message id, and only a
 * response whose header carries the latest id is handled, so replies to earlier requests are
 * dropped. start and stop register and unregister it on the default event bus; while unregistered
 * it receives nothing.
 */
package com.prinodor.changke.ui.person.media.music;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.logic.RankingLogic;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;
import com.prinodor.changke.network.protocol.ranking.DataType;
import com.prinodor.changke.network.protocol.ranking.QueryRankingMVDataResp;
import com.prinodor.changke.network.util.MidUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusiclistPresenterImpl implements MusiclistContract.MusiclistPresenter {
    private MusiclistContract.MusiclistView view;

    /**
     * Holds the flag of the latest request and is passed back with its response; a newer request
     * overwrites it.
     */
    private boolean isLoadMore;

    /**
     * Holds the message id of the latest request and is matched against each response header.
     */
    private byte msgId;

    public MusiclistPresenterImpl(MusiclistContract.MusiclistView view) {
        this.view = view;
        // Binding in the constructor means creating the presenter is enough to wire it to the
        // view.
        this.view.setPresenter(this);
    }

    @Override
    public void loadRanking(Long userId, int currentPage, int pageSize, boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        msgId = MidUtil.getMsgId();
        // Page number and page size are narrowed to short here, so values above Short.MAX_VALUE
        // wrap.
        RankingLogic.queryRankingData(DataType.HOMEV_MUSIC, (short) currentPage, (short) pageSize, userId, msgId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseMVReq(QueryMVInfo qmi) {
        LogUtils.d(qmi.toString());
        view.onPraiseChanged(qmi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankingMVDataResp(QueryRankingMVDataResp queryRankingMVDataResp) {
        LogUtils.d(queryRankingMVDataResp);
        // A response carrying any other id is ignored without calling the view.
        if (queryRankingMVDataResp.getHeader().getMsgId() == msgId) {
            // A result code of -1, a null result, or any nonzero result ends loading with no data;
            // only a result of 0 passes getData on to onDataLoaded.
            if (-1 == queryRankingMVDataResp.getResultCode()) {
                view.finishLoading(isLoadMore);
                return;
            }
            if (null == queryRankingMVDataResp.getResult()) {
                view.finishLoading(isLoadMore);
                return;
            }
            if (0 != queryRankingMVDataResp.getResult()) {
                view.finishLoading(isLoadMore);
                return;
            }
            view.onDataLoaded(queryRankingMVDataResp.getData(), isLoadMore);
        }
    }

    @Override
    public void start() {
        // The isRegistered check lets start be called from both onViewCreated and onStart without
        // a double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void stop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
