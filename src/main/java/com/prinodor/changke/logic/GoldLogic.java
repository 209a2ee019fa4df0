/*
 * Sends two currency requests: a user's balances for a list of currency types, and a page of
 * recharge records. Each method fills a request, builds its header from the request's module id,
 * message code and a fresh id from MidUtil, registers that id with an empty response through
 * TimeoutUtil, and then posts the request on the default EventBus.
 */
package com.prinodor.changke.logic;

import android.content.Context;

import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.gold.GetRechargeListReq;
import com.prinodor.changke.network.protocol.gold.GetRechargeListResp;
import com.prinodor.changke.network.protocol.gold.QueryUserCurrencyReq;
import com.prinodor.changke.network.protocol.gold.QueryUserCurrencyResp;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.network.util.TimeoutUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoldLogic {

    /**
     * Read once from App when the class is initialised.
     */
    private static Context mContext = App.getContext();

    public static void getGoldBalance(Long fenberixId,List<String> type){
        QueryUserCurrencyReq req = new QueryUserCurrencyReq();
        req.setFenberixId(fenberixId);
        req.setType(type);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new QueryUserCurrencyResp());
        EventBus.getDefault().post(req);
    }

    /**
     * 获取消费记录
     * @param userId
     * @param lastTime
     * @param pageSize
     */
    public static void getRechargeList(Long userId, Long lastTime, Integer pageSize){
        GetRechargeListReq req = new GetRechargeListReq();
        req.setUserId(userId);
        req.setLastTime(lastTime);
        req.setPageSize(pageSize);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        // Registration happens before the post, so the id is already paired with its empty
        // response when the request goes out.
        TimeoutUtil.createTimeoutEvent(msgId, new GetRechargeListResp());
        EventBus.getDefault().post(req);
    }
}
