/*
 * Sends status detail, comment, praise and trans list requests through StatusLogic, and turns the
 * responses into calls on the view. The responses arrive as EventBus events on the main thread and
 * reach the subscriber methods only between start() and stop(). Every ShowCommentResp goes to both
 * comment handlers, and every PraiseUserResp goes to all four praise and trans handlers. So each
 * handler acts only when its list's pull type matches the last request and, for people lists, the
 * response's action type matches too. Each list keeps a page offset that grows by one per
 * successful response.
 */
package com.prinodor.changke.ui.status.statusdetail;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.logic.StatusLogic;
import com.prinodor.changke.network.protocol.status.DynamicDetailsResp;
import com.prinodor.changke.network.protocol.status.PraiseUserResp;
import com.prinodor.changke.network.protocol.status.ShowCommentResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatusDetailPresenter implements StatusDetailContract.Presenter {
    private StatusDetailContract.View2 view;

    /**
     * Pull types record the last request for each list: -1 before any request, 0 for refresh, 1
     * for load more. They decide which handler reacts to a response.
     */
    int transPullType = -1;//类型 0和1
    /**
     * Offsets count pages received. With pages of 10, a refresh asks with 0, success makes it 1,
     * and the next load more asks with 1.
     */
    int transOffset = 0;
    int commentPullType = -1;
    int commentOffset = 0;
    int praisePullType = -1;
    int praiseOffset = 0;

    /**
     * Hands itself to the view at once, so the view can call the presenter right after
     * construction; responses still need start().
     */
    public StatusDetailPresenter(StatusDetailContract.View2 view){
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void requestStatusDetail(Long feedId) {
        StatusLogic.getStatusDetail(feedId);
    }

    @Override
    public void refreshTransList(Long feedId) {
        transPullType = 0;
        transOffset = 0;
        // Trans requests pass 2 and praise requests pass 1 here, and the handlers compare
        // getActionType with the same numbers.
        StatusLogic.transOrCommentPeopleList(feedId, 2, transOffset, 10);
    }

    @Override
    public void loadMoreTrans(Long feedId) {
        // transOffset is left as it is, so the page after the last successful one is requested. A
        // failed response does not advance it, so the same page is asked for again.
        transPullType = 1;
        StatusLogic.transOrCommentPeopleList(feedId, 2, transOffset, 10);
    }

    @Override
    public void refreshComments(Long feedId){
        commentPullType = 0;
        commentOffset = 0;
        StatusLogic.getCommemt(feedId, commentOffset, 10);
    }
    @Override
    public void loadMoreComments(Long feedId) {
        commentPullType = 1;
        StatusLogic.getCommemt(feedId, commentOffset, 10);
    }

    @Override
    public void refreshPraise(Long feedId) {
        praisePullType = 0;
        praiseOffset = 0;
        StatusLogic.transOrCommentPeopleList(feedId, 1, praiseOffset, 10);
    }

    @Override
    public void loadMorePraise(Long feedId) {
        praisePullType = 1;
        StatusLogic.transOrCommentPeopleList(feedId, 1, praiseOffset, 10);
    }

    /**
     * A resultCode of -1 and any nonzero result both show the response message as an error; only a
     * result of 0 passes the feed info on. hideLoading runs in every branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStatusDetail(DynamicDetailsResp dynamicDetailsResp){
        LogUtils.d(dynamicDetailsResp.toString());
        if (-1 == dynamicDetailsResp.getResultCode()) {
            view.hideLoading();
            view.showError(dynamicDetailsResp.getResultMsg());
        }else if (dynamicDetailsResp.getResult() == 0){
            view.hideLoading();
            view.showFeedInfo(dynamicDetailsResp.getFeedInfo());
        }else {
            view.hideLoading();
            view.showError(dynamicDetailsResp.getResultMsg());
        }
    }
    /**
     * A resultCode of -1 stops the refresh indicator whatever the pull type. Otherwise only a
     * refresh (pull type 0) is handled here, with success read from getResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getcommentpulldown(ShowCommentResp showCommentResp){
        LogUtils.d(showCommentResp);
        if (-1 == showCommentResp.getResultCode()) {
            view.stopRefresh();
        }else if (commentPullType == 0){
            if (showCommentResp.getResult() == 0){
                commentOffset++;
                view.showComments(showCommentResp);
                view.stopRefresh();
            }else {
                view.showError(showCommentResp.getResultMsg());
                view.stopRefresh();
            }
        }
    }
    /**
     * Receives the same events as getcommentpulldown, and pull type 1 decides that this handler
     * appends. A -1 response therefore stops both indicators.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getcommentpullup(ShowCommentResp showCommentResp){
        if (-1 == showCommentResp.getResultCode()) {
            view.stopLoadMore();
        }else if (commentPullType == 1){
            if (showCommentResp.getResult() == 0){
                commentOffset++;
                view.appendComments(showCommentResp);
                view.stopLoadMore();
            }else {
                view.showError(showCommentResp.getResultMsg());
                view.stopLoadMore();
            }
        }
    }

    /**
     * Action type 1 keeps trans responses out of this handler; success is read from getResultCode
     * here rather than getResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getpraisepulldown(PraiseUserResp praiseUserResp){
        if (-1 == praiseUserResp.getResultCode()) {
            view.stopRefresh();
        }else if (praisePullType == 0 && praiseUserResp.getActionType() == 1){
            if (praiseUserResp.getResultCode() == 0){
                praiseOffset++;
                view.showPraiseUsers(praiseUserResp);
                view.stopRefresh();
            }else {
                view.showError(praiseUserResp.getResultMsg());
                view.stopRefresh();
            }
        }
    }
    /**
     * Appends the next praise page under the same checks, with pull type 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getpraisepullup(PraiseUserResp praiseUserResp){
        if (-1 == praiseUserResp.getResultCode()) {
            view.stopLoadMore();
        }else if (praisePullType == 1 && praiseUserResp.getActionType() == 1){
            if (praiseUserResp.getResultCode() == 0){
                praiseOffset++;
                view.appendPraiseUsers(praiseUserResp);
                view.stopLoadMore();
            }else {
                view.showError(praiseUserResp.getResultMsg());
                view.stopLoadMore();
            }
        }
    }

    /**
     * Also receives praise responses, and action type 2 limits it to trans users. A -1 response
     * reaches all four people-list handlers, so stopRefresh and stopLoadMore each run twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gettranspulldown(PraiseUserResp praiseUserResp){
        if (-1 == praiseUserResp.getResultCode()) {
            view.stopRefresh();
        }else if (transPullType == 0 && praiseUserResp.getActionType() == 2){
            if (praiseUserResp.getResultCode() == 0){
                transOffset++;
                view.showTransUsers(praiseUserResp);
                view.stopRefresh();
            }else {
                view.showError(praiseUserResp.getResultMsg());
                view.stopRefresh();
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gettranspullup(PraiseUserResp praiseUserResp){
        if (-1 == praiseUserResp.getResultCode()) {
            view.stopLoadMore();
        }else if (transPullType == 1 && praiseUserResp.getActionType() == 2){
            if (praiseUserResp.getResultCode() == 0){
                transOffset++;
                view.appendTransUsers(praiseUserResp);
                view.stopLoadMore();
            }else {
                view.showError(praiseUserResp.getResultMsg());
                view.stopLoadMore();
            }
        }
    }



    /**
     * Registration is checked first because EventBus throws when the same subscriber is registered
     * twice, so start can be called repeatedly.
     */
    @Override
    public void start() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void stop() {
        // Unregisters without a check; after this no responses reach the view until start runs
        // again.
        EventBus.getDefault().unregister(this);
    }

}
