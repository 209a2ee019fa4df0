/*
 * Presenter for the opinion screen that starts fetch and send requests through UserLogic and
 * receives their results as EventBus events on the main thread, passing each to the view.
 * Responses reach it only between start and stop. resultCode -1 goes to onError, result 0 to the
 * success call, and any other result to onSendResult with false, even for a fetch. recordEvent
 * runs PushInfoQueries.markRead on a thread pool, off the main thread.
 */
package com.prinodor.changke.ui.person.kefu;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.protocol.user.GetOpinionResp;
import com.prinodor.changke.network.protocol.user.OpinionResp;
import com.prinodor.changke.push.query.PushInfoQueries;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KefuPresenterImpl implements KefuContract.KefuPresenter {

    KefuContract.KefuView view;
    Executor executor;

    public KefuPresenterImpl(KefuContract.KefuView view) {
        this.view = view;
        view.setPresenter(this);
        // One cached pool per presenter. Its idle threads end after sixty seconds, so it holds no
        // threads long after the last recordEvent.
        executor = Executors.newCachedThreadPool();
    }

    @Override
    public void fetchOpinions() {
        UserLogic.getOpinionList();
    }

    @Override
    public void sendOpinion(Long userId, String userName, String opinion) {
        UserLogic.sendOpinion(userId, userName, opinion);
    }

    @Override
    public void recordEvent() {
        // Each call queues a new task, so repeated successful fetches repeat the mark.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                PushInfoQueries.markRead(6l);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getResq(GetOpinionResp resp) {
        LogUtils.d(resp.toString());
        // resultCode is tested before result, so -1 wins even when result is 0.
        if (-1 == resp.getResultCode()) {
            view.onError(resp.getResultMsg());
        } else if (resp.getResult() == 0) {
            view.showOpinions(true, resp.getOpinions());
        } else {
            // A failed fetch comes through onSendResult, which in KefuFragment only dismisses
            // progress and leaves the list as it was.
            view.onSendResult(false, resp.getResultMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendResq(OpinionResp resp) {
        LogUtils.d(resp.toString());
        if (-1 == resp.getResultCode()) {
            view.onError(resp.getResultMsg());
        } else if (resp.getResult() == 0) {
            view.onSendResult(true, resp.getResultMsg());
        } else {
            view.onSendResult(false, resp.getResultMsg());
        }
    }

    @Override
    public void start() {
        // The guard makes start idempotent, because EventBus throws on a second register of the
        // same subscriber.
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
