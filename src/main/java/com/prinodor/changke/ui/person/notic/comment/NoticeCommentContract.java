/*
 * Declares the two sides of the comment-notification screen. The view shows lists, toasts,
 * progress and cursor data. The presenter loads pages of comments and checks the relation with a
 * comment's author before the view acts on a tapped item.
 */
package com.prinodor.changke.ui.person.notic.comment;

import android.database.Cursor;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.MyselfConmentInfo;

import java.util.List;

interface NoticeCommentContract {
    interface NoticeCommentView extends BaseView<NoticeCommentPresenter> {
        void clearData();

        void showMessageRes(int resId);

        void showCursorData(Cursor data);

        void showMessage(String message);

        /**
         * When append is false the data replaces the current list instead of extending it.
         */
        void showComments(List<MyselfConmentInfo> data, boolean append);

        /**
         * remove tells the view whether it may go ahead with the item whose author is byUserId.
         */
        void removeItemForUser(boolean remove, Long byUserId);

        void stopLoading();

        /**
         * 显示进度
         */
        void showLoading();

        /**
         * 隐藏进度条
         */
        void hideLoading();
    }

    interface NoticeCommentPresenter extends BasePresenter {
        void queryUserRelation(Long resultUserId);

        void loadComments(boolean append);
    }
}
