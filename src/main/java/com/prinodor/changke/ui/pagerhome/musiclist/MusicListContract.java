/*
 * Declares the pairing between the music list view and its presenter: the presenter fetches a song
 * list's tracks, and the view shows lists, tracks, messages and playback changes.
 */
package com.prinodor.changke.ui.pagerhome.musiclist;

import android.widget.ImageView;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.music.SongListInfo;

import java.util.List;

/**
 * 定义契约
 */
public interface MusicListContract {
    interface View2 extends BaseView<Presenter> {
        /**
         * Gets one song list's tracks with the play icon that was tapped, so that icon can reflect
         * playback.
         */
        void showPlayList(Long id, List<MediaInfo> data, ImageView playIcon);

        void showToast(String resultMsg);

        /**
         * 显示MusicList列表
         *
         * @param data
         */
        void showSongList(List<SongListInfo> data, boolean isLike);

        /**
         * 正播放的音乐状态变化时, 通知当前页面播放按钮UI
         *
         * @param playing    true 表示播放状态, false表示暂停状态
         * @param songListId 这个对应播放专辑的ID,此ID从MusicPlayer中获取
         */
        void onLikeChanged(boolean playing, Long songListId);

    }

    interface Presenter extends BasePresenter {
        /**
         * The icon is handed back unchanged through showPlayList once the tracks arrive.
         */
        void loadSongDetail(Long id, ImageView playIcon);
    }
}
