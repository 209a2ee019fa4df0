/*
 * Posts the three message-screen queries: system messages, likes received and comments received.
 * Each is paged by index and pageSize for a user id the caller passes in. Each method fills its
 * request, takes a fresh id from MidUtil and builds the TLV header with it. It then registers a
 * timeout under that id with the matching empty response and posts to the default EventBus,
 * without logging.
 */
package com.prinodor.changke.logic;

import com.prinodor.changke.network.protocol.notification.MyselfComentReq;
import com.prinodor.changke.network.protocol.notification.MyselfComentResp;
import com.prinodor.changke.network.protocol.notification.MyselfLikeReq;
import com.prinodor.changke.network.protocol.notification.MyselfLikeResp;
import com.prinodor.changke.network.protocol.notification.SysMsgReq;
import com.prinodor.changke.network.protocol.notification.SysMsgResp;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.network.util.TimeoutUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息界面相关请求.
 */
public final class NotificationLogic {

    /**
     * 查询系统消息.
     */
    public static void querySystemMsg(Long userId, Integer index, Integer pageSize) {
        SysMsgReq req = new SysMsgReq();
        // The user id is taken from the argument rather than from UserManager.
        req.setUserId(userId);
        req.setIndex(index);
        req.setPageSize(pageSize);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgId));
        // Registered before the post, under the same id as the header, so the timeout is in place
        // for this request.
        TimeoutUtil.createTimeoutEvent(msgId, new SysMsgResp());
        EventBus.getDefault().post(req);
    }

    /**
     * 查询自己被赞.
     */
    public static void queryLikeMsg(Long userId, Integer index, Integer pageSize) {
        MyselfLikeReq req = new MyselfLikeReq();
        req.setUserId(userId);
        req.setIndex(index);
        req.setPageSize(pageSize);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new MyselfLikeResp());
        EventBus.getDefault().post(req);
    }

    /**
     * 查询评论.
     */
    public static void queryCommentMsg(Long userId, Integer index, Integer pageSize) {
        MyselfComentReq req = new MyselfComentReq();
        req.setUserId(userId);
        req.setIndex(index);
        req.setPageSize(pageSize);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new MyselfComentResp());
        EventBus.getDefault().post(req);
    }
}
