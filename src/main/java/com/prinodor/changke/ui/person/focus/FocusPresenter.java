/*
 * Sends follow-list and follow or blacklist requests through UserLogic and receives the replies as
 * EventBus events on the main thread, passing each on to the view. Replies arrive only between
 * start and stop, which register and unregister it with the default bus; start checks first, so
 * repeated calls do not register twice. Each reply is read the same way: resultCode -1 is a
 * request failure, result 0 is success, and anything else is a server-reported failure whose
 * message is shown.
 */
package com.prinodor.changke.ui.person.focus;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.protocol.concern.ConcernResp;
import com.prinodor.changke.network.protocol.focus.FocusUsersResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FocusPresenter implements FocusContract.Presenter {

    FocusContract.View2 view;

    public FocusPresenter(FocusFrament fragment) {
        this.view = fragment;
        // Handing itself to the view through setPresenter means constructing the presenter is
        // enough to wire both sides.
        this.view.setPresenter(this);
    }


    /**
     * 加载关注列表
     */
    public void loadFocusList(Long  userId,int pageIndex,int pageSize,int listUserType,Long userId1){
        UserLogic.getFocusList(userId,pageIndex,pageSize,listUserType,userId1);
    }

    /**
     * @param concernType 0取消关注（拉黑）、1关注、2拉黑
     */
    public void concernUser(Long userId,Long uids,int concernType){
        UserLogic.concernUser(userId,uids,concernType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void concernResp(ConcernResp resp) {
        LogUtils.d(resp.toString());
        LogUtils.d((byte) 0);
        if(-1 == resp.getResultCode()) {
            //网络错误、登陆状态错误等等，服务端返回不正确的请求
            LogUtils.d(1);
            // Type -1 selects no message case in the view; the error text comes from showError
            // next.
            view.onConcernResult(false,-1);
            view.showError(resp.getResultMsg());

        } else if(0 == resp.getResult()){
            LogUtils.d(0);
            //操作成功
            view.onConcernResult(true,resp.getType());

        } else {
            LogUtils.d(2);
            //操作失败
            view.onConcernResult(false,resp.getType());
            //服务端传过来的错误
            view.showMessage(resp.getResultMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFocusResp(FocusUsersResp resp) {
        LogUtils.d(resp.toString());
        // A failed list request goes to showError, which also ends the view's refresh or load-more
        // indicator.
        if(-1 == resp.getResultCode()) {
            //网络错误、登陆状态错误等等，服务端返回不正确的请求
            view.showError(resp.getResultMsg());

        } else if(0 == resp.getResult()){
            //获取成功
            view.showFocusList(resp.getUserinfo());

        } else {
            //服务端传过来的错误
            view.showMessage(resp.getResultMsg());
        }
    }


    @Override
    public void start() {
        //注册EventBus
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void stop() {
        //取消注册EventBus
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
