/*
 * Drives the music-circle feed. It sends topic, topic-comment, praise and status-feed requests
 * through MusicirleLogic and StatusLogic, and handles their EventBus replies on the main thread by
 * calling the view. statusPage is the only counter advanced here, on each successful feed reply.
 * Its value when a reply arrives decides whether the view replaces or appends the list. Login and
 * logout events make the view reload. start() must be called for replies to arrive, and stop()
 * ends delivery.
 */
package com.prinodor.changke.ui.musicircle;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.MusicirleLogic;
import com.prinodor.changke.logic.StatusLogic;
import com.prinodor.changke.network.event.LoginSuccessEvent;
import com.prinodor.changke.network.protocol.status.FeedDeleteResouceResp;
import com.prinodor.changke.network.protocol.status.FeedValidateResp;
import com.prinodor.changke.network.protocol.status.ReportResp;
import com.prinodor.changke.ui.person.setting.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to user actions from the UI ({@link MusiCircleFragment}), retrieves the data and updates the
 * UI as required.
 */
public class MusiCirclePresenterImpl implements MusiCircleContract.MusiCirclePresenter {

    private MusiCircleContract.MusiCircleView view;
    /**
     * Next status page to request. refreshStatus resets it, and only a successful feedValidateResp
     * advances it.
     */
    int statusPage;
    /**
     * topicPage and commentPage are reset to 0 by their loads here and can also be changed through
     * their setters.
     */
    int topicPage;
    int commentPage;
    int pageSize = 10;

    /**
     * Hands itself to the view through setPresenter, which is how the fragment gets its presenter.
     */
    public MusiCirclePresenterImpl(MusiCircleContract.MusiCircleView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadTopics() {
        topicPage = 0;
        MusicirleLogic.getAllTopic(topicPage, pageSize);
    }

    public void setCommentPage(int commentPage) {
        this.commentPage = commentPage;
    }

    public void loadTopicComments(int topicId, byte isHot) {
        commentPage = 0;
        MusicirleLogic.getTopicComment(topicId, commentPage, pageSize, isHot);
    }

    public void praiseTopic(int topicId, int praiseType) {
        MusicirleLogic.topicPriase(topicId, praiseType);
    }

    @Override
    public void refreshStatus(Long UserId) {
        statusPage = 0;
        // The user id comes from UserManager, and the page size is sent as 10, the same as
        // pageSize.
        StatusLogic.userGetStatusList(UserManager.getInstance().getUserId(), statusPage, 10);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setTopicPage(int topicPage) {
        this.topicPage = topicPage;
    }

    @Override
    public void loadMoreStatus(Long UserId) {
        StatusLogic.userGetStatusList(UserManager.getInstance().getUserId(), statusPage, 10);
    }

    public int getTopicPage() {
        return topicPage;
    }

    public int getCommentPage() {
        return commentPage;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitEvent(LogoutEvent exitEvent) {
        LogUtils.d(exitEvent);
        view.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void feedDeleteResouceResp(FeedDeleteResouceResp resouceResp) {
        LogUtils.d(resouceResp);
        if (-1 == resouceResp.getResultCode()) {
            view.showMessage(resouceResp.getResultMsg());
        } else if (0 == resouceResp.getResult()) {
            view.onDeleteResult(resouceResp, true);
        } else {
            view.onDeleteResult(resouceResp, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void feedValidateResp(FeedValidateResp resp) {
        LogUtils.d("MusiCirclePresenter:" + resp);
        // A reply that arrives while statusPage is 0 is a first page. Refresh sends page 0, and
        // success makes statusPage 1 and replaces the list. Load-more then sends page 1, and
        // success makes it 2 and appends. A failure leaves statusPage unchanged, so the same page
        // is requested again, and ends the refresh indicator.
        if (statusPage == 0) {
            if (-1 == resp.getResultCode()) {
                view.stopRefreshing();
                view.showMessage(resp.getResultMsg());
            } else if (resp.getResult() == 0) {
                statusPage++;
                view.showFeeds(resp.getArryFeedInfo());
            } else {
                view.stopRefreshing();
                view.showToast(resp.getMassage());
            }
        } else {
            if (-1 == resp.getResultCode()) {
                view.stopRefreshing();
                view.showMessage(resp.getResultMsg());
            } else if (resp.getResult() == 0) {
                statusPage++;
                view.appendFeeds(resp.getArryFeedInfo());
            } else {
                view.stopRefreshing();
                view.showToast(resp.getMassage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        LogUtils.d(loginSuccessEvent);
        view.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reportFeadResp(ReportResp reportResp) {
        LogUtils.d(reportResp);
        // A -1 result code and any nonzero result both report failure.
        if (-1 == reportResp.getResultCode()) {
            view.onReportResult(reportResp, false);
        } else if (0 == reportResp.getResult()) {
            view.onReportResult(reportResp, true);
        } else {
            view.onReportResult(reportResp, false);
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
