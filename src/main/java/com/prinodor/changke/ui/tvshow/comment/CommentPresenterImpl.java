/*
 * Drives the comment screen's network work. Each request method hands a call to MVLogic with the
 * current user's id, and the answers return as EventBus events, delivered on a background thread
 * to the four @Subscribe methods. Each handler splits a reply into a connection failure (result
 * code -1), success (result 0) or a server refusal, and posts the matching view calls to the main
 * thread. start and stop register and unregister this object on the default bus, so replies are
 * received only between those calls. commentType and pageSize are kept from the last loadComments
 * so its reply can be applied as a refresh or an append and checked for the last page.
 */
package com.prinodor.changke.ui.tvshow.comment;

import android.os.Handler;
import android.os.Looper;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.logic.MVLogic;
import com.prinodor.changke.network.protocol.model.MvComment;
import com.prinodor.changke.network.protocol.model.QueryMVInfo;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.mv.AddMvCommentResp;
import com.prinodor.changke.network.protocol.mv.GetMvCommentResp;
import com.prinodor.changke.network.protocol.mv.PraiseMVCommentResp;
import com.prinodor.changke.network.protocol.mv.QueryMvInfoResp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentPresenterImpl implements CommentContract.CommentPresenter {
    private final CommentContract.CommentView view;
    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread, where the views
     * may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by loadComments and read by onGetMVCommentReq when the reply arrives.
     */
    private int commentType;
    private int pageSize;

    /**
     * Hands itself to the view through setPresenter; registering on the bus is left to start.
     */
    public CommentPresenterImpl(CommentContract.CommentView view) {
        this.view = view;
        view.setPresenter(this);
    }


    private void postToMain(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void loadMvInfo(Long mvId, byte fileType) {
        LogUtils.d("mvId=" + mvId + ",userId=" + UserManager.getInstance().getUserId());
        MVLogic.queryMvInfoReq(mvId, UserManager.getInstance().getUserId(), fileType);
    }

    /**
     * pageSize is unboxed when it is stored, so it must not be null.
     */
    @Override
    public void loadComments(Long mvId, Integer lastLikeNum, Long lastCommentTime, Integer pageSize, int type) {
        LogUtils.d("mvId=" + mvId + ",pageSize=" + pageSize);
        commentType = type;
        this.pageSize = pageSize;
        MVLogic.getMvCommentReq(mvId, UserManager.getInstance().getUserId(), lastLikeNum,
                lastCommentTime, pageSize, 2, 0L);
    }

    /**
     * Shows the progress dialog, which onAddMVComment hides. The sender's nickname and icon are
     * read from getCurrentUserInfo, so a current user info must exist when this is called.
     */
    @Override
    public void addComment(Long mvId, Long topicUserId, String toNickName, String commentContent, String mvName, Long userId, Byte fileType, Long reply_comment_id) {
        view.showLoading();
        LogUtils.d("mvId=" + mvId + ",content=" + commentContent);
        UserInfo userInfo = UserManager.getInstance().getCurrentUserInfo();
        MVLogic.addMvCommentReq(mvId,
                UserManager.getInstance().getUserId(),//发表评论的人的信息
                topicUserId, toNickName, commentContent,
                userInfo.getNickname(), userInfo.getIconUrl(), mvName, userId, fileType, reply_comment_id);

    }

    /**
     * isLike 1 adds a like and 0 removes it, as chosen by onLikeClick; onPraiseMVCommentReq hides
     * the dialog.
     */
    @Override
    public void praiseComment(Long commentId, byte isLike) {
        view.showLoading();
        MVLogic.praiseMVCommentReq(commentId,
                UserManager.getInstance().getUserId(), isLike);
    }


    /**
     * Result 0 with a comment adds it to the list. Result 0 without a comment goes to
     * onCommentError as a general failure. Any other result is passed through, with null replaced
     * by AppConstants.intOne; for example, a result of 5 shows the block message.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAddMVComment(final AddMvCommentResp resp) {
        LogUtils.d("AddMVComment.resp=" + resp);
        if (-1 == resp.getResultCode()) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    view.hideLoading();
                    view.showToast(resp.getResultMsg());
                }
            });
        } else if (resp.getResult() != null && resp.getResult().equals(AppConstants.intZero)) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    view.hideLoading();
                    if (resp.getMvComment() != null) {
                        view.onCommentAdded(resp.getMvComment());
                    } else {
                        view.onCommentError(resp.getResult());
                    }
                }
            });
        } else {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    view.hideLoading();
                    view.onCommentError(resp.getResult() == null ? AppConstants.intOne : resp.getResult());
                }
            });
        }
    }


    /**
     * A page shorter than pageSize marks the end before it is shown. For example, 10 comments
     * against a page size of 16 call onNoMore and then showComments. A full page of 16 keeps
     * paging open, and the next, empty page then ends it. On success, a null list only marks the
     * end. On a refusal, both indicators are stopped and the message is shown.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onGetMVCommentReq(final GetMvCommentResp resp) {
        LogUtils.d("GetMVCommentReq.resp=" + resp);
        if (-1 == resp.getResultCode()) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    view.finishLoadMore();
                    view.showToast(resp.getResultMsg());
                }
            });
        } else if (resp.getResult().intValue() == 0) {
            final List<MvComment> mvComments = resp.getMvComments();
            if (mvComments != null) {
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        view.finishRefresh();
                        if (mvComments.size() < pageSize) {
                            LogUtils.i("type=" + commentType + ",size=" + mvComments.size());
                            view.onNoMore();
                        }
                        view.showComments(mvComments, commentType);
                    }
                });
            } else {
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        view.onNoMore();
                    }
                });

            }
        } else {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    view.finishLoadMore();
                    view.finishRefresh();
                    view.showToast(resp.getResultMsg());
                }
            });
        }
    }

    /**
     * Only result 0 counts as success and toggles the saved row; every other outcome hides the
     * dialog and shows the server message.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onPraiseMVCommentReq(final PraiseMVCommentResp resp) {
        LogUtils.d("onPraiseMVCommentReq.resp=" + resp);
        if (-1 == resp.getResultCode()) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    view.hideLoading();
                    view.showToast(resp.getResultMsg());
                }
            });
        } else if (resp.getResult().equals((byte) 0)) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    view.hideLoading();
                    view.onPraiseSuccess();
                }
            });
        } else {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    view.hideLoading();
                    view.showToast(resp.getResultMsg());
                }
            });
        }
    }

    /**
     * A successful reply is passed on even when its info is null; showMvInfo ignores null.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onQueryMVInfoResp(final QueryMvInfoResp resp) {
        LogUtils.d("QueryMVInfoResp.resp=" + resp);
        if (-1 == resp.getResultCode()) {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    view.showToast(resp.getResultMsg());
                }
            });
        } else if (resp.getResult() != null && resp.getResult().equals((byte) 0)) {
            final QueryMVInfo mvInfo = resp.getMvInfo();
            postToMain(new Runnable() {
                @Override
                public void run() {
                    view.showMvInfo(mvInfo);
                }
            });
        } else {
            postToMain(new Runnable() {
                @Override
                public void run() {
                    view.showToast(resp.getResultMsg().trim());
                }
            });

        }
    }

    /**
     * Guarded by isRegistered because the fragment calls this from both onViewCreated and
     * onResume, and EventBus throws when the same subscriber registers twice.
     */
    @Override
    public void start() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * After this, replies posted on the bus are not delivered here until start runs again.
     */
    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }
}
