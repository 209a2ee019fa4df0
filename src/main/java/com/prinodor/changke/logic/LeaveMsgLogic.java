/*
 * Sends leave-message requests for a user's page: adding a message, listing messages page by page,
 * and liking or unliking one. Each method stamps the logged-in user's id from UserManager into the
 * request. It builds the header from the request's module id and message code plus a fresh id from
 * MidUtil, registers that id with an empty response via TimeoutUtil, and only then posts the
 * request on the default EventBus.
 */
package com.prinodor.changke.logic;

import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.leavemsg.MuAddLeaveWordReq;
import com.prinodor.changke.network.protocol.leavemsg.MuAddLeaveWordResp;
import com.prinodor.changke.network.protocol.leavemsg.MuLeaveWordReq;
import com.prinodor.changke.network.protocol.leavemsg.MuLeaveWordResp;
import com.prinodor.changke.network.protocol.leavemsg.MuPraiseLeaveReq;
import com.prinodor.changke.network.protocol.leavemsg.MuPraiseLeaveResp;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.network.util.TimeoutUtil;

import org.greenrobot.eventbus.EventBus;

public class LeaveMsgLogic {

    /**
     * 添加留言
     * @param muUserId
     * @param leaveWord
     */
    public static void addLeaveMsg(Long muUserId,String leaveWord){
        MuAddLeaveWordReq req = new MuAddLeaveWordReq();
        req.setMuUserId(muUserId);
        req.setLeaveWord(leaveWord);
        // The sender is the logged-in user, not a parameter.
        req.setUsreId(UserManager.getInstance().getUserId());
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new MuAddLeaveWordResp());
        EventBus.getDefault().post(req);
    }

    /**
     *
     * @param muUserId
     * @param index        起始页
     * @param pagaSize     每页数据条数
     */
    public static void getLeaveMsgList(Long muUserId,int index,int pagaSize){
        MuLeaveWordReq req = new MuLeaveWordReq();
        // index and pagaSize are passed through unchanged, so zero or negative values reach the
        // request as they are.
        req.setIndex(index);
        req.setPagaSize(pagaSize);
        req.setMuUserId(muUserId);
        req.setUsreId(UserManager.getInstance().getUserId());
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new MuLeaveWordResp());
        EventBus.getDefault().post(req);
    }

    /**
     * 留言点赞
     * @param userId    留言用户ID
     * @param muUserId  被留言用户ID
     * @param resouceId 留言ID
     * @param isPraise  是否点赞
     */
    public static void praiseLeaveMsg(long userId,long muUserId,long resouceId,int isPraise){
        MuPraiseLeaveReq req = new MuPraiseLeaveReq();
        req.setMuUserId(muUserId);
        req.setIsPraise(isPraise);
        // The message id is narrowed from long to int, so ids above Integer.MAX_VALUE wrap; for
        // example, 2147483648 becomes -2147483648.
        req.setResouceId((int) resouceId);
        // userId, the author of the message, goes into the to-user field, while the user field
        // takes the logged-in user who is liking it.
        req.setToUserId(userId);
        req.setUserId(UserManager.getInstance().getUserId());
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new MuPraiseLeaveResp());
        EventBus.getDefault().post(req);
    }

}
