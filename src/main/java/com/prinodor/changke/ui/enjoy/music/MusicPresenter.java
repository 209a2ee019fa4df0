/*
 * Loads a user's liked songs page by page and passes each result to the View2. A request goes out
 * through MVLogic with a cursor of 0 for the first page, or the creation time of the last received
 * item for later pages; the response arrives as a GetMvLikeResp EventBus event, and loadingMore
 * decides whether it replaces or extends the list. start and stop control whether responses are
 * received at all.
 */
package com.prinodor.changke.ui.enjoy.music;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.logic.MVLogic;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.music.GetSongListLikeResp;
import com.prinodor.changke.network.protocol.mv.GetMvLikeResp;
import com.prinodor.changke.utils.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicPresenter implements EnJoyMusicContract.Presenter {

    private EnJoyMusicContract.View2 view;
    /**
     * Cursor for the next page: the last item of the most recent non-empty page; an empty page
     * leaves it unchanged.
     */
    private MediaInfo lastMedia = null;
    private boolean loadingMore = false;
    private int pageSize = 10;
    /**
     * Identifies liked songs in requests; likeResp ignores responses with any other file type.
     */
    private int fileType = 2;

    public int getPageSize() {
        return pageSize;
    }

    public MusicPresenter(EnJoyMusicContract.View2 view) {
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
        MVLogic.getMediaLike(userId, lastMedia.getCreateTime(), pageSize,fileType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLikeListResp(GetSongListLikeResp getSongListLikeResp){

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void likeResp(GetMvLikeResp getMvLikeResp) { //查询我的喜欢音乐的响应
        if (getMvLikeResp.getFileType() == 2) {
            LogUtils.d(getMvLikeResp.toString());
        } else {
            return;
        }
        int resultCode = getMvLikeResp.getResultCode();
        // A result code of -1 ends loading and shows the response message as an error; otherwise a
        // result of 0 means success, and any other result is shown as a toast.
        if (-1 == resultCode) {
            view.hideLoading();
            view.showLoadError(getMvLikeResp.getResultMsg());
            return;
        }
        byte result = getMvLikeResp.getResult();
        if (result == 0) {
            List<MediaInfo> mediaInfos = getMvLikeResp.getMvLikeList();
            if (CollectionUtils.isNotEmpty(mediaInfos)) {
                lastMedia = mediaInfos.get(mediaInfos.size() - 1); //记录最后一个中Model info;
            }
            if (!loadingMore) {
                view.showMusicList(mediaInfos);
            } else {
                view.showMoreMusic(mediaInfos);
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
