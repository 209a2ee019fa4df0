/*
 * Pairs the comment screen's presenter and view: the presenter takes requests for song info,
 * comment pages, new comments and likes, and the view gets their results, loading state and
 * end-of-list signals.
 */
package com.prinodor.changke.ui.tvshow.comment;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.MvComment;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;

import java.util.List;

public interface CommentContract {


    interface CommentPresenter extends BasePresenter {
        void loadMvInfo(Long mvId, byte fileType);

        void loadComments(Long mvId, Integer lastLikeNum, Long lastCommentTime, Integer pageSize, int type);//type区分刷新与加载更多

        void addComment(Long mvId, Long topicUserId, String toNickName, String commentContent, String mvName, Long UserId, Byte fileType, Long reply_comment_id);

        void praiseComment(Long commentId, byte isLike);
    }

    interface CommentView extends BaseView<CommentPresenter> {
        void showLoading();

        /**
         * errorCode is the server's result code; CommentFragment shows 5 as a block message and
         * every other code as a general failure.
         */
        void onCommentError(int errorCode);

        void onCommentAdded(MvComment mvComment);

        void showMvInfo(QueryMVInfo mvInfo);

        void showToast(String message);

        void showComments(List<MvComment> mcs, int type);//type用于区分刷新与加载更多

        void hideLoading();

        void finishLoadMore();

        void finishRefresh();

        void onNoMore();

        void onPraiseSuccess();
    }
}
