/*
 * Declares the two roles of the liked-music screen: the presenter loads a user's first or next
 * page, and the view shows the first page, further pages, load errors and toasts.
 */
package com.prinodor.changke.ui.enjoy.music;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;

import java.util.List;

public class EnJoyMusicContract {

    interface View2 extends BaseView<MusicPresenter> {

        void showToast(String message);

        void showMusicList(List list);

        void hideLoading();

        void showLoadError(String error);

        void showMoreMusic(List list);

    }

    public interface Presenter extends BasePresenter {

        void loadFirstPage(Long userId);

        void loadNextPage(Long userId);

    }
}
