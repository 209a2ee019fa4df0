/*
 * Defines the contract between the live-list presenter and its view. Through LiveView, the
 * presenter reports room lists, room-video pages for first load, refresh and load-more, their
 * separate errors, and the music playing state.
 */
package com.prinodor.changke.ui.pagerlive;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.model.RoomMvInfo;

import java.util.List;

public interface PagerLiveContract {

    interface LiveView extends BaseView<Presenter> {
        void showLoadError(String message);

        void showLoadMoreError(String message);

        void showRefreshError(String message);

        void showLiveRooms(List<RoomInfo> roomInfos);

        void showReviewError(String message);

        void showPlayingStatus(boolean status);

        void showReviews(List<RoomMvInfo> reviews);

        void refreshReviews(List<RoomMvInfo> reviews);

        void addMoreReviews(List<RoomMvInfo> reviews);

    }

    interface Presenter extends BasePresenter {

    }
}
