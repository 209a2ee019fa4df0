/*
 * Declares the presenter and view contracts shared by the gold balance screen and the recharge
 * record list. GoldFragment and GoldRecordActivty both implement GoldView, and each leaves empty
 * the callbacks it does not use.
 */
package com.prinodor.changke.ui.person.gold;

import com.prinodor.changke.BaseView;
import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.network.protocol.model.RechargeDetail;
import com.prinodor.changke.network.protocol.model.UserBalance;

import java.util.List;

public class GoldContract {
    interface GoldPresenter extends BasePresenter {

        void loadBalance(Long userId, List<String> characters);
    }

    interface GoldView extends BaseView<GoldPresenterImpl> {
        void showMessage(String msg);
        void showBalance(List<UserBalance> list);
        void showError(String message);
        void showRecords(List<RechargeDetail> records);
        void hideLoading();
        void finishLoading();
    }
}
