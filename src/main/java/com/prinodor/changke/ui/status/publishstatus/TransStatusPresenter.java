/*
 * Links the repost screen to StatusLogic and EventBus. The constructor registers itself with the
 * view, and submitTrans shows the dialog and starts the upload. The upload's FeedResouceResp comes
 * back on the main thread through upLoadStatusResp, which hides the dialog and reports either an
 * error or a result. start and stop add and remove the EventBus registration, so replies arrive
 * only in between.
 */
package com.prinodor.changke.ui.status.publishstatus;

import com.prinodor.changke.logic.StatusLogic;
import com.prinodor.changke.network.protocol.status.FeedResouceResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 转发状态的presenter实现类
 */

public class TransStatusPresenter implements TransStatusContract.Presenter {

    private TransStatusContract.View2 view;

    public TransStatusPresenter(TransStatusContract.View2 view){
        this.view=view;
        view.setPresenter(this);
    }

    @Override
    public void submitTrans(Long userId, String content, String resourceUrl, int resourceType, int uploadType, Long feedId, Long dyId,String viewUrl) {
        view.showLoading();
        // The trailing 0L is an extra argument not exposed by the contract. The result comes back
        // as an EventBus event, not as a return value.
        StatusLogic.uploadStatus(userId,content,resourceUrl,resourceType,uploadType,feedId,dyId,viewUrl,0L);
    }

    @Override
    public void start() {
        // The check allows start to run on every onStart without registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 转发状态上传的返回
     * @param feedResouceResp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upLoadStatusResp(FeedResouceResp feedResouceResp){
        // A result code of -1 is reported as an error with the response message. Otherwise a
        // result of 0 means success and any other result is shown as an error; every path hides
        // the dialog first.
        if(-1==feedResouceResp.getResultCode()){
            view.hideLoading();
            view.showError(feedResouceResp.getResultMsg());
        } else {
            if(feedResouceResp.getResult()==0){
                view.hideLoading();
                view.showTransResult(feedResouceResp.getResult());
            } else {
                view.hideLoading();
                view.showError(feedResouceResp.getResultMsg());
            }
        }
    }
}
