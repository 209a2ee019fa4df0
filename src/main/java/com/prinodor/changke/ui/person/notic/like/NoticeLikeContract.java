/*
 * Pairs the like-list view with its presenter. The presenter tells the view what data, toasts and
 * loading states to show, and the view asks for like pages or a user relation.
 */
package com.prinodor.changke.ui.person.notic.like;

import android.database.Cursor;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.MyselfLikeInfo;

import java.util.List;

interface NoticeLikeContract {
    interface View2 extends BaseView<Presenter> {
        void showToast(String toast);

        void showToastRes(int resId);

        void showCursor(Cursor cursor);

        void showLikes(List<MyselfLikeInfo> likes, boolean isPage);

        void clearList();

        /**
         * success true means the relation check for byUserId allows opening the item.
         */
        void updateRelation(boolean success, Long byUserId);

        void showLoading();

        void hideLoading();

        void stopLoading();

    }

    interface Presenter extends BasePresenter {

        void loadUserRelation(Long targetUserId);

        /**
         * isPage false starts again from the first page; true fetches the next one.
         */
        void loadLikes(boolean isPage);
    }
}
