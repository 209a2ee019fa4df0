/*
 * Pairs the music-circle feed view with its presenter. The presenter loads topics and pages of
 * status feeds, and the view shows or appends them, ends refreshing, shows messages and reports
 * the outcome of deletes and reports.
 */
package com.prinodor.changke.ui.musicircle;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.status.FeedDeleteResouceResp;
import com.prinodor.changke.network.protocol.status.ReportResp;

import java.util.List;

public class MusiCircleContract {

    interface MusiCircleView extends BaseView<MusiCirclePresenter> {

        /**
         * showFeeds replaces the list with a first page, and appendFeeds adds a later page.
         */
        void showFeeds(List status);

        void appendFeeds(List status);

        void stopRefreshing();

        void showToast(String text);

        void showMessage(String message);

        void reload();

        void onDeleteResult(FeedDeleteResouceResp feedDeleteResouceResp, boolean isDealSuccess);

        void onReportResult(ReportResp reportResp, boolean isSuccess);

    }

    interface MusiCirclePresenter extends BasePresenter {

        void loadTopics();

        void refreshStatus(Long userId);

        void loadMoreStatus(Long userId);

    }

}
