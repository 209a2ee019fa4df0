/*
 * Drives the comment-notification list. It sends paged comment queries through NotificationLogic
 * and relation checks through UserLogic, receives their answers as event-bus events on the main
 * thread, and forwards them to the view. Delivery runs from start until stop, so answers that
 * arrive while stopped are not handled. Paging state is pageIndex, which a refresh resets and only
 * a non-empty page advances. The loader callbacks build a push-info cursor loader and hand its
 * results to the view.
 */
package com.prinodor.changke.ui.person.notic.comment;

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
import com.prinodor.changke.network.protocol.model.MyselfConmentInfo;
import com.prinodor.changke.network.protocol.notification.MyselfComentResp;
import com.prinodor.changke.push.query.PushInfoCursorLoader;
import com.prinodor.changke.utils.CollectionUtils;
import com.prinodor.xingle.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeCommentPresenterImpl implements LoaderManager.LoaderCallbacks, NoticeCommentContract.NoticeCommentPresenter {
    private final NoticeCommentContract.NoticeCommentView view;
    private Context context;
    private Loader<Cursor> cursorLoader;
    /**
     * Number of items requested per page.
     */
    private Integer pageSize = 10;
    /**
     * Null until the first non-append load sets it to 0; each non-empty page advances it by one.
     */
    private Integer pageIndex;

    public NoticeCommentPresenterImpl(NoticeCommentContract.NoticeCommentView view) {
        this.view = view;
        this.context = App.getContext();
        // Hands this presenter to the view so the view can call back into it.
        this.view.setPresenter(this);
    }


    public void onCursorLoaded(Loader<Cursor> loader, Cursor data) {
        view.showCursorData(data);
    }

    @Override
    public void queryUserRelation(Long userId) {
        // The progress shown here is hidden in onGetUserRelationResp, whatever the result.
        view.showLoading();
        UserLogic.getUserRelation(UserManager.getInstance().getUserId(), userId);
    }

    @Override
    public void loadComments(boolean append) {
        // Append keeps the current index, which already points past the last non-empty page.
        if (!append) {
            pageIndex = 0;
        }
        NotificationLogic.queryCommentMsg(UserManager.getInstance().getUserId(), pageIndex, pageSize);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The loader is created once and returned again on later calls.
        if (cursorLoader == null) {
            cursorLoader = new PushInfoCursorLoader(context, 2L);
        }
        return cursorLoader;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserRelationResp(RelationResp resp) {
        LogUtils.d("NoticeCommentPresenter onGetUserRelationResp() called with: resp = [" + resp + "]");
        view.hideLoading();
        // A resultCode of -1 only shows the message; only a result of 0 goes on to the relation
        // checks, and any other result shows the message too.
        if (-1 == resp.getResultCode()) {
            view.showMessage(resp.getResultMsg());
        } else if (resp.getResult() == 0) {
            //是否拉黑等
            if (resp.getState() == 2) {
                view.showMessageRes(R.string.black_you_to);
                view.removeItemForUser(false, resp.getByUserId());
            } else if (resp.getConcern() == 2) {
                view.showMessageRes(R.string.black_to_you);
                view.removeItemForUser(false, resp.getByUserId());
            } else {
                //可以进入
                view.removeItemForUser(true, resp.getByUserId());
            }
        } else {
            view.showMessage(resp.getResultMsg());
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onCursorLoaded(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        view.clearData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryCommentMsgResp(MyselfComentResp resp) {
        LogUtils.d("NoticeCommentPresenter onQueryCommentMsgResp() called with: resp = [" + resp + "]");
        if (-1 == resp.getResultCode()) {
            view.showMessage(resp.getResultMsg());
            // Stopping both indicators keeps a failed refresh or load-more from spinning forever.
            view.stopLoading();
        } else if (0L == resp.getResult()) {
            List<MyselfConmentInfo> data = resp.getListConment();
            // Append mode comes from the index, not from the request. A refresh sets it to 0, so
            // its page replaces the list; after a first page of 10 items it is 1, so the next page
            // appends. If the first page is empty the index stays 0, and a later load-more also
            // replaces.
            view.showComments(data, pageIndex > 0);
            if (CollectionUtils.isNotEmpty(data)) {
                // An empty page leaves the index unchanged, so the next load-more asks for the
                // same page again.
                pageIndex++;
            }
        } else {
            view.showMessage(resp.getMassage());
            view.stopLoading();
        }
    }

    @Override
    public void start() {
        // Both onActivityCreated and onStart call start, and EventBus throws if the same
        // subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

}
