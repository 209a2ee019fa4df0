/*
 * Defines the contract for a status feed screen: the view shows loading, error, empty, no-more and
 * feed-list states, while the presenter handles refreshing, paging and praising or un-praising a
 * status.
 */
package com.prinodor.changke.ui.status;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.FeedInfo;

import java.util.List;

public interface StatusContract {

    interface View extends BaseView<Presenter> {
        void showLoading();

        void showError(String message);

        void showFeeds(List<FeedInfo> feeds);

        void appendFeeds(List<FeedInfo> feeds);

        void showRefreshedFeeds(List<FeedInfo> feeds);

        void showMoreFeeds(List<FeedInfo> feeds);

        void showEmpty();

        void hideLoading();

        void showNoMore();
    }

    interface Presenter extends BasePresenter {
        /**
         * The id is a boxed Long, so a caller can pass null.
         */
        void cancelPraise(Long id);

        void loadMore();

        void praise(Long id);

        void refresh();
    }
}
