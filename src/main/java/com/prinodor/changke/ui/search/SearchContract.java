/*
 * Pairs a search presenter with the view it drives. The presenter runs one request per result
 * category, each with a keyword, a page size and an append flag. The view receives each category's
 * list through a show* callback that carries the same append flag, plus progress, refresh and
 * error signals.
 */
package com.prinodor.changke.ui.search;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.MusicianSearchInfo;
import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.protocol.music.SongListInfo;

import java.util.List;

public interface SearchContract {

    interface Presenter extends BasePresenter {

        /**
         * add or remove follow
         *
         * @param followSwitch 0:cancel follow;1:follow
         */
        void updateFollow(Long userId, Integer followSwitch);

        /**
         * 搜索音乐
         *
         * @param type    歌曲类型
         * @param size    页容量
         * @param append  是否追加
         */
        void searchByType(String keyword, int type, int size, boolean append);

        /**
         * 搜索音乐人
         */
        void searchMusicians(String keyword, int size, boolean append);

        /**
         * 搜索房间
         */
        void searchRooms(String keyword, int size, boolean append);

        /**
         * 搜索歌单
         */
        void searchSongLists(String keyword, int size, boolean append);

    }

    /**
     * SearchFragment implements this view. There, result callbacks with append false count toward
     * its empty-view decision, while the error callbacks only stop the refresh and load-more
     * indicators.
     */
    interface View extends BaseView<Presenter> {
        void hideProgress();

        void finishRefresh(int size);

        void updateFollowState(Long userId, Integer followSwitch);

        void showMessage(String message);

        void showMusicians(List<MusicianSearchInfo> musicianSearchInfos, boolean append);

        /**
         * SearchFragment sends type 1 to the MV section and any other type to the music section.
         */
        void showMedia(List<MediaInfo> mediaInfoList, boolean append, int type);

        void showBlockResult(Long mUserId, Integer result);

        void showSongLists(List<SongListInfo> songListInfos, boolean append);

        void showRooms(List<RoomInfo> roomInfos, boolean append);

        void showLoadError();

        void showLoading();

        void showNetworkError();

        void showRequestFailed();
    }
}
