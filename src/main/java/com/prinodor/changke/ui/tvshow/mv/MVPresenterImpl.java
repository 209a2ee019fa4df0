/*
 * Drives the MV screen. Request methods forward the screen's ids and options, plus the signed-in
 * user's id and, where needed, name and avatar, to MVLogic or UserLogic. Replies arrive later as
 * EventBus events on background threads. Each reply handler sorts a response by its result code
 * and result value, then posts the matching view calls to the main looper. Replies are received
 * only between start, which registers with the default bus, and stop, which unregisters.
 */
package com.prinodor.changke.ui.tvshow.mv;

import android.os.Handler;
import android.os.Looper;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.logic.MVLogic;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.network.event.ReportEvent;
import com.prinodor.changke.network.protocol.concern.ConcernResp;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.MvComment;
import com.prinodor.changke.network.protocol.model.MvDanmaku;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.music.GetPlayListResp;
import com.prinodor.changke.network.protocol.mv.AddMvCommentResp;
import com.prinodor.changke.network.protocol.mv.DelMvCommentResp;
import com.prinodor.changke.network.protocol.mv.GetDanmakuResp;
import com.prinodor.changke.network.protocol.mv.GetMvCommentResp;
import com.prinodor.changke.network.protocol.mv.GetRelatedMvResp;
import com.prinodor.changke.network.protocol.mv.GetUserMVResp;
import com.prinodor.changke.network.protocol.mv.MvPlayResp;
import com.prinodor.changke.network.protocol.mv.MvReportResp;
import com.prinodor.changke.network.protocol.mv.MvTransmitResp;
import com.prinodor.changke.network.protocol.mv.PraiseMVCommentResp;
import com.prinodor.changke.network.protocol.mv.PraiseMVResp;
import com.prinodor.changke.network.protocol.mv.QueryMvInfoResp;
import com.prinodor.changke.network.protocol.status.FeedResouceResp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MVPresenterImpl implements MVContract.MVPresenter {
    private final MVContract.MVView view;
    /**
     * Handler bound to the main looper; every ASYNC handler routes its view calls through it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MVPresenterImpl(MVContract.MVView v) {
        this.view = v;
        // The view gets its presenter here, before start, so it can issue requests as soon as it
        // is built.
        this.view.setPresenter(this);
    }

    /**
     * post queues r on the main thread and returns at once, so view calls run after the subscriber
     * returns, in the order they were posted.
     */
    private void runOnMain(Runnable r) {
        this.mainHandler.post(r);
    }

    @Override
    public void requestDanmakus(long mvId, long note, long length) {
        MVLogic.mvDanmakuReq(mvId, 10, note, length, UserManager.getInstance().getUserId());
    }

    @Override
    public void requestMvList(Integer startId, Long keyword, long wisdomType, String typeOfPage, byte id, Long userId, int limit, short sceneId, String userMVsHeartComment, long mvId) {
        MVLogic.getMvListReq(startId, keyword, wisdomType, typeOfPage, id, userId, limit, sceneId, userMVsHeartComment, mvId);
    }

    @Override
    public void requestPlay(Long mvId) {
        LogUtils.d("mvPlayReq.mvId=" + mvId + "userId=" + UserManager.getInstance().getUserId());
        // The reply lands in onMvPlayReq, which only logs it and makes no view call.
        MVLogic.mvPlayReq(mvId, UserManager.getInstance().getUserId());
    }

    @Override
    public void requestMvInfo(Long mvId, byte mvType) {
        LogUtils.d("mvId=" + mvId + ",userId=" + UserManager.getInstance().getUserId());
        // The reply lands in onQueryMVInfoResp, which drives the loaded and load-error states.
        MVLogic.queryMvInfoReq(mvId, UserManager.getInstance().getUserId(), mvType);
    }

    /** Id of this screen's follow request; replies to follows sent elsewhere are not this screen's. */
    private byte concernMsgId;

    @Override
    public void concernUser(Long userId, int concernType) {
        // A fresh message id is stored before sending so onConcernUserReq can match the reply to
        // this call. If a second follow is sent before the first reply arrives, it overwrites the
        // id, and the first reply is then ignored.
        concernMsgId = MidUtil.getMsgId();
        UserLogic.concernUser(UserManager.getInstance().getUserId(), userId, concernType, concernMsgId);
    }

    @Override
    public void requestComments(Long mvId, Integer postId) {
        // First page: no time bounds, and 1 in the position where requestCommentsPage passes 2.
        // onGetMVCommentReq appends only when a reply's sortType is 2; otherwise it replaces the
        // list.
        MVLogic.getMvCommentReq(mvId, UserManager.getInstance().getUserId(), null, null, postId, 1, 0L);
    }

    @Override
    public void requestCommentsPage(Long mvId, Integer reminderId, long currentTime, long endTime) {
        LogUtils.d("mvId=" + mvId + ",pageSize=" + reminderId);
        // Follow-up page: passes currentTime and endTime as bounds and 2 as the mode. reminderId
        // is logged under the label pageSize.
        MVLogic.getMvCommentReq(mvId, UserManager.getInstance().getUserId(), null, currentTime, reminderId, 2, endTime);
    }

    @Override
    public void reportMv(Long recordsId, Long reportType) {
        MVLogic.mvReportReq(recordsId, UserManager.getInstance().getUserId(), reportType);
    }

    @Override
    public void transmitMv(Long recordsId, Long reportType, byte transmitType) {
        // The outcome comes back through onMvTransmitReq as either showTransmitSuccess or
        // showTransmitFailed.
        MVLogic.mvTransmitReq(recordsId, reportType, transmitType);
    }

    @Override
    public void praiseMv(Long mvId, Long fromUserId, String remark, byte praiseType, String own, String averageScore) {
        // Requires the current user's info to be present, since it is dereferenced directly. The
        // praise carries that user's avatar and nickname alongside the user id.
        UserInfo userInfo = UserManager.getInstance().getCurrentUserInfo();
        String avatar = userInfo.getIconUrl();
        String reviewerName = userInfo.getNickname();
        MVLogic.praiseMVReq(mvId, UserManager.getInstance().getUserId(), fromUserId, remark, avatar
                , reviewerName, praiseType, own, averageScore, 1);
    }

    @Override
    public void addComment(Long parentId, Long userId, String errorMsg, String extras, String isRegister, Long timestamp, Byte type, Long commentType) {
        // The submitting state is shown before the send. Only a reply reaching onAddMVComment
        // hides it again, in each of its branches.
        this.view.showSubmitting();
        LogUtils.d("mvId=" + parentId + ",content=" + extras);
        UserInfo userInfo = UserManager.getInstance().getCurrentUserInfo();
        // The comment carries the current user's nickname and avatar, so user info must be present
        // here too.
        MVLogic.addMvCommentReq(parentId, UserManager.getInstance().getUserId(), userId, errorMsg, extras, userInfo.getNickname(), userInfo.getIconUrl(), isRegister, timestamp, type, commentType);
    }

    @Override
    public void requestLive(long size, long queueCount, long specId) {
        MVLogic.queryLiveReq(size, queueCount, specId);
    }

    @Override
    public void praiseComment(Long commentId, byte praiseType) {
        // The outcome lands in onPraiseMVCommentReq, which reports only success to the view.
        MVLogic.praiseMVCommentReq(commentId, UserManager.getInstance().getUserId(), praiseType);
    }

    /**
     * ASYNC means EventBus delivers on a background thread, so the view is touched only inside
     * runOnMain.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddMVComment(final AddMvCommentResp resp) {
        LogUtils.d("AddMVComment.resp=" + resp);
        // A resultCode of -1 shows the reply's message. If result equals AppConstants.intZero, the
        // comment is appended, or error code intZero is shown when the comment is missing. Any
        // other result shows that result as an error code, or AppConstants.intOne when result is
        // null.
        if (-1 == resp.getResultCode()) {
            this.runOnMain(new Runnable() {
                public void run() {
                    MVPresenterImpl.this.view.hideSubmitting();
                    MVPresenterImpl.this.view.showMessage(resp.getResultMsg());
                }
            });
        } else if (null != resp.getResult() && resp.getResult().equals(AppConstants.intZero)) {
            this.runOnMain(new Runnable() {
                public void run() {
                    MVPresenterImpl.this.view.hideSubmitting();
                    if (null != resp.getMvComment()) {
                        MVPresenterImpl.this.view.appendComment(resp.getMvComment());
                    } else {
                        MVPresenterImpl.this.view.showErrorCode(resp.getResult().intValue());
                    }

                }
            });
        } else {
            this.runOnMain(new Runnable() {
                public void run() {
                    MVPresenterImpl.this.view.hideSubmitting();
                    MVPresenterImpl.this.view.showErrorCode((null == resp.getResult() ? AppConstants.intOne : resp.getResult()).intValue());
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onConcernUserReq(ConcernResp resp) {
        LogUtils.d("resp=" + resp);
        if (null != resp && resp.getHeader().getMsgId() == concernMsgId) {
            // Only a zero result reaches the view; a failed follow produces no view call at all.
            if (resp.getResult().equals(0L)) {
                this.runOnMain(new Runnable() {
                    public void run() {
                        MVPresenterImpl.this.view.showConcerned();
                    }
                });
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onDelMVComment(DelMvCommentResp resp) {
        LogUtils.d("delMVComment.resp=" + resp);
        if (null != resp) {
            if (resp.getResult().equals((byte) 0)) {
                ;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGetMVCommentReq(final GetMvCommentResp resp) {
        LogUtils.d("GetMVCommentReq.resp=" + resp);
        // sortType selects the list a reply concerns. On errors, null or 2 counts as newest and
        // any other value counts as hot. On success, only 2 appends, so a null sortType replaces
        // the list, as a hot reply does.
        if (-1 == resp.getResultCode()) {
            this.runOnMain(new Runnable() {
                public void run() {
                    if (null != resp.getSortType() && 2 != resp.getSortType()) {
                        MVPresenterImpl.this.view.showHotCommentsError();
                        MVPresenterImpl.this.view.showMessage(resp.getResultMsg());
                    } else {
                        MVPresenterImpl.this.view.showNewestCommentsError();
                        MVPresenterImpl.this.view.showMessage(resp.getResultMsg());
                    }

                }
            });
        } else if (null != resp.getResult() && 0 == resp.getResult()) {
            // The list is read once here and captured by the Runnable, so the view receives
            // exactly what this reply carried.
            final List<MvComment> comments = resp.getMvComments();
            this.runOnMain(new Runnable() {
                public void run() {
                    if (null != resp.getSortType() && 2 == resp.getSortType()) {
                        MVPresenterImpl.this.view.appendComments(comments);
                    } else {
                        MVPresenterImpl.this.view.showComments(comments);
                    }

                }
            });
        } else {
            this.runOnMain(new Runnable() {
                public void run() {
                    if (null == resp.getSortType() || 2 == resp.getSortType()) {
                        MVPresenterImpl.this.view.showNewestCommentsError();
                    } else {
                        MVPresenterImpl.this.view.showHotCommentsError();
                    }

                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGetPlayListResp(final GetPlayListResp resp) {
        LogUtils.d("GetPlayListResp.resp=" + resp + "--" + resp.getResult() + "--" + resp.getResult());
        // A resultCode of -1 shows the message, and a zero result passes the media list to the
        // view. Any other result posts a Runnable that makes no view call.
        if (-1 == resp.getResultCode()) {
            this.runOnMain(new Runnable() {
                public void run() {
                    MVPresenterImpl.this.view.showMessage(resp.getResultMsg());
                }
            });
        } else if (null != resp.getResult() && 0 == resp.getResult()) {
            final List<MediaInfo> medias = resp.getMedias();
            this.runOnMain(new Runnable() {
                public void run() {
                    MVPresenterImpl.this.view.showMediaList(medias);
                }
            });
        } else {
            this.runOnMain(new Runnable() {
                public void run() {
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGetRelatedMvReq(final GetRelatedMvResp resp) {
        LogUtils.d("GetRelatedMvReq.resp=" + resp);
        if (-1 == resp.getResultCode()) {
            this.runOnMain(new Runnable() {
                public void run() {
                    MVPresenterImpl.this.view.showMessage(resp.getResultMsg());
                }
            });
        } else if (null != resp.getResult() && resp.getResult().equals((byte) 0)) {
            final List<MediaInfo> relatedMvList = resp.getRelatedMvList();
            this.runOnMain(new Runnable() {
                public void run() {
                    MVPresenterImpl.this.view.showRelatedMvs(relatedMvList);
                }
            });
        } else {
            this.runOnMain(new Runnable() {
                public void run() {
                    MVPresenterImpl.this.view.showRelatedError();
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGetUserMVResp(final GetUserMVResp resp) {
        LogUtils.d("GetUserMVResp=" + resp);
        // Here -1 is read from result, not resultCode. A result of -1, any other non-zero value
        // and null all show the user-MV error with the reply's message.
        if (null != resp.getResult() && -1 == resp.getResult()) {
            this.runOnMain(new Runnable() {
                public void run() {
                    MVPresenterImpl.this.view.showUserMvError(resp.getResultMsg());
                }
            });
        } else if (null != resp.getResult() && 0 == resp.getResult()) {
            this.runOnMain(new Runnable() {
                public void run() {
                    MVPresenterImpl.this.view.showUserMvs(resp.getMvList());
                }
            });
        } else {
            this.runOnMain(new Runnable() {
                public void run() {
                    MVPresenterImpl.this.view.showUserMvError(resp.getResultMsg());
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMVReportReq(final MvReportResp resp) {
        if (-1 == resp.getResultCode()) {
            this.runOnMain(new Runnable() {
                public void run() {
                    MVPresenterImpl.this.view.showMessage(resp.getResultMsg());
                }
            });
        } else {
            LogUtils.d("mvReportReq.resp=" + resp);
            // Every reply not flagged by resultCode -1 passes its raw result byte to the view,
            // failures included. Only a null result skips the view.
            if (null != resp && null != resp.getResult()) {
                this.runOnMain(new Runnable() {
                    public void run() {
                        MVPresenterImpl.this.view.showReportResult(resp.getResult().byteValue());
                    }
                });
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMvPlayReq(MvPlayResp resp) {
        LogUtils.d("onMvPlayReq.resp=" + resp);
        if (null != resp && resp.getResult().equals((byte) 0)) {
            ;
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMvTransmitReq(MvTransmitResp resp) {
        LogUtils.d("mvTransmitReq.resp=" + resp);
        // A null or non-zero result counts as failure; only a Byte 0 shows success.
        if (null == resp.getResult() || !resp.getResult().equals((byte) 0)) {
            this.runOnMain(new Runnable() {
                public void run() {
                    MVPresenterImpl.this.view.showTransmitFailed();
                }
            });
        } else {
            this.runOnMain(new Runnable() {
                public void run() {
                    MVPresenterImpl.this.view.showTransmitSuccess();
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPraiseMVCommentReq(PraiseMVCommentResp resp) {
        LogUtils.d("onPraiseMVCommentReq.resp=" + resp);
        if (null != resp) {
            // Only a successful comment praise reaches the view; failures are silent.
            if (resp.getResult().equals((byte) 0)) {
                this.runOnMain(new Runnable() {
                    public void run() {
                        MVPresenterImpl.this.view.showCommentPraised();
                    }
                });
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPraiseMVReq(PraiseMVResp resp) {
        LogUtils.d("PraiseMVReq.resp=" + resp);
        if (null != resp) {
            if (resp.getResult().equals((byte) 0)) {
                this.runOnMain(new Runnable() {
                    public void run() {
                        MVPresenterImpl.this.view.showPraised();
                    }
                });
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onQueryMVInfoResp(final QueryMvInfoResp resp) {
        LogUtils.d("QueryMVInfoResp.resp=" + resp);
        // Both resultCode -1 and a non-zero result show the load error and the message. Only the
        // latter also calls hideLoading first, while success calls showLoaded before passing the
        // info.
        if (-1 == resp.getResultCode()) {
            this.runOnMain(new Runnable() {
                public void run() {
                    String message = resp.getResultMsg();
                    MVPresenterImpl.this.view.showLoadError(message);
                    MVPresenterImpl.this.view.showMessage(message);
                }
            });
        } else if (null != resp.getResult() && resp.getResult().equals((byte) 0)) {
            final QueryMVInfo mvInfo = resp.getMvInfo();
            this.runOnMain(new Runnable() {
                public void run() {
                    MVPresenterImpl.this.view.showLoaded();
                    MVPresenterImpl.this.view.showMvInfo(mvInfo);
                }
            });
        } else {
            this.runOnMain(new Runnable() {
                public void run() {
                    MVPresenterImpl.this.view.hideLoading();
                    String result = resp.getResultMsg();
                    MVPresenterImpl.this.view.showLoadError(result);
                    MVPresenterImpl.this.view.showMessage(result);
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUploadStatus(final FeedResouceResp resp) {
        LogUtils.d("onUploadStatus.resp=" + resp);
        // Every upload status reply is forwarded without checks. If getResult returns a boxed
        // value, it must be non-null, because showUploadProgress takes a primitive long.
        this.runOnMain(new Runnable() {
            public void run() {
                MVPresenterImpl.this.view.showUploadProgress(resp.getResult());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void queryMvDanmaKuInfoResp(final GetDanmakuResp resp) {
        LogUtils.d("queryMvDanmaKuInfoResp=" + resp);
        // Both -1 and 0 are read from result. Any other value, or null, makes no view call.
        if (null != resp.getResult() && -1 == resp.getResult()) {
            this.runOnMain(new Runnable() {
                public void run() {
                    MVPresenterImpl.this.view.showDanmakuError(resp.getResultMsg());
                }
            });
        } else if (null != resp.getResult() && resp.getResult().intValue() == 0) {
            final List<MvDanmaku> mvDanmakus = resp.getMvDanmakus();
            this.runOnMain(new Runnable() {
                public void run() {
                    MVPresenterImpl.this.view.showDanmakus(mvDanmakus);
                }
            });
        }

    }

    /**
     * MAIN mode makes EventBus call this on the UI thread, so the view is called directly without
     * runOnMain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reportEvent(ReportEvent event) {
        this.view.onReportUpdated();
    }

    @Override
    public void start() {
        // The isRegistered check makes repeated start calls harmless, since EventBus throws when a
        // subscriber that is already registered registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void stop() {
        // After this, no replies reach the presenter until start registers it again, so replies to
        // requests still in flight are dropped.
        EventBus.getDefault().unregister(this);
    }
}
