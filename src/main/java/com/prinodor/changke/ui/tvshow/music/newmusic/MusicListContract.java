/*
 * Pairs the two sides of the new-music screen: View2 lists the display callbacks the presenter
 * invokes with results and errors, and Presenter lists the requests the view makes to load lists,
 * MV details, comments, reports and praise.
 */
package com.prinodor.changke.ui.tvshow.music.newmusic;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.MvComment;
import com.prinodor.changke.network.protocol.model.MvDanmaku;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;

import java.util.List;

public interface MusicListContract {

    interface View2 extends BaseView<MusicListContract.Presenter> {
        void showMediaList(List<MediaInfo> mediaList);

        void showMvInfo(QueryMVInfo info);

        /**
         * The presenter calls this before showMvInfo, so earlier MV details are cleared before new
         * ones are shown.
         */
        void clearMvInfo();

        void showComments(List<MvComment> comments);

        void showCommentError(String val);

        void showQueryError(String error);

        void showPraiseState(boolean isLike);

        void showPraiseError(String val);

        void dismissLoading();

        void showLikeState(boolean isLike);

        void showReportResult(String msg);

        /**
         * Receives the result value of an upload-status reply, which is used as the current MV id.
         */
        void setCurrentMvId(long mvId);

        void showDanmakuError(String resultMsg);

        void showDanmakus(List<MvDanmaku> mvDanmakus);

    }


    interface Presenter extends BasePresenter {

        /**
         * Nothing is returned; results reach the view later through the View2 callbacks.
         */
        void requestMusicList(byte listType, Integer musicTypeId, Long mvTypeId, long newMvTime, String keyWords, byte orderType, Long mvStyleId, int pageSize, short lowDefinition, String stage, long errorSeqNum);

        void queryMvInfo(Long mvId, byte source);

        void requestMvComments(Long mvId, Integer sortType, long fromCount, long errorSeqNum);

        void reportMv(Long mvId, Long reportType);

        void praiseMv(Long mvPublisher,Long mvId, String upgradeVersion, byte type, String remark, String nickName);

    }

}
