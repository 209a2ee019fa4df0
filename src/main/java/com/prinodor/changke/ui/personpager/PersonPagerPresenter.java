package com.prinodor.changke.ui.personpager;

import android.os.Handler;
import android.os.Looper;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.application.App;
import com.prinodor.changke.logic.LeaveMsgLogic;
import com.prinodor.changke.logic.MVLogic;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.protocol.concern.ConcernResp;
import com.prinodor.changke.network.protocol.concern.RelationResp;
import com.prinodor.changke.network.protocol.leavemsg.MuAddLeaveWordResp;
import com.prinodor.changke.network.protocol.leavemsg.MuLeaveWordResp;
import com.prinodor.changke.network.protocol.leavemsg.MuPraiseLeaveResp;
import com.prinodor.changke.network.protocol.model.MediaInfo;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.mv.GetMvLikeResp;
import com.prinodor.changke.network.protocol.mv.MvReleaseListResp;
import com.prinodor.changke.network.protocol.user.CheckUserLiveResp;
import com.prinodor.changke.network.protocol.user.GetUserInfoResp;
import com.prinodor.changke.network.protocol.user.ReportUserResp;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.push.query.PushInfoQueries;
import com.prinodor.changke.serivce.PushPresenter;
import com.prinodor.changke.utils.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter of a user's page. Requests go out through the static *Logic builders; the replies come
 * back as *Resp events while the presenter is registered (start to stop). Replies whose request
 * carries its own message id are matched against the id of the last request of that kind.
 */
public class PersonPagerPresenter implements PagerContract.Presenter {

    /**
     * fileType of the media lists: 1 MV, 2 music.
     */
    private static final int FILE_TYPE_MV = 1;
    private static final int FILE_TYPE_AUDIO = 2;

    private final PagerContract.View2 view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int pageSize = 10;

    private byte userInfoMsgId;
    private byte relationMsgId;
    private byte concernMsgId;
    /**
     * The type of the last follow request (0 unfollow or unblock, 1 follow, 2 blacklist).
     */
    private int concernType;
    private int praiseState;

    private byte mvLikeMsgId;
    private byte audioLikeMsgId;
    private byte mvReleaseMsgId;
    private byte audioReleaseMsgId;
    private boolean mvLikeMore;
    private boolean audioLikeMore;
    private boolean mvReleaseMore;
    private boolean audioReleaseMore;
    /**
     * Paging cursors: the last item of the latest non-empty page of each list.
     */
    private MediaInfo lastMvLike;
    private MediaInfo lastAudioLike;
    private MediaInfo lastMvRelease;
    private MediaInfo lastAudioRelease;

    public PersonPagerPresenter(PagerContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    public int getPageSize() {
        return pageSize;
    }

    private static boolean isReply(TlvSignal resp, byte msgId) {
        return resp.getHeader() != null && resp.getHeader().getMsgId() != null
                && resp.getHeader().getMsgId() == msgId;
    }

    private static Long cursorOf(MediaInfo last) {
        return last != null ? last.getCreateTime() : 0L;
    }

    /**
     * 用户资料
     */
    public void loadUserInfo(Long userId) {
        userInfoMsgId = MidUtil.getMsgId();
        UserLogic.getUserInfor(userId, userInfoMsgId);
    }

    /**
     * 新粉丝未读数 (stored pushes of type 4), counted off the main thread.
     */
    public void loadUnreadCount() {
        App.execute(new Runnable() {
            @Override
            public void run() {
                final long unread = PushInfoQueries.countUnread(4L);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setUserId(unread);
                    }
                });
            }
        });
    }

    public void clearUnreadCount() {
        App.execute(new Runnable() {
            @Override
            public void run() {
                PushInfoQueries.markRead(4L);
                EventBus.getDefault().post(new PushPresenter.NewPushEvent());
            }
        });
    }

    public void checkUserLive(Long userId) {
        UserLogic.checkUserLive(userId);
    }

    public void loadUserRelation(Long userId, Long byUserId) {
        relationMsgId = MidUtil.getMsgId();
        UserLogic.getUserRelation(userId, byUserId, relationMsgId);
    }

    /**
     * @param type 0 取消关注/取消拉黑, 1 关注, 2 拉黑
     */
    public void concernUser(Long userId, Long uids, int type) {
        concernType = type;
        concernMsgId = MidUtil.getMsgId();
        UserLogic.concernUser(userId, uids, type, concernMsgId);
    }

    public void reportUser(Long selfUid, Long reportUid, int type) {
        UserLogic.reportUser(selfUid, reportUid, type);
    }

    public void addLeaveMsg(Long muUserId, String content) {
        LeaveMsgLogic.addLeaveMsg(muUserId, content);
    }

    public void praiseLeaveMsg(long userId, long muUserId, long resouceId, int isPraise) {
        praiseState = isPraise;
        LeaveMsgLogic.praiseLeaveMsg(userId, muUserId, resouceId, isPraise);
    }

    public void loadLeaveMsgList(Long muUserId, int index, int pageSize) {
        LeaveMsgLogic.getLeaveMsgList(muUserId, index, pageSize);
    }

    public void setUserInfo(UserInfo userInfo) {
        UserLogic.setUserInfor(userInfo);
    }

    public void refreshMvLike(Long userId) {
        mvLikeMore = false;
        mvLikeMsgId = MidUtil.getMsgId();
        MVLogic.getMediaLike(userId, 0L, pageSize, FILE_TYPE_MV, mvLikeMsgId);
    }

    public void loadMoreMvLike(Long userId) {
        mvLikeMore = true;
        mvLikeMsgId = MidUtil.getMsgId();
        MVLogic.getMediaLike(userId, cursorOf(lastMvLike), pageSize, FILE_TYPE_MV, mvLikeMsgId);
    }

    public void refreshAudioLike(Long userId) {
        audioLikeMore = false;
        audioLikeMsgId = MidUtil.getMsgId();
        MVLogic.getMediaLike(userId, 0L, pageSize, FILE_TYPE_AUDIO, audioLikeMsgId);
    }

    public void loadMoreAudioLike(Long userId) {
        audioLikeMore = true;
        audioLikeMsgId = MidUtil.getMsgId();
        MVLogic.getMediaLike(userId, cursorOf(lastAudioLike), pageSize, FILE_TYPE_AUDIO, audioLikeMsgId);
    }

    public void refreshMvRelease(Long userId) {
        mvReleaseMore = false;
        mvReleaseMsgId = MidUtil.getMsgId();
        MVLogic.mvReleste(userId, 0L, pageSize, FILE_TYPE_MV, mvReleaseMsgId);
    }

    public void loadMoreMvRelease(Long userId) {
        mvReleaseMore = true;
        mvReleaseMsgId = MidUtil.getMsgId();
        MVLogic.mvReleste(userId, cursorOf(lastMvRelease), pageSize, FILE_TYPE_MV, mvReleaseMsgId);
    }

    public void refreshAudioRelease(Long userId) {
        audioReleaseMore = false;
        audioReleaseMsgId = MidUtil.getMsgId();
        MVLogic.mvReleste(userId, 0L, pageSize, FILE_TYPE_AUDIO, audioReleaseMsgId);
    }

    public void loadMoreAudioRelease(Long userId) {
        audioReleaseMore = true;
        audioReleaseMsgId = MidUtil.getMsgId();
        MVLogic.mvReleste(userId, cursorOf(lastAudioRelease), pageSize, FILE_TYPE_AUDIO, audioReleaseMsgId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoResp(GetUserInfoResp resp) {
        if (!isReply(resp, userInfoMsgId)) {
            return;
        }
        LogUtils.d(resp.toString());
        if (-1 == resp.getResultCode()) {
            view.showUserInfo(null, false, resp.getResultMsg());
        } else if (resp.getResult() == 0 && resp.getUserInfo() != null) {
            view.showUserInfo(resp.getUserInfo(), true, resp.getMsg());
        } else {
            view.showUserInfo(resp.getUserInfo(), false, resp.getMsg());
        }
    }

    /**
     * onLive 1: the user is live in the reply's room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckUserLiveResp(CheckUserLiveResp resp) {
        LogUtils.d(resp.toString());
        if (-1 != resp.getResultCode() && resp.getResult() != null && resp.getResult() == 0
                && resp.getOnLive() != null && resp.getOnLive() == 1 && resp.getRoomInfo() != null) {
            view.updateRoom(1, resp.getRoomInfo());
        } else {
            view.updateRoom(0, null);
        }
    }

    /**
     * state is the viewer's own relation to the user (0 none, 1 following, 2 blacklisted), as the
     * other follow buttons read it (UserDialog, LivePresenter). concern 2: the user blacklisted the
     * viewer, the page may not be shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelationResp(RelationResp resp) {
        if (!isReply(resp, relationMsgId)) {
            return;
        }
        LogUtils.d(resp.toString());
        if (-1 == resp.getResultCode()) {
            view.onRequestFinished();
            view.setTitle(resp.getResultMsg());
        } else if (resp.getResult() == 0) {
            if (resp.getConcern() == 2) {
                view.setFocused(false);
            } else {
                view.setFansCount(resp.getState());
                view.setFocused(true);
            }
        } else {
            view.onRequestFinished();
            view.setTitle(resp.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConcernResp(ConcernResp resp) {
        if (!isReply(resp, concernMsgId)) {
            return;
        }
        LogUtils.d(resp.toString());
        boolean success = -1 != resp.getResultCode() && resp.getResult() != null && resp.getResult() == 0;
        view.setTabSelected(success, concernType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportUserResp(ReportUserResp resp) {
        LogUtils.d(resp.toString());
        view.setLiveVisible(-1 != resp.getResultCode() && resp.getResult() == 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddLeaveWordResp(MuAddLeaveWordResp resp) {
        LogUtils.d(resp.toString());
        if (-1 != resp.getResultCode() && resp.getResult() == 0) {
            view.addLeaveWord(resp.getInfo());
        } else {
            view.showToast(resp.getResultMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseLeaveResp(MuPraiseLeaveResp resp) {
        LogUtils.d(resp.toString());
        if (-1 != resp.getResultCode() && resp.getResult() == 0) {
            view.setFocusCount(praiseState);
        } else if (resp.getResultMsg() != null) {
            view.setTitle(resp.getResultMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveWordListResp(MuLeaveWordResp resp) {
        LogUtils.d(resp.toString());
        if (-1 != resp.getResultCode() && resp.getResult() == 0) {
            view.showLeaveWords(resp.getListInfo());
        } else {
            if (resp.getResultMsg() != null) {
                view.setTitle(resp.getResultMsg());
            }
            view.showLeaveWords(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaLikeResp(GetMvLikeResp resp) {
        boolean mv = isReply(resp, mvLikeMsgId);
        if (!mv && !isReply(resp, audioLikeMsgId)) {
            return;
        }
        LogUtils.d(resp.toString());
        boolean more = mv ? mvLikeMore : audioLikeMore;
        if (-1 == resp.getResultCode() || resp.getResult() == null || resp.getResult() != 0) {
            view.setTitle(-1 == resp.getResultCode() ? resp.getResultMsg() : resp.getMsg());
            if (more) {
                view.finish2();
            } else if (mv) {
                view.showWorks(null);
            } else {
                view.showMessages(null);
            }
            return;
        }
        List<MediaInfo> list = resp.getMvLikeList();
        if (CollectionUtils.isNotEmpty(list)) {
            if (mv) {
                lastMvLike = list.get(list.size() - 1);
            } else {
                lastAudioLike = list.get(list.size() - 1);
            }
        }
        if (mv) {
            if (more) {
                view.showFans(list);
            } else {
                view.showWorks(list);
            }
        } else {
            if (more) {
                view.showFocuses(list);
            } else {
                view.showMessages(list);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaReleaseResp(MvReleaseListResp resp) {
        boolean mv = isReply(resp, mvReleaseMsgId);
        if (!mv && !isReply(resp, audioReleaseMsgId)) {
            return;
        }
        LogUtils.d(resp.toString());
        boolean more = mv ? mvReleaseMore : audioReleaseMore;
        if (-1 == resp.getResultCode() || resp.getResult() == null || resp.getResult() != 0) {
            view.setTitle(-1 == resp.getResultCode() ? resp.getResultMsg() : resp.getMsg());
            if (more) {
                view.finish2();
            } else if (mv) {
                view.showVideos(null);
            } else {
                view.showSongs(null);
            }
            return;
        }
        List<MediaInfo> list = resp.getMvReleaseList();
        if (CollectionUtils.isNotEmpty(list)) {
            if (mv) {
                lastMvRelease = list.get(list.size() - 1);
            } else {
                lastAudioRelease = list.get(list.size() - 1);
            }
        }
        if (mv) {
            if (more) {
                view.showLikes(list);
            } else {
                view.showVideos(list);
            }
        } else {
            if (more) {
                view.showReleases(list);
            } else {
                view.showSongs(list);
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
