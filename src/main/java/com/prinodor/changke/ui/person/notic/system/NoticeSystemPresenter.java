/*
 * Fetches system notices a page at a time and hands the results to the view. loadMessages sends
 * the request through NotificationLogic with the current page index. The reply arrives on the main
 * thread in onQuerySystemMsgResp, which only happens while start has registered the presenter on
 * EventBus. The same object also serves cursor-loader callbacks, forwarding each cursor or reset
 * to the view.
 */
package com.prinodor.changke.ui.person.notic.system;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.logic.NotificationLogic;
import com.prinodor.changke.network.protocol.model.SysMsgInfo;
import com.prinodor.changke.network.protocol.notification.SysMsgResp;
import com.prinodor.changke.push.query.PushInfoCursorLoader;
import com.prinodor.changke.utils.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//消息基本信息契约接口实现类
public class NoticeSystemPresenter implements LoaderManager.LoaderCallbacks, NoticeSystemContract.Presenter {

    private final NoticeSystemContract.View2 view;
    /**
     * Null until loadMessages(false) sets it to 0, so a refresh must come before any load-more; it
     * grows by one for each non-empty page.
     */
    private Integer pageIndex;
    private Integer pageSize = 10;

    private Context context;
    private Loader<Cursor> loader;

    public NoticeSystemPresenter(NoticeSystemContract.View2 view) {
        this.view = view;
        this.context = App.getContext();

        view.setPresenter(this);
    }

    public void deliverCursor(Loader<Cursor> loader, Cursor data) {
        view.onLoadFinish(data);
    }

    @Override
    public void loadMessages(boolean nextPage) {
        if (!nextPage) {
            // A next-page call keeps the index left by the last response: a refresh sends index 0,
            // a reply with 10 items moves it to 1, and the next load-more sends 1.
            pageIndex = 0;
        }
        NotificationLogic.querySystemMsg(UserManager.getInstance().getUserId(),
                pageIndex,
                pageSize);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Built once and reused for later onCreateLoader calls, whatever id is passed.
        if (loader == null) {
            loader = new PushInfoCursorLoader(context, 1L);
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        deliverCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        view.onLoadReset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuerySystemMsgResp(SysMsgResp resp) {
        LogUtils.d("NoticeSystemPresenter onQuerySystemMsgResp() called with: resp = [" + resp + "]");

        if (-1 == resp.getResultCode()) {
            // 请求失败
            view.showMessage(resp.getResultMsg());
            view.onLoadComplete();
        } else if (0L == resp.getResult()) {
            List<SysMsgInfo> list = resp.getSmsList();
            // Whether this is a next page is read from pageIndex, not from the request; while the
            // index is still 0, as after an empty first page, a load-more reply replaces the list.
            view.showSysMsgs(list, pageIndex > 0);
            if (CollectionUtils.isNotEmpty(list)) {
                pageIndex++;
            }
        } else {
            // 结果非成功
            view.showMessage(resp.getMassage());
            view.onLoadComplete();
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
