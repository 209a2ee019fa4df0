/*
 * Pairs the song-list screen with its presenter: each load method takes a load-more flag that
 * comes back as the more argument of onClassifyLoaded or onSongListLoaded, so the view can append
 * a page rather than replace the list.
 */
package com.prinodor.changke.ui.musicList;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.ClassifyListInfo;
import com.prinodor.changke.network.protocol.model.TypeInfo;
import com.prinodor.changke.network.protocol.music.SongListInfo;
import com.prinodor.changke.network.protocol.music.UpSongListLikeResp;

/**
 * 歌单列表的View与Presenter约定
 */
public class MusicListContract {
    interface View2 extends BaseView<MusicListPresenter> {


        void updatePlayingMvId(long mvId);

        void onClassifyLoaded(ClassifyListInfo data,boolean more);

       /**
        * The fragment shows the rank_musician_24hot title when type is 2.
        */
       void onSongListLoaded(SongListInfo data,boolean more,byte type);
        void onLikeResult(UpSongListLikeResp data,boolean isLike);
        void showMessage(String s);
        void onPlayStateChanged(boolean b);
        void onMessage(String s);


    }
    interface Presenter extends BasePresenter {
        void loadClassifySongList(TypeInfo mTypeInfo, boolean isLoadMore);

        /**
         * The fragment passes 1 to like the list and 0 to remove the like.
         */
        void enjoySongList(Long songlistid, int likeindicator);

        void loadSongListDetail(Long missongListID, boolean isLoadMore);

        void loadHotSongList(boolean isLoadMore);

    }
}
