/*
 * Sends a receipt for a push, carrying its id, result and type, through the same sequence: a fresh
 * id, a TLV header, a UserPushReceiptResp timeout, then an EventBus post.
 */
package com.prinodor.changke.logic;

import com.prinodor.changke.network.protocol.push.UserPushReceiptReq;
import com.prinodor.changke.network.protocol.push.UserPushReceiptResp;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.network.util.TimeoutUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送的逻辑实现.
 */
public final class PushLogic {

    /**
     * 发送推送的反馈请求.
     *
     * @param pushId 推送ID
     * @param result 返回的结果
     * @param type   上行包的类型
     */
    public static void sendPushReceipt(String pushId, Long result, Long type) {
        UserPushReceiptReq req = new UserPushReceiptReq();
        req.setPushId(pushId);
        req.setResult(result);
        req.setType(type);
        // The id ties the header to the timeout registered on the next lines.
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new UserPushReceiptResp());
        EventBus.getDefault().post(req);
    }
}
