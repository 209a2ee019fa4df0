/*
 * Receives the timeout-check heartbeat broadcast and relays it as a CheckReqTimeoutEvent on the
 * default EventBus; any other action is ignored.
 */
package com.prinodor.changke.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prinodor.changke.network.event.CheckReqTimeoutEvent;

import org.greenrobot.eventbus.EventBus;

public class CKReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent request) {
    	if (request.getAction().equals("yaya.check.timeout.heartbeat")) {
    		//超时监听接口，需要每隔一段时间定时检查超时
    		EventBus.getDefault().post(new CheckReqTimeoutEvent());
    	}
    		
    }
}
