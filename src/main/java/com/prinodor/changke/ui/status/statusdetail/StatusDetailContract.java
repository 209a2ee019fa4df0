/*
 * Declares the two sides of the status detail screen: a Presenter that starts requests by feed id,
 * and a View2 that the presenter drives with the results. Refresh calls lead to the show methods
 * for a first page, and load-more calls lead to the append methods. showError, hideLoading,
 * stopRefresh and stopLoadMore end the pending indicators.
 */
package com.prinodor.changke.ui.status.statusdetail;

import com.prinodor.changke.BaseView;
import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.network.protocol.model.FeedInfo;
import com.prinodor.changke.network.protocol.status.PraiseUserResp;
import com.prinodor.changke.network.protocol.status.ShowCommentResp;

public class StatusDetailContract {
    interface View2 extends BaseView<Presenter>{

        void showPraiseUsers(PraiseUserResp praiseUserResp);

        void showTransUsers(PraiseUserResp praiseUserResp);

        void showFeedInfo(FeedInfo feedInfo);

        void showComments(ShowCommentResp showCommentResp);

        void appendComments(ShowCommentResp showCommentResp);

        void appendPraiseUsers(PraiseUserResp praiseUserResp);

        void appendTransUsers(PraiseUserResp praiseUserResp);

        void showError(String info);

        void hideLoading();

        void stopRefresh();
        void stopLoadMore();
    }

    /**
     * Each call takes the feed id of the status shown; refresh starts a list from its first page
     * and loadMore asks for the next one.
     */
    interface Presenter extends BasePresenter{
        void requestStatusDetail(Long feedId);

        void refreshTransList(Long feedId);

        void loadMoreTrans(Long feedId);

        void refreshComments(Long feedId);

        void loadMoreComments(Long feedId);

        void refreshPraise(Long feedId);

        void loadMorePraise(Long feedId);
    }
}
