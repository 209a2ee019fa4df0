package com.prinodor.changke.ui.person.media.like;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.logic.MVLogic;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;
import com.prinodor.changke.network.protocol.mv.GetMvLikeResp;
import com.prinodor.changke.network.protocol.mv.MvReleaseListResp;
import com.prinodor.changke.utils.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Turns like and release-list requests into view calls. Responses arrive on the main thread
 * through EventBus, and only between start and stop.
 */
public class LikePresenterImpl implements LikeContract.LikePresenter {

  private LikeContract.LikeView view;
  /**
   * Cursor for the next MV or playlist page. It is the last item of the most recent non-empty MV or
   * release-list response; lastMusic does the same for music. Each stays null until such a response
   * arrives, so a loadMore call made before then fails on getCreateTime.
   */
  private MediaInfo lastMedia = null;
  private MediaInfo lastMusic = null;
  /**
   * Tells the shared response handlers whether to replace or append. Like page, it reflects only
   * the latest request, not the one a response answers.
   */
  private boolean loadMore = false;
  private int pageSize = 10;
  // 1 requests MVs, 2 requests music; likeResp goes by the file type its reply carries
  private int page = 1;

  public int getPageSize() {
    return pageSize;
  }

  public LikePresenterImpl(LikeContract.LikeView likeView) {
    view = likeView;
    view.setPresenter(this);
  }

  @Override public void loadLikedMvs(Long userId) {
    loadMore = false;
    page = 1;
    MVLogic.getMediaLike(userId, 0L, pageSize, page);
  }

  @Override public void loadMoreLikedMvs(Long userId) {
    loadMore = true;
    page = 1;
    MVLogic.getMediaLike(userId, lastMedia.getCreateTime(), pageSize, page);
  }

  @Override public void loadLikedMvPlaylist(Long userId) {
    loadMore = false;
    page = 1;
    MVLogic.mvReleste(userId, 0L, pageSize, page);
  }

  @Override public void loadMoreLikedMvPlaylist(Long userId) {
    loadMore = true;
    // relestResp renders only while page is 1, so playlist requests keep page at 1.
    page = 1;
    MVLogic.mvReleste(userId, lastMedia.getCreateTime(), pageSize, page);
  }

  @Override public void loadLikedMusic(Long userId) {
    loadMore = false;
    page = 2;
    MVLogic.getMediaLike(userId, 0L, pageSize, page);
  }

  @Override public void loadMoreLikedMusic(Long userId) {
    loadMore = true;
    page = 2;
    MVLogic.getMediaLike(userId, lastMusic.getCreateTime(), pageSize, page);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void likeResp(GetMvLikeResp resp) {
    LogUtils.d(resp.toString());

    // A result code of -1 is an error. Any other code goes on to check result, where only 0 counts
    // as success.
    if (-1 == resp.getResultCode()) {
      view.onLoadFinished();
      view.showError(resp.getResultMsg());
    } else {
      if (resp.getResult() == 0) {

        List<MediaInfo> mvLikeList = resp.getMvLikeList();
        // The reply's file type says whether it answers an MV or a music request.
        int type = resp.getFileType();
        // An empty page keeps the previous cursor, and the empty list is still passed to the view.
        if (CollectionUtils.isNotEmpty(mvLikeList)) {
          if (type == 2) {
            lastMusic = mvLikeList.get(mvLikeList.size() - 1);
          } else {
            lastMedia = mvLikeList.get(mvLikeList.size() - 1);
          }
        }

        if (!loadMore) {
          if (type == 1) {
            view.showLikedMvs(mvLikeList);
          } else {
            view.showLikedMusic(mvLikeList);
          }
        } else {
          if (type == 1) {
            view.appendMvs(mvLikeList);
          } else {
            view.appendMusic(mvLikeList);
          }
        }
      } else {
        view.onLoadFinished();
        view.showMessage(resp.getResultMsg());
      }
    }
  }

  /**
   * Only logs the request.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onPraiseMVReq(QueryMVInfo queryMVInfo) {
    LogUtils.d(queryMVInfo.toString());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void relestResp(MvReleaseListResp resp) {
    LogUtils.d(resp.toString());
    if (-1 == resp.getResultCode()) {
      view.onLoadFinished();
      view.showError(resp.getResultMsg());
    } else {
      if (resp.getResult() == 0) {
        List<MediaInfo> mvReleaseList = resp.getMvReleaseList();
        if (CollectionUtils.isNotEmpty(mvReleaseList)) {
          lastMedia = mvReleaseList.get(mvReleaseList.size() - 1);
        }

        // Release lists are shown only while page is 1. A response that arrives after a music
        // request has set page to 2 is dropped.
        if (page == 1) {
          LogUtils.d("Mv=" + resp.toString());
          if (!loadMore) {
            view.showLikedMvPlaylist(mvReleaseList);
          } else {
            view.appendMvPlaylist(mvReleaseList);
          }
        }
      } else {
        view.onLoadFinished();
        view.showMessage(resp.getResultMsg());
      }
    }
  }

  @Override public void start() {
    // EventBus refuses to register the same subscriber twice. With these guards, start and stop
    // can be called repeatedly.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override public void stop() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
