/*
 * Declares the two sides of the MV screen. The presenter interface holds request methods that take
 * ids and options from the screen. The view interface holds display callbacks that return results,
 * lists, messages and error states to the screen. The view gets its presenter through BaseView.
 * Because every request method returns nothing, each outcome arrives later as one or more of these
 * view calls.
 */
package com.prinodor.changke.ui.tvshow.mv;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.MvComment;
import com.prinodor.changke.network.protocol.model.MvDanmaku;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;
import com.prinodor.changke.network.protocol.model.RoomMvInfo;

import java.util.List;

public interface MVContract {
    interface MVPresenter extends BasePresenter {

        /**
         * Danmaku replies come back through showDanmakus on success or showDanmakuError on
         * failure.
         */
        void requestDanmakus(long mvId, long note, long length);

        void requestMvList(Integer startId, Long keyword, long wisdomType, String typeOfPage, byte id, Long userId, int limit, short sceneId, String userMVsHeartComment, long mvId);

        void requestPlay(Long mvId);

        void requestMvInfo(Long mvId, byte mvType);

        void concernUser(Long userId, int concernType);

        /**
         * This request and requestCommentsPage both answer through showComments, appendComments,
         * or the hot and newest comment error callbacks, depending on the reply's sort type.
         */
        void requestComments(Long mvId, Integer postId);

        void requestCommentsPage(Long mvId, Integer reminderId, long currentTime, long endTime);

        void reportMv(Long recordsId, Long reportType);

        void transmitMv(Long recordsId, Long reportType, byte transmitType);

        void praiseMv(Long mvId, Long fromUserId, String remark, byte praiseType, String own, String averageScore);

        void addComment(Long parentId, Long userId, String errorMsg, String extras, String isRegister, Long timestamp, Byte type, Long commentType);

        void requestLive(long size, long queueCount, long specId);

        void praiseComment(Long commentId, byte actionType);
    }

    interface MVView extends BaseView<MVPresenter> {

        /**
         * Receives the raw result byte of a report reply, whatever its value, rather than a
         * success flag.
         */
        void showReportResult(byte result);

        void showUploadProgress(long result);

        void appendComment(MvComment comment);

        void showMvInfo(QueryMVInfo result);

        void showMediaList(List<MediaInfo> medias);

        void showErrorCode(int result);

        void showRelatedMvs(List<MediaInfo> relatedMvList);

        void showMessage(String resultMsg);

        void appendComments(List<MvComment> mvComments);

        void showLoadError(String resultMsg);

        void showComments(List<MvComment> mvComments);

        void showUserMvError(String resultMsg);

        void showUserMvs(List<RoomMvInfo> mvList);

        void showDanmakuError(String resultMsg);

        void showDanmakus(List<MvDanmaku> mvDanmakus);

        /**
         * showSubmitting and hideSubmitting bracket addComment: the presenter shows the state when
         * it sends and hides it in every reply branch.
         */
        void showSubmitting();

        void hideSubmitting();

        void hideLoading();

        void showLoaded();

        void showRelatedError();

        void showNewestCommentsError();

        void showHotCommentsError();

        void showPraised();

        void showConcerned();

        void showCommentPraised();

        void showTransmitSuccess();

        void showTransmitFailed();

        /**
         * Called on the main thread whenever a report event is posted on the bus, separately from
         * showReportResult.
         */
        void onReportUpdated();
    }
}
