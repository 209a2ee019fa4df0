/*
 * Pairs the liked-media screen with its presenter. The presenter loads either a first page or the
 * next page of liked MVs, MV playlists or music for a user id. The view receives show calls for
 * first pages and append calls for later ones.
 */
package com.prinodor.changke.ui.person.media.like;

import com.prinodor.changke.BaseView;
import com.prinodor.changke.BasePresenter;

import java.util.List;

public class LikeContract {

    interface LikeView extends BaseView<LikePresenterImpl> {
        void onLoadFinished();
        void showMessage(String message);
        void showLikedMvs(List list);
        void showError(String msg);

        void showLikedMusic(List list);
        void showLikedMvPlaylist(List list);
        void appendMvs(List list);
        void appendMusic(List list);
        void appendMvPlaylist(List list);
    }

    public interface LikePresenter extends BasePresenter {

        void loadLikedMvs(Long userId);

        void loadMoreLikedMvs(Long userId);

        void loadLikedMvPlaylist(Long userId);

        void loadMoreLikedMvPlaylist(Long userId);

        void loadLikedMusic(Long userId);

        void loadMoreLikedMusic(Long userId);
    }
}
