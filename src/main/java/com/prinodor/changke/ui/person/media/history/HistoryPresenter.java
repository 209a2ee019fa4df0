package com.prinodor.changke.ui.person.media.history;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.MVLogic;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;
import com.prinodor.changke.network.protocol.mv.PlayHistoryResp;
import com.prinodor.changke.utils.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads play history for the current user and routes each reply to the MV or music list.
 */
public class HistoryPresenter implements HistoryContract.HistoryPresenterContract {

    private HistoryContract.HistoryView view;
    /**
     * Last item of the latest non-empty MV reply. Its create time is the cursor for the next MV page.
     */
    private MediaInfo lastMedia = null;
    /**
     * Last item of the latest non-empty music reply. Its create time is the cursor for the next
     * music page.
     */
    private MediaInfo lastMusicMedia = null;

    private boolean loadingMore = false;
    /**
     * The view compares reply sizes with this value to detect the last page.
     */
    private int pageSize = 10;
    /**
     * Holds only 1 or 2, the file type of the latest request: MV (1) or music (2). A reply that
     * carries no file type goes to the MV or music methods by this value.
     */
    private int page = 1;

    @Override
    public void loadMvFirstPage() {
        loadingMore = false;
        page = 1;
        // A cursor of 0 requests history from the start.
        MVLogic.mvPlayHistory(UserManager.getInstance().getUserId(), 0L, pageSize, page);
    }

    @Override
    public void loadMvNextPage() {
        loadingMore = true;
        page = 1;
        MVLogic.mvPlayHistory(UserManager.getInstance().getUserId(), lastMedia == null ? 0L : lastMedia.getCreateTime(), pageSize, page);
    }

    @Override
    public void loadMusicFirstPage() {
        loadingMore = false;
        page = 2;
        MVLogic.mvPlayHistory(UserManager.getInstance().getUserId(), 0L, pageSize, page);
    }

    @Override
    public void loadMusicNextPage() {
        loadingMore = true;
        page = 2;
        MVLogic.mvPlayHistory(UserManager.getInstance().getUserId(), lastMusicMedia == null ? 0L : lastMusicMedia.getCreateTime(), pageSize, page);
    }

    public int getPageSize() {
        return pageSize;
    }

    public HistoryPresenter(HistoryContract.HistoryView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * Delivered on the main thread, so view calls here touch the UI safely. Only arrives while
     * registered through start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void likeResp(PlayHistoryResp resp) {
        LogUtils.d(resp.toString());
        // A result code of -1 is shown as an error. A result of 0 is success. Anything else only
        // shows a toast.
        if (-1 == resp.getResultCode()) {
            view.finishLoading();
            view.showError(resp.getResultMsg());
        } else if (resp.getResult() == 0) {
            List<MediaInfo> items = resp.getPlayHistoryList();
            // The reply's file type says which tab's request it answers.
            int type = resp.getFileType() != null ? resp.getFileType() : page;

            if (CollectionUtils.isNotEmpty(items)) {
                // An empty reply keeps the previous cursor.
                if (type == 1) {
                    lastMedia = items.get(items.size() - 1);
                } else {
                    lastMusicMedia = items.get(items.size() - 1);
                }
            }

            // The file type chooses the MV or music method; loadingMore, set by the last load
            // call, chooses between first page and next page.
            if (!loadingMore) {
                if (type == 1) {
                    view.showFirstPage(items);
                } else {
                    view.showNewItems(items);
                }

            } else {
                if (type == 1) {
                    view.appendItems(items);
                } else {
                    view.prependItems(items);

                }
            }

        } else {
            view.finishLoading();
            view.showToast(resp.getResultMsg());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseMVReq(QueryMVInfo resp) {
        LogUtils.d(resp.toString());
    }

    @Override
    public void start() {
        // The check makes repeated start calls harmless, since EventBus rejects registering the
        // same subscriber twice.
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
