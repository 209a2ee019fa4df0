/*
 * Declares the view and presenter pair for the person pager screen. View2 lists every operation a
 * presenter may push to the screen, from profile fields and counters to tab lists, leave words,
 * room updates, loading state and closing the screen. Presenter adds nothing of its own, so
 * presenters are bound only by BasePresenter. Through BaseView, the view is typed on the concrete
 * PersonPagerPresenter class rather than on the Presenter interface below.
 */
package com.prinodor.changke.ui.personpager;

import com.prinodor.changke.BaseView;
import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.network.protocol.model.LeaveWordInfo;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.model.UserInfo;

import java.util.List;

/**
 * @描述 契约类
 */
public class PagerContract {
    /**
     * Package-private, so only types in this package can implement or call it directly.
     */
    interface View2 extends BaseView<PersonPagerPresenter> {

        void setUserId(long uid);

        void setName(String name);

        void setSignature(String signature);

        void setFansCount(int count);

        void setFocusCount(int count);

        void setLiveVisible(boolean visible);

        void setFocused(boolean focused);

        /**
         * The list methods take raw List, so the contract does not fix the element type;
         * showLeaveWords is the only one typed, to LeaveWordInfo.
         */
        void showVideos(List videos);

        void showSongs(List songs);

        void showReleases(List releases);

        void showLikes(List likes);

        void showDycs(List dycs);

        void showMessages(List messages);

        void showComments(List comments);

        void showFans(List fans);

        void showFocuses(List focuses);

        void showLeaveWords(List<LeaveWordInfo> leaveWordInfoList);

        void showToast(String msg);

        void finish2();

        void setLoading(boolean show);

        void dismissDialog();

        void showUserInfo(UserInfo userInfo, boolean isCertified, String label);

        void setRoomId(long rid);

        void setTitle(String title);

        /**
         * Adds a single entry, while showLeaveWords passes a whole list.
         */
        void addLeaveWord(LeaveWordInfo leaveWordInfo);

        /**
         * Replaces the room at the given position, so callers must pass an index that exists in
         * the list shown.
         */
        void updateRoom(int position,RoomInfo roomInfo);

        void setTabSelected(boolean isLongClick, int position);

        void onRequestFinished();

        void showWorks(List worlds);

    }
    /**
     * Empty marker, so any BasePresenter can serve here.
     */
    interface Presenter extends BasePresenter {

    }
}
