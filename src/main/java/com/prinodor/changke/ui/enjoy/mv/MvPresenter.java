/*
 * Loads the user's liked MVs page by page and passes each result to the View2. Requests go out
 * through MVLogic with a cursor of 0 for the first page, or the creation time of the last received
 * item for later pages; the response comes back as a GetMvLikeResp EventBus event, and loadingMore
 * decides whether it replaces or extends the list. Responses are received only between start and
 * stop.
 */
package com.prinodor.changke.ui.enjoy.mv;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.logic.MVLogic;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.mv.GetMvLikeResp;
import com.prinodor.changke.utils.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MvPresenter implements EnJoyMvContract.Presenter {

    private EnJoyMvContract.View2 view;
    /**
     * Cursor for the next page: the last item of the most recent non-empty page.
     */
    private MediaInfo lastMedia = null;
    private boolean loadingMore = false;
    private int pageSize = 10;
    /**
     * File type 1 marks liked MVs in requests; likeResp ignores responses of any other type.
     */
    private int fileType = 1;

    public int getPageSize() {
        return pageSize;
    }

    public MvPresenter(EnJoyMvContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadFirstPage(Long userId) {
        loadingMore = false;
        MVLogic.getMediaLike(userId, 0L, pageSize,fileType);
    }

    @Override
    public void loadNextPage(Long userId) {
        loadingMore = true;
        // Uses the creation time of the last item received as the cursor; the first page uses 0
        // instead.
        MVLogic.getMediaLike(userId, lastMedia.getCreateTime(), pageSize,fileType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void likeResp(GetMvLikeResp getMvLikeResp) { //查询我的喜欢MV的响应
        if (getMvLikeResp.getFileType() == 1) {
            LogUtils.d(getMvLikeResp.toString());
        } else {
            return;
        }
        int resultCode = getMvLikeResp.getResultCode();
        // A result code of -1 ends loading and shows the message as an error; otherwise a result
        // of 0 means success, and any other result is shown as a toast.
        if (-1 == resultCode) {
            view.hideLoading();
            view.showLoadError(getMvLikeResp.getResultMsg());
            return;
        }
        byte result = getMvLikeResp.getResult();
        if (result == 0) {
            List<MediaInfo> mediaInfos = getMvLikeResp.getMvLikeList();
            if (CollectionUtils.isNotEmpty(mediaInfos)) {
                // Only a non-empty page moves the cursor, so an empty reply keeps the previous
                // one.
                lastMedia = mediaInfos.get(mediaInfos.size() - 1); //记录最后一个中Model info;
            }
            if (!loadingMore) {
                view.showMvList(mediaInfos);
            } else {
                view.showMoreMv(mediaInfos);
            }

        } else {
            view.hideLoading();
            view.showToast(getMvLikeResp.getResultMsg());
        }
    }

    @Override
    public void start() {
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
