/*
 * Connects the EventBus to a TCP connection and to UserManager. Request signals posted on the bus
 * are written to the connection. Successful user and third-party logins are saved and then
 * announced with LoginSuccessEvent. A visitor login is started when a network event with code 1
 * arrives and no visitor id exists. Each CheckReqTimeoutEvent sweeps the pending-request timeouts
 * and posts a fallback object for each expired one. Events are only delivered between start() and
 * stop(), which register and unregister this object on the default bus.
 */
package com.prinodor.changke.serivce;

import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.BasePresenter;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.logic.UserLogic;
import com.prinodor.changke.network.event.CheckReqTimeoutEvent;
import com.prinodor.changke.network.event.LoginSuccessEvent;
import com.prinodor.changke.network.event.NetEvent;
import com.prinodor.changke.network.event.TimeoutEvent;
import com.prinodor.changke.network.protocol.model.AdvertisingInfo;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.user.ThirdLoginResp;
import com.prinodor.changke.network.protocol.user.UserLoginResp;
import com.prinodor.changke.network.protocol.user.UserRgisterResp;
import com.prinodor.changke.network.protocol.user.VisitorLoginResp;
import com.prinodor.changke.network.tcp.TcpConnection;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.util.TimeoutUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SessionEventHandler implements BasePresenter {


    private static final String TAG = SessionEventHandler.class.getSimpleName();
    private TcpConnection connection;
    public static List<AdvertisingInfo> advertisingList = null;

    /**
     * Package-private, so instances come from code in the same package, which also supplies the
     * connection.
     */
    SessionEventHandler(TcpConnection connection) {
        this.connection = connection;
    }

    @Override
    public void start() {
        // EventBus rejects a second register of the same object, so start must not be called twice
        // without a stop in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 没有游客ID时发起游客登录
     */
    private void ensureLoggedIn() {
        LogUtils.d(UserManager.getInstance().getVisitorId());
        if (!UserManager.getInstance().hasVisitorId()) {
            UserLogic.visitorLogin();
        }
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onNetEvent(NetEvent event) {
        if (1 == event.getEvent()) {
            ensureLoggedIn();
        }
    }

    /**
     * 将请求信号写入TCP连接
     *
     * @param signal
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onReq(TlvReqSignal signal) {
        Log.d(TAG, "AccessPresenter-onReq:" + signal.toString());
        // Async delivery means several signals can reach connection.write from different threads
        // at the same time.
        connection.write(signal);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserRgisterResp(UserRgisterResp resp) {
        Log.d(TAG, resp.toString());
        if (-1 == resp.getResultCode() || resp.getResult() != 0) {
            return;
        }
    }

    /**
     * 接受游客登录结果的响应
     *
     * @param visitorLoginResp
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onVisitorLoginResp(VisitorLoginResp visitorLoginResp) {
        // The visitor id is stored only when the result code is 0 and a user id is present. Any
        // other response leaves hasVisitorId false, so the next network event with code 1 starts
        // the login again.
        if (visitorLoginResp != null) {
            // 返回结果成功
            if (0 == visitorLoginResp.getResultCode()) {
                if (visitorLoginResp.getUserId() != null) {
                    UserManager.getInstance().setVisitorId(visitorLoginResp.getUserId());
                }
            }
        }
    }


    /**
     * 正常用户登录结果的响应
     *
     * @param resp 返回的用户登录结果
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLoginResp(UserLoginResp resp) {
        LogUtils.d(TAG + " onLoginResp() called with: resp = [" + resp + "]");

        // Success needs both fields: a result code other than -1 and a result of 0.
        if (-1 != resp.getResultCode()) {
            // 返回结果成功
            if (0 == resp.getResult()) {
                UserInfo userInfo = resp.getUserInfo();
                // 保存登入信息
                UserManager.getInstance().saveUserInfo(userInfo);
                // 设置为已登录模式
                UserManager.getInstance().setLoggedIn(true);
                // Posted only after user info and the logged-in state are saved, so subscribers see the
                // updated state.
                EventBus.getDefault().post(new LoginSuccessEvent(userInfo.getUserId()));
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onThirdLoginResp(ThirdLoginResp resp) {
        LogUtils.d(TAG + " onThirdLoginResp() called with: resp = [" + resp + "]");
        if (-1 != resp.getResultCode()) {
            // 返回结果成功
            if (0 == resp.getResult()) {
                UserInfo userInfo = resp.getUserInfo();
                // 保存登入信息
                UserManager.getInstance().saveUserInfo(userInfo);
                // 设置为已登录模式
                UserManager.getInstance().setLoggedIn(true);
                EventBus.getDefault().post(new LoginSuccessEvent(userInfo.getUserId()));
            }
        }
    }

    /**
     * 接收请求超时事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCheckReqTimeoutEvent(CheckReqTimeoutEvent event) {
        Set<Map.Entry<Byte, TimeoutEvent>> eventSet = TimeoutUtil.getAllTimeout();
        if (null != eventSet && eventSet.size() > 0) {
            long currentTime = System.currentTimeMillis();
            Iterator<Map.Entry<Byte, TimeoutEvent>> eventIterator = eventSet.iterator();
            Map.Entry<Byte, TimeoutEvent> timeoutEntry;
            TimeoutEvent timeoutEvent;
            while (eventIterator.hasNext()) {
                timeoutEntry = eventIterator.next();
                timeoutEvent = timeoutEntry.getValue();
                // An entry counts as expired when the current time equals or passes its expire
                // time. For example, with expireTime 5000, a check at 5000 removes it. Its default
                // object is then posted so that waiting subscribers receive a fallback reply.
                if (currentTime >= timeoutEvent.getExpireTime()) {
                    // 移除超时事件
                    TimeoutUtil.removeTimeoutEvent(timeoutEvent.getMsgId());
                    // 发送默认实体
                    EventBus.getDefault().post(timeoutEvent.getDefaultObject());
                }
            }
        }
        // Called on every check, even when there were no timeout entries.
        TimeoutUtil.finish();
    }

}
