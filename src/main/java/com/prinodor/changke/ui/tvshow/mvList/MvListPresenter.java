/*
 * Fetches pages of an MV ranking list for the view and applies the replies. refresh and loadMore
 * pick a ranking type from the mark byte and send a request through RankingLogic, tagged with a
 * fresh message id. Replies arrive over EventBus on a background thread and are filtered by mark.
 * Surviving replies are posted to the main thread, where the message id is checked before rows are
 * shown or appended and page is advanced. start must run before any reply can reach the presenter,
 * and stop unregisters it; relation replies become a hint level for the view.
 */
package com.prinodor.changke.ui.tvshow.mvList;

import android.os.Handler;
import android.os.Looper;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.logic.RankingLogic;
import com.prinodor.changke.network.protocol.concern.RelationResp;
import com.prinodor.changke.network.protocol.ranking.DataType;
import com.prinodor.changke.network.protocol.ranking.QueryRankingMVDataResp;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.utils.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MvListPresenter implements MVListContract.MVListPresenter {

    private final MVListContract.MVListView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Next page number to request; it starts at 0 until the first refresh sets it to 1, and each
     * accepted non-empty reply adds one, so with pageSize 8 a refresh asks for page 1 and the
     * following loadMore asks for page 2.
     */
    private int page = 0;
    /**
     * Rows asked for per page; a reply with fewer rows than this is taken as the last page.
     */
    private int pageSize = 8;
    /**
     * Mark of the list last requested; ranking replies carrying any other mark are not shown.
     */
    private byte currentMark;
    /**
     * Compared with currentMark before a relation reply is passed to the view.
     */
    private byte pendingMark;
    /**
     * Id of the latest ranking request. A reply to an earlier one (a next page the user refreshed
     * over) is left out, so it neither shows rows nor moves page.
     */
    private byte rankingMsgId;

    public MvListPresenter(MVListContract.MVListView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    private void queryRanking(DataType rankType, short page, short pageSize) {
        // The id is stored before the request goes out, so the reply handler can tell this
        // request's reply from the replies to older ones.
        rankingMsgId = MidUtil.getMsgId();
        RankingLogic.queryRankingData(rankType, page, pageSize, UserManager.getInstance().getUserId(), rankingMsgId);
    }

    private void runOnMain(Runnable runnable) {
        // Every view call made from the async subscriber goes through here, so the view is only
        // touched on the main thread.
        mainHandler.post(runnable);
    }

    @Override
    public void refresh(byte mark) {
        // Restarting at page 1 makes the reply replace the rows rather than append them. A mark
        // that matches none of the four types sends nothing.
        page = 1;
        this.currentMark =mark;
        if (DataType.MV_STARTER.getMark().equals(mark)) {
            queryRanking(DataType.MV_STARTER, (short)page, (short) pageSize);
        }else if (DataType.MV_POPULAR.getMark().equals(mark)) {
            queryRanking(DataType.MV_POPULAR, (short)page, (short) pageSize);
        }else if (DataType.MV_NEW.getMark().equals(mark)) {
            queryRanking(DataType.MV_NEW, (short)page, (short) pageSize);
        }else if (DataType.MV_HOT.getMark().equals(mark)) {
            queryRanking(DataType.MV_HOT, (short)page, (short) pageSize);
        }
    }

    @Override
    public void loadMore(byte mark) {
        // Requests the current page, which the last accepted reply already advanced; page is not
        // changed here, so two calls before a reply both ask for the same page and only the later
        // reply passes the message-id check.
        this.currentMark =mark;
        if (DataType.MV_STARTER.getMark().equals(mark)) {
            queryRanking(DataType.MV_STARTER, (short)page, (short) pageSize);
        }else if (DataType.MV_POPULAR.getMark().equals(mark)) {
            queryRanking(DataType.MV_POPULAR, (short)page, (short) pageSize);
        }else if (DataType.MV_NEW.getMark().equals(mark)) {
            queryRanking(DataType.MV_NEW, (short)page, (short) pageSize);
        }else if (DataType.MV_HOT.getMark().equals(mark)) {
            queryRanking(DataType.MV_HOT, (short)page, (short) pageSize);
        }
    }

    /**
     * Checks run in this order: result code -1 ends loading and shows the server message; a reply
     * for another mark or with a non-zero result only ends loading; otherwise the rows go to the
     * view.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onRankingMvDataResp(final QueryRankingMVDataResp resp) {
        if (-1 == resp.getResultCode()) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    view.finishLoadMore();
                    view.showToast(resp.getResultMsg());
                }
            });
            return;
        }
        // A reply for a list the user has since switched away from only stops the load-more state.
        if (resp.getMark() != null && resp.getMark().equals(currentMark)) {
            LogUtils.d("MVListPresenter onRankingMvDataResp() called with: resp = [" + resp + "],size="+(resp.getData() == null ? 0 : resp.getData().size()));
            if (resp.getResult() != null && resp.getResult() == 0) {
                final byte type = resp.getType();
                final byte mark = resp.getMark();
                // Type and mark together pick the ranking type; if none matches, the reply is
                // handled like an empty page.
                final DataType rankType = DataType.getRankType(type, mark);
                final List data = resp.getData();
                if (rankType != null && CollectionUtils.isNotEmpty(data)) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (resp.getHeader().getMsgId() != rankingMsgId) {
                                return;
                            }
                            // Example: with pageSize 8, a page of 5 rows triggers showNoMore, and
                            // the 5 rows are still shown below.
                            if (data.size() < pageSize) {
                                LogUtils.i("type=" + mark + ",size=" + data.size());
                                view.showNoMore();
                            }
                            view.finishRefresh();
                            // Page 1 means a refresh, so the rows replace the list and page then
                            // becomes 2; later pages are appended.
                            if (page == 1) {
                                view.showData(rankType, data);
                            } else {
                                view.appendData(rankType, data);
                            }
                            ++page;
                        }
                    });


                } else {
                    // An empty page or an unknown type ends the list and leaves page unchanged.
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (resp.getHeader().getMsgId() != rankingMsgId) {
                                return;
                            }
                            view.showNoMore();
                            view.finishRefresh();
                        }
                    });

                }
            } else {
                // A non-zero result closes only the load-more state; the refresh state is left as
                // it is.
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        view.finishLoadMore();
                    }
                });

            }
        } else {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    view.finishLoadMore();
                }
            });

        }
    }

    /**
     * Delivered on the main thread, so the view is called directly. Concern 2 is checked before
     * state 2, so showBlackHint gets intTwo, intOne or intZero in that order of precedence.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relationResp(RelationResp relResp) {
        LogUtils.d("RelationResp" + relResp.toString());
        view.hideLoading();
        if (currentMark == pendingMark) {
            if (relResp.getResult() == 0)
            {
                if (relResp.getConcern() == 2) {
                    view.showBlackHint(relResp.getByUserId(), AppConstants.intTwo);
                }
                else if (relResp.getState() == 2) {
                    view.showBlackHint(relResp.getByUserId(), AppConstants.intOne);
                } else {
                    view.showBlackHint(relResp.getByUserId(), AppConstants.intZero);
                }
            } else if (-1 == relResp.getResultCode()) {
                view.showToast(relResp.getResultMsg());
            } else {
                view.showToast(relResp.getResultMsg());
            }
        }
    }

    @Override
    public void start() {
        // EventBus rejects a second registration of the same subscriber, so calling start twice is
        // harmless only because of this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void stop() {
        // From here on, neither ranking nor relation replies reach the presenter.
        EventBus.getDefault().unregister(this);
    }
}
