/*
 * Pairs a view for the system-notice list with a presenter that loads it page by page; the
 * presenter reports back through the view, which shows the rows, shows a toast message, or ends
 * the loading indicators.
 */
package com.prinodor.changke.ui.person.notic.system;

import android.database.Cursor;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.SysMsgInfo;

import java.util.List;

//消息消息内容契约接口
interface NoticeSystemContract {

    interface View2 extends BaseView<NoticeSystemContract.Presenter> {

        // Loader 重置回调
        void onLoadReset();

        // Loader 加载完成回调
        void onLoadFinish(Cursor cursor);

        void showMessage(String msg);

        void showSysMsgs(List<SysMsgInfo> info, boolean nextPage);

        void onLoadComplete();
    }

    interface Presenter extends BasePresenter {

        //加载数据
        void loadMessages(boolean nextPage);
    }
}
