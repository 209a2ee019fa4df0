/*
 * Presenter for the gold screen that passes balance and recharge-list requests to GoldLogic and
 * receives the answers later as EventBus events, turning each into calls on the bound view.
 * Answers only arrive while the presenter is registered, which start() does and stop() undoes.
 * Each handler routes a response the same way: resultCode -1 goes to showError, result 0 to the
 * success call, and any other result to showMessage.
 */
package com.prinodor.changke.ui.person.gold;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.logic.GoldLogic;
import com.prinodor.changke.network.protocol.gold.GetRechargeListResp;
import com.prinodor.changke.network.protocol.gold.QueryUserCurrencyResp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoldPresenterImpl implements GoldContract.GoldPresenter {

    /**
     * Set once in the constructor; every event handler calls into it on the main thread.
     */
    GoldContract.GoldView view;

    public GoldPresenterImpl(GoldContract.GoldView view) {
        this.view = view;
        // Hands this presenter to the view before the constructor returns, so the view can issue
        // requests straight away.
        view.setPresenter(this);
    }

    public void fetchRechargeList(Long userId, Long page, Integer limit){
        GoldLogic.getRechargeList(userId,page,limit);
    }

    @Override
    public void loadBalance(Long userId,List<String> balanceType) {
        GoldLogic.getGoldBalance(userId, balanceType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goldBalance(QueryUserCurrencyResp resp) {
        LogUtils.d(resp);
        // resultCode is checked before result, so a response carrying -1 shows an error even if
        // its result is 0.
        if (-1 == resp.getResultCode()) {
            view.showError(resp.getResultMsg());
            view.hideLoading();
        } else if (0L == resp.getResult()) {
            // 获取余额成功
            view.showBalance(resp.getBalances());
        } else {
            view.showMessage(resp.getResultMsg());
            view.hideLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rechargeList(GetRechargeListResp resp) {
        LogUtils.d(resp.toString());
        if (-1 == resp.getResultCode()) {
            view.showError(resp.getResultMsg());
            // The list's error and non-zero paths end loading with finishLoading, while the
            // balance handler uses hideLoading.
            view.finishLoading();
        } else if (0L == resp.getResult()) {
            view.showRecords(resp.getRechargeList());
        } else {
            view.showMessage(resp.getResultMsg());
            view.finishLoading();
        }
    }

    @Override
    public void start() {
        // The isRegistered guard makes repeated start calls harmless, since EventBus throws when
        // one subscriber registers twice.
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
