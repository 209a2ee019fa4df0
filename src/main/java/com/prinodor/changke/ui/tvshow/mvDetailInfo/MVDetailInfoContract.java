/*
 * Pairs the room detail view with its presenter: the presenter loads a room's info and buys
 * tickets by room id and amount, and reports back through the view's refresh, result code,
 * message, room info and share callbacks.
 */
package com.prinodor.changke.ui.tvshow.mvDetailInfo;

import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.BaseView;
import com.prinodor.changke.network.protocol.model.RoomInfo;

public interface MVDetailInfoContract {

    interface MVDetailInfoView extends BaseView<MVDetailInfoPresenter> {

        void onRefreshComplete();
        void onLoadMoreComplete();
        void onNoMoreData();
        void onResultCode(int code);
        void showRoomInfo(RoomInfo response);
        void showMessage(String msg);
        void showShareDialog();

    }


    interface MVDetailInfoPresenter extends BasePresenter {
        void loadRoomInfo(Long roomId);
        void buyTicket(Long lRoomId, Long payAmount);

    }


}
