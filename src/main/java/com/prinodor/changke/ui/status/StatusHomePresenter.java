/*
 * Requests feed pages through StatusLogic and turns the EventBus replies into calls on the
 * StatusContract.View. refresh and loadMore page through the home feed of the signed-in user.
 * praise and cancelPraise page through a given user's own feed, each tagged with a fresh msgId.
 * loadMode records which kind of request is outstanding, so each reply handler acts only on its
 * own kind. Replies are handled only between start and stop.
 */
package com.prinodor.changke.ui.status;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.StatusLogic;
import com.prinodor.changke.network.protocol.model.FeedInfo;
import com.prinodor.changke.network.protocol.status.FeedOnselfResp;
import com.prinodor.changke.network.protocol.status.FeedValidateResp;
import com.prinodor.changke.network.util.MidUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
接受数据，展示数据
 */
public class StatusHomePresenter implements StatusContract.Presenter {
    /**
     * 加载的模式，0表示初始化加载动态, 1表示分页加载动态，2表示初始化加载个人动态，3表示分页加载个人动态
     */

    int loadMode = 0;
    private StatusContract.View view;
    Long userId;
    /**
     * Next page to request, 10 items per page: refresh sends page 0, a successful reply makes it
     * 1, and the next loadMore sends page 1.
     */
    int pageIndex = 0;
    /**
     * Id of the latest personal-feed request; replies carrying any other id are logged and
     * dropped.
     */
    byte msgId;

    public StatusHomePresenter(StatusContract.View feedPagerView) {
        this.view = feedPagerView;
        // Hands itself to the view, which is how the view gets its presenter.
        view.setPresenter(this);
    }

    @Override
    public void refresh() {
        loadMode = 0;
        pageIndex = 0;
        StatusLogic.userGetStatusList(UserManager.getInstance().getUserId(), pageIndex, 10);
    }


    @Override
    public void praise(Long userId) {
        LogUtils.d("getOneSelfDataInit_UserId=" + userId);
        loadMode = 2;
        pageIndex = 0;
        this.userId = userId;
        msgId = MidUtil.getMsgId();
        StatusLogic.userGetOneselfStatusList(userId, pageIndex, 10, msgId);
    }

    @Override
    public void loadMore() {
        loadMode = 1;
        // pageIndex is not reset here, so a failed page is simply requested again by the next
        // loadMore.
        StatusLogic.userGetStatusList(UserManager.getInstance().getUserId(), pageIndex, 10);
    }

    @Override
    public void cancelPraise(Long userId) {
        LogUtils.d("getOneSelfDataMore_UserId=" + userId);
        loadMode = 3;
        this.userId = userId;
        msgId = MidUtil.getMsgId();
        // Each call takes a new msgId, so replies to earlier personal requests no longer match.
        StatusLogic.userGetOneselfStatusList(userId, pageIndex, 10, msgId);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOneselfResp(FeedOnselfResp remoteResponse) {
        LogUtils.d(userId + remoteResponse.toString());
        if (msgId != remoteResponse.getHeader().getMsgId().byteValue()) {
            LogUtils.d(msgId != remoteResponse.getHeader().getMsgId().byteValue());
        } else {
            // With a matching msgId but loadMode 0 or 1, the reply is ignored.
            if (loadMode == 2) {
                if (0L == remoteResponse.getResult()) {
                    pageIndex++;
                    List<FeedInfo> arryFeedOnselfInfo = remoteResponse.getArryFeedOnselfInfo();
                    view.showRefreshedFeeds(arryFeedOnselfInfo);
                } else if (-1 == remoteResponse.getResultCode()) {
                    view.showError(remoteResponse.getResultMsg());
                } else {
                    view.showError(remoteResponse.getMassage());
                }
                // Called on success and on both error paths, so the pull-down spinner always ends.
                view.hideLoading();
            } else if (loadMode == 3) {
                // The load-more footer is ended before the result is checked.
                view.showNoMore();
                if (0L == remoteResponse.getResult()) {
                    pageIndex++;
                    List<FeedInfo> arryFeedOnselfInfo = remoteResponse.getArryFeedOnselfInfo();
                    view.showMoreFeeds(arryFeedOnselfInfo);
                } else if (-1 == remoteResponse.getResultCode()) {
                    view.showError(remoteResponse.getResultMsg());
                } else {
                    view.showError(remoteResponse.getMassage());
                }

            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getpullDownResp(FeedValidateResp remoteResponse) {
        LogUtils.d(remoteResponse.toString());
        // Both this method and getpullUpResp receive every FeedValidateResp, and loadMode picks
        // which one acts. A resultCode of -1 is checked before loadMode, so it reaches both and
        // calls showLoading here and showEmpty there.
        if (-1 == remoteResponse.getResultCode()) {
            view.showLoading();
        } else {
            if (loadMode == 0) {
                if (remoteResponse.getResult() == 0L) {
                    pageIndex++;
                    List<FeedInfo> arryFeedInfo = remoteResponse.getArryFeedInfo();
                    view.showFeeds(arryFeedInfo);
                    view.hideLoading();
                } else {
                    view.showError(remoteResponse.getMassage());
                    view.hideLoading();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getpullUpResp(FeedValidateResp remoteResponse) {
        if (-1 == remoteResponse.getResultCode()) {
            view.showEmpty();
        } else {
            if (loadMode == 1) {
                if (remoteResponse.getResult() == 0L) {
                    pageIndex++;
                    // pageIndex advances on success even when the reply has no feed list.
                    if (remoteResponse.getArryFeedInfo() != null) {

                        List<FeedInfo> arryFeedInfo = remoteResponse.getArryFeedInfo();
                        view.appendFeeds(arryFeedInfo);
                    }
                    view.showEmpty();
                } else {
                    view.showEmpty();
                }
            }
        }
    }


    @Override
    public void start() {
        // Guarded so repeated start calls, such as from the fragment's onStart, register only
        // once.
        if (!EventBus.getDefault().isRegistered(StatusHomePresenter.this))
            EventBus.getDefault().register(StatusHomePresenter.this);
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(StatusHomePresenter.this);
    }

}
