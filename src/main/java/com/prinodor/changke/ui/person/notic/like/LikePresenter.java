/*
 * Drives the like-notification list for a NoticeLikeContract.View2. It sends paged like queries
 * and user-relation queries, then receives their responses as EventBus events on the main thread
 * and turns them into view calls. The page field is shared by loadLikes and onQueryLikeMsgResp, so
 * each response is treated as a first or later page by the page value it finds. Responses are only
 * delivered between start() and stop().
 */
package com.prinodor.changke.ui.person.notic.like;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.logic.NotificationLogic;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.protocol.concern.RelationResp;
import com.prinodor.changke.network.protocol.model.MyselfLikeInfo;
import com.prinodor.changke.network.protocol.notification.MyselfLikeResp;
import com.prinodor.changke.push.query.PushInfoCursorLoader;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.xingle.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikePresenter implements LoaderManager.LoaderCallbacks, NoticeLikeContract.Presenter {

    private final NoticeLikeContract.View2 view;
    private Context context;
    private Loader<Cursor> cursorLoader;

    private Integer page;
    private Integer pageSize = 10;

    /**
     * Registers itself through the view's setPresenter, so constructing it is enough to attach it
     * to the fragment.
     */
    public LikePresenter(NoticeLikeContract.View2 view) {
        this.view = view;
        this.context = App.getContext();
        this.view.setPresenter(this);
    }

    public void deliverCursor(Loader<Cursor> loader, Cursor data) {
        view.showCursor(data);
    }

    @Override
    public void loadUserRelation(Long targetUserId) {
        view.showLoading();
        UserLogic.getUserRelation(UserManager.getInstance().getUserId(), targetUserId);
    }

    @Override
    public void loadLikes(boolean isPage) {
        if (!isPage) {
            // A refresh restarts paging at 0. A paged load reuses the page advanced by the
            // previous non-empty response.
            page = 0;
        }
        NotificationLogic.queryLikeMsg(UserManager.getInstance().getUserId(), page, pageSize);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only one loader is created per presenter, and it is returned for every id.
        if (cursorLoader == null) {
            cursorLoader = new PushInfoCursorLoader(context, 3L);
        }
        return cursorLoader;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserRelationResp(RelationResp resp) {
        LogUtils.d("NoticeLikePresenter onGetUserRelationResp() called with: resp = [" + resp + "]");
        view.hideLoading();
        if (-1 == resp.getResultCode()) {
            // toast when request failed
            view.showToast(resp.getResultMsg());
        } else if (resp.getResult() != 0) {
            view.showToast(resp.getResultMsg());
        } else {
            // Only reached when the result is 0. State 2 and concern 2 each show their own string
            // and report failure, so the view skips the jump. Any other value reports success.
            if (2 == resp.getState()) {
                view.showToastRes(R.string.black_you_to);

                view.updateRelation(false, resp.getByUserId());
            } else if (2 == resp.getConcern()) {
                view.showToastRes(R.string.black_to_you);
                view.updateRelation(false, resp.getByUserId());
            } else {
                view.updateRelation(true, resp.getByUserId());
            }
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        deliverCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        view.clearList();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryLikeMsgResp(MyselfLikeResp resp) {
        LogUtils.d("NoticeLikePresenter onQueryLikeMsgResp() called with: resp = [" + resp + "]");
        // On failure the list's loading states are stopped. A nonzero result shows a toast and
        // stops them too.
        if (-1 == resp.getResultCode()) {
            // toast when request failed
            view.showToast(resp.getResultMsg());
            view.stopLoading();
        } else if (0L == (resp.getResult())) {
            List<MyselfLikeInfo> listResult = resp.getListConment();
            // page > 0 is read before the increment. After a refresh, page is 0, so the list is
            // replaced and page becomes 1. The next load-more sends page 1, its items are
            // appended, and page becomes 2. An empty page leaves page unchanged.
            view.showLikes(listResult, page > 0);
            if (CollectionUtils.isNotEmpty(listResult)) {
                page++;
            }
        } else {
            view.showToast(resp.getMassage());
            view.stopLoading();
        }

    }

    @Override
    public void start() {
        // The fragment calls start() from both onActivityCreated and onStart, and EventBus rejects
        // registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }
}
