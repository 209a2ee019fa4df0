/*
 * Sits between the new-music view and the network logic classes: request methods forward their
 * parameters, plus the current user's id, to MVLogic or MusicListLogic and return nothing. Replies
 * arrive as EventBus events on background threads, where each handler checks the result code and
 * result value and posts the matching View2 call onto the main looper. start must be called for
 * the handlers to receive events, and stop unregisters them again; the view is fixed at
 * construction and shared by every handler.
 */
package com.prinodor.changke.ui.tvshow.music.newmusic;

import android.os.Handler;
import android.os.Looper;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.logic.MVLogic;
import com.prinodor.changke.logic.MusicListLogic;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.MvComment;
import com.prinodor.changke.network.protocol.model.MvDanmaku;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.music.GetPlayListResp;
import com.prinodor.changke.network.protocol.mv.GetDanmakuResp;
import com.prinodor.changke.network.protocol.mv.GetMvCommentResp;
import com.prinodor.changke.network.protocol.mv.MvPlayResp;
import com.prinodor.changke.network.protocol.mv.MvReportResp;
import com.prinodor.changke.network.protocol.mv.PraiseMVResp;
import com.prinodor.changke.network.protocol.mv.QueryMvInfoResp;
import com.prinodor.changke.network.protocol.status.FeedResouceResp;
import com.prinodor.changke.ui.tvshow.music.service.PlayingStatus;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicListPresenter implements MusicListContract.Presenter {

    private final MusicListContract.View2 view;
    /**
     * Bound to the main looper so runnables posted from EventBus ASYNC threads run on the UI
     * thread, where view widgets may be touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registers itself with the view at once, so the view can issue requests as soon as
     * construction returns; events still need start.
     */
    public MusicListPresenter(MusicListContract.View2 view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    private void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    @Override
    public void requestMusicList(byte listType, Integer musicTypeId, Long mvTypeId, long newMvTime, String keyWords, byte orderType, Long mvStyleId, int pageSize, short lowDefinition, String stage, long errorSeqNum) {
        MusicListLogic.getMusicListReq(mvTypeId, newMvTime, keyWords, orderType, mvStyleId, musicTypeId, pageSize, lowDefinition, (byte) 2, stage, errorSeqNum);
    }

    @Override
    public void queryMvInfo(Long mvId, byte source) {

        // Ids -1 and 0 are skipped, so no request is sent for them.
        if (mvId != -1L && mvId != 0L) {
            MVLogic.queryMvInfoReq(mvId, UserManager.getInstance().getUserId(), source);
        }
    }

    @Override
    public void requestMvComments(Long mvId, Integer sortType, long fromCount, long errorSeqNum) {
        LogUtils.d("mvId=" + mvId + ",pageSize=" + sortType);
        MVLogic.getMvCommentReq(mvId, UserManager.getInstance().getUserId(), null, fromCount, sortType, 2, errorSeqNum);
    }

    @Override
    public void reportMv(Long mvId, Long reportType) {
        MVLogic.mvReportReq(mvId, UserManager.getInstance().getUserId(), reportType);
    }

    @Override
    public void praiseMv(Long mvPublisher,Long mvId, String upgradeVersion, byte type, String remark, String nickName) {
        // The praise request carries the current user's icon URL and nickname from UserManager
        // alongside the given fields.
        UserInfo userInfo = UserManager.getInstance().getCurrentUserInfo();
        MVLogic.praiseMVReq(mvPublisher,UserManager.getInstance().getUserId(), mvId, upgradeVersion, userInfo.getIconUrl(), userInfo.getNickname(), type, remark, nickName, 2);
    }

    /**
     * Three outcomes: resultCode -1 reports the message as both a praise and a comment error; a
     * null or nonzero result reports a praise error only when sortType is 2; otherwise the comment
     * list is shown. For example, resultCode 0, result 1 and sortType 2 call only showPraiseError.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGetMVCommentReq(final GetMvCommentResp resp) {
        LogUtils.d("GetMVCommentReq.resp=" + resp.toString());

        if ((-1) == resp.getResultCode()) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    if (resp != null) {
                        view.showPraiseError(resp.getResultMsg());
                        view.showCommentError(resp.getResultMsg());
                    } else {
                        view.showCommentError(resp.getResultMsg());
                    }
                }
            });
            return;
        } else {
            if (resp.getResult() == null || resp.getResult().intValue() != 0) {
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (resp.getSortType().byteValue() == 2) {
                            view.showPraiseError(resp.getResultMsg());
                        }
                    }
                });
                return;
            } else {
                // Read on the event thread and captured as final so the runnable hands this same
                // list to the view.
                final List<MvComment> mvComments = resp.getMvComments();
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        view.showComments(mvComments);
                    }
                });
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGetPlayListResp(final GetPlayListResp resp) {
        LogUtils.d("GetPlayListResp.resp=" + resp + "--" + resp.getResult() + "--" + resp.getResult());


        if ((-1) == resp.getResultCode()) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    view.showCommentError(resp.getResultMsg());
                }
            });
            return;
        } else {
            if ((resp.getResult() == null) || (resp.getResult().intValue() != 0)) {
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                return;
            } else {
                final List<MediaInfo> medias = resp.getMedias();
                //处理列表显示
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        view.showMediaList(medias);
                    }
                });
            }
        }
    }


    /**
     * mv举报通知
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMVReportReq(final MvReportResp resp) {

        // ResultCode -1 shows the message as a comment error; otherwise the report message is
        // shown only when the result is exactly 0.
        if ((-1) == resp.getResultCode()) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    view.showCommentError(resp.getResultMsg());
                }
            });
            return;
        } else {
            LogUtils.d("mvReportReq.resp=" + resp);
            if (resp != null) {
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        // A null or nonzero result leaves the view unchanged.
                        if (resp.getResult() != null && resp.getResult() == 0) {
                            view.showReportResult(resp.getResultMsg());
                        }
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMvPlayReq(MvPlayResp resp) {
    }

    /**
     * 正在播放状态
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPlayingStatus(final PlayingStatus status) {
        // Forwards the playing flag of each PlayingStatus event to showLikeState on the main
        // thread.
        postToMain(new Runnable() {
            @Override
            public void run() {
                view.showLikeState(status.getPlaying());

            }
        });
    }


    /**
     * Only a reply whose result equals the byte 0 updates the view; the like state is true when
     * getIsLike matches AppConstants.statusByteOne.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPraiseMVReq(final PraiseMVResp resp) {
        LogUtils.d("PraiseMVReq.resp=" + resp);
        if (resp != null && resp.getResult().equals((byte) 0)) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    view.showPraiseState(resp.getIsLike() == AppConstants.statusByteOne.byteValue());
                }
            });

        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onQueryMVInfoResp(final QueryMvInfoResp resp) {
        LogUtils.d("", "QueryMVInfoResp.resp=" + resp);
        // Unlike the other view calls, this one runs directly on the EventBus background thread
        // rather than through postToMain.
        view.dismissLoading();
        if ((-1) == resp.getResultCode()) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    view.showQueryError(resp.getResultMsg());
                }
            });
            return;
        } else {

            // Success is a result equal to byte 0, and clearMvInfo runs before showMvInfo so old
            // details are gone before new ones are drawn. Any other result shows the message as a
            // query error and, trimmed, as a comment error.
            if (resp.getResult() != null && resp.getResult().equals((byte) 0)) {

                final QueryMVInfo mvInfo = resp.getMvInfo();
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        view.clearMvInfo();
                        view.showMvInfo(mvInfo);
                    }
                });
            } else {
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        view.showQueryError(resp.getResultMsg());
                        view.showCommentError(resp.getResultMsg().trim());
                    }
                });

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onUploadStatus(final FeedResouceResp resp) {
        LogUtils.d("onUploadStatus.resp=" + resp);
        postToMain(new Runnable() {
            @Override
            public void run() {
                // The reply's result value is passed on as the current MV id.
                view.setCurrentMvId(resp.getResult());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void queryMusicDanmaKuInfoResp(final GetDanmakuResp resp) {
        LogUtils.d("queryMusicDanmaKuInfoResp.resp=" + resp);

        // Result -1 shows a danmaku error, 0 shows the danmaku list, and null or any other value
        // leaves the view unchanged.
        if (resp.getResult() != null && -1 == resp.getResult().intValue()) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    view.showDanmakuError(resp.getResultMsg());
                }
            });
            return;
        } else {
            if (resp.getResult() != null && resp.getResult().intValue() == 0) {
                final List<MvDanmaku> danmakus = resp.getMvDanmakus();//获取弹幕数据

                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        view.showDanmakus(danmakus);
                    }
                });

            }
        }
    }

    @Override
    public void start() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

}
