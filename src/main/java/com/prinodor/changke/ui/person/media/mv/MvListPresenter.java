/*
 * Each load method records isLoadMore and fires a request through a logic class without waiting;
 * the reply later comes on the main thread to one of the subscriber methods, which turns its
 * result into onDataLoaded, onLoadError or finishLoading on the view. Only the two ranking loads
 * tag their request with a fresh msg id and filter replies by it; search and history replies are
 * taken as they come.
 */
package com.prinodor.changke.ui.person.media.mv;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.MVLogic;
import com.prinodor.changke.logic.RankingLogic;
import com.prinodor.changke.logic.SearchLogic;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;
import com.prinodor.changke.network.protocol.mv.PlayHistoryResp;
import com.prinodor.changke.network.protocol.ranking.DataType;
import com.prinodor.changke.network.protocol.ranking.QueryRankingMVDataResp;
import com.prinodor.changke.network.protocol.search.MvSearchResp;
import com.prinodor.changke.network.util.MidUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MV列表(个人中心)的Presenter: 首页MV榜(3), 音乐人作品榜(5), 搜索更多MV(4), 观看历史(1).
 * 回复经EventBus到达, 仅在start()与stop()之间接收.
 */
public class MvListPresenter implements MVlistContract.MVlistPresenter {

    private MVlistContract.MVlistView view;

    /**
     * Belongs to the latest request; the reply is shown as a first page or an appended page by it.
     */
    private boolean isLoadMore;

    /**
     * Id of the latest ranking request. Ranking replies with another id belong to other screens.
     */
    private byte rankingMsgId;

    public MvListPresenter(MVlistContract.MVlistView view) {
        this.view = view;
        // Registers with the view in the constructor, so the view can call back as soon as this
        // object exists.
        this.view.setPresenter(this);
    }

    @Override
    public void loadRankingMusicians(int currentPage, int pageSize, boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        // A new id on each call also drops replies to an earlier ranking request from this
        // presenter, not only those of other screens.
        rankingMsgId = MidUtil.getMsgId();
        RankingLogic.queryRankingData(DataType.HOME_MUSICIAN, (short) currentPage, (short) pageSize,
                UserManager.getInstance().getUserId(), rankingMsgId);
    }

    @Override
    public void loadHomeMV(DataType dataType, int page, short pageSize, boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        rankingMsgId = MidUtil.getMsgId();
        RankingLogic.queryRankingData(dataType, (short) page, pageSize,
                UserManager.getInstance().getUserId(), rankingMsgId);
    }

    @Override
    public void loadSearchResults(Long mvId, Integer lastCreateTime, Integer pageSize, String text, boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        // The fragment's cursor is the last item's create time (mvId) and play count
        // (lastCreateTime); fileType 1 searches MVs.
        SearchLogic.searchMv(text, 1, lastCreateTime, mvId, pageSize);
    }

    @Override
    public void loadUserMVs(Long userId, Long mvId, Integer pageSize, int type, boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        // type 1 is the MV play history; mvId carries the last item's create time.
        MVLogic.mvPlayHistory(userId, mvId, pageSize, type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseMVReq(QueryMVInfo qmi) {
        LogUtils.d(qmi.toString());
        view.onLikeChanged(qmi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankingMVDataResp(QueryRankingMVDataResp resp) {
        LogUtils.d(resp);
        // Compared as bytes, so the id in the header must equal rankingMsgId exactly; a missing
        // header or id also drops the reply.
        if (resp.getHeader() == null || resp.getHeader().getMsgId() == null
                || resp.getHeader().getMsgId().byteValue() != rankingMsgId) {
            return;
        }
        // resultCode -1 goes to onLoadError, result 0 to onDataLoaded, and any other result only
        // ends loading; search and history treat that last case as an error instead.
        if (-1 == resp.getResultCode()) {
            view.onLoadError(resp.getResultMsg(), isLoadMore);
        } else if (resp.getResult() != null && resp.getResult() == 0) {
            view.onDataLoaded(resp.getData(), isLoadMore);
        } else {
            view.finishLoading(isLoadMore);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMvSearchResp(MvSearchResp resp) {
        LogUtils.d(resp);
        if (-1 == resp.getResultCode()) {
            view.onLoadError(resp.getResultMsg(), isLoadMore);
        } else if (resp.getResult() != null && resp.getResult() == 0) {
            view.onDataLoaded(resp.getMvSearchInfoList(), isLoadMore);
        } else {
            view.onLoadError(resp.getMsg(), isLoadMore);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayHistoryResp(PlayHistoryResp resp) {
        LogUtils.d(resp);
        if (-1 == resp.getResultCode()) {
            view.onLoadError(resp.getResultMsg(), isLoadMore);
        } else if (resp.getResult() != null && resp.getResult() == 0) {
            view.onDataLoaded(resp.getPlayHistoryList(), isLoadMore);
        } else {
            view.onLoadError(resp.getMsg(), isLoadMore);
        }
    }

    @Override
    public void start() {
        // The check makes start repeatable; EventBus throws on a second registration of the same
        // subscriber.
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
