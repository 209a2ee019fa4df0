/*
 * Posts requests about topics: paging all topics, fetching one topic, paging a topic's comments
 * and the users in its priase list, and posting a comment. It can also reply to a user or set a
 * priase status. Each method fills its request, takes a message id from MidUtil (or, for comments,
 * from the caller), and builds the TLV header from the request's module id, message code and that
 * id. It then registers a timeout under that id with the matching empty response, logs the request
 * and posts it to the default EventBus.
 */
package com.prinodor.changke.logic;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.network.protocol.musicirle.AllTopicReq;
import com.prinodor.changke.network.protocol.musicirle.AllTopicResp;
import com.prinodor.changke.network.protocol.musicirle.FindTopicInfoReq;
import com.prinodor.changke.network.protocol.musicirle.FindTopicInfoResp;
import com.prinodor.changke.network.protocol.musicirle.GetTopicCommentReq;
import com.prinodor.changke.network.protocol.musicirle.GetTopicCommentResp;
import com.prinodor.changke.network.protocol.musicirle.PriaseTopicReq;
import com.prinodor.changke.network.protocol.musicirle.PriaseTopicResp;
import com.prinodor.changke.network.protocol.musicirle.TopicCommentReq;
import com.prinodor.changke.network.protocol.musicirle.TopicCommentResp;
import com.prinodor.changke.network.protocol.musicirle.TopicPriaseUserReq;
import com.prinodor.changke.network.protocol.musicirle.TopicPriaseUserResp;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.network.util.TimeoutUtil;

import org.greenrobot.eventbus.EventBus;

public class MusicirleLogic {
    public static void getAllTopic(int page, int pageSize){
        AllTopicReq req = new AllTopicReq();
        req.setUserId(UserManager.getInstance().getUserId());
        req.setPageSize(pageSize);
        // The page argument is stored as the request's index; no conversion is applied.
        req.setIndex(page);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new AllTopicResp());
        LogUtils.d(req);
        EventBus.getDefault().post(req);
    }

    public static void getTopic(int topicId){
        FindTopicInfoReq req = new FindTopicInfoReq();
        req.setTopicId(topicId);
        req.setUserId(UserManager.getInstance().getUserId());
        // The same id is used for the header and the timeout, tying the FindTopicInfoResp timeout
        // to this request.
        byte MsgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), MsgId));
        TimeoutUtil.createTimeoutEvent(MsgId, new FindTopicInfoResp());
        LogUtils.d(req);
        EventBus.getDefault().post(req);
    }

    public static void getTopicComment(int topicId, int index, int pageSize, byte msgId){
        GetTopicCommentReq req = new GetTopicCommentReq();
        req.setTopicId(topicId);
        req.setPageSize(pageSize);
        req.setIndex(index);

        // msgId is supplied by the caller, and no user id is set on this request, only topic,
        // index and page size.
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req),
                TlvUtil.getMsgCode(req), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new GetTopicCommentResp());
        LogUtils.d(req);
        EventBus.getDefault().post(req);
    }

    public static void getTopicPariset(int topicId, int index, int pageSize){
        TopicPriaseUserReq req = new TopicPriaseUserReq();
        // Like getTopicComment, this request carries no user id; it differs in taking its id from
        // MidUtil.
        req.setTopicId(topicId);
        req.setPageSize(pageSize);
        req.setIndex(index);
        byte msgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgId));
        TimeoutUtil.createTimeoutEvent(msgId,new TopicPriaseUserResp());
        LogUtils.d(req);
        EventBus.getDefault().post(req);
    }

    public static void topicComment(int topicId, String comment){
        TopicCommentReq req = new TopicCommentReq();
        req.setTopicId(topicId);
        req.setUserId(UserManager.getInstance().getUserId());
        // No reply target is set, which is what separates this from topicAComment below; both
        // register a TopicCommentResp timeout.
        req.setCommentMsg(comment);
        byte MsgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), MsgId));
        TimeoutUtil.createTimeoutEvent(MsgId,new TopicCommentResp());
        LogUtils.d(req);
        EventBus.getDefault().post(req);
    }

    public static void topicPriase(int topicId, int status){
        PriaseTopicReq req = new PriaseTopicReq();
        req.setTopicId(topicId);
        req.setUserId(UserManager.getInstance().getUserId());
        // The status int is passed through as given.
        req.setStatus(status);
        byte MsgId = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), MsgId));
        TimeoutUtil.createTimeoutEvent(MsgId,new PriaseTopicResp());
        LogUtils.d(req);
        EventBus.getDefault().post(req);
    }

    public static void topicAComment(int topicId, String comment, Long replyUserId){
        TopicCommentReq req = new TopicCommentReq();
        req.setTopicId(topicId);
        req.setUserId(UserManager.getInstance().getUserId());
        // replyUserId becomes the reply target; otherwise the request matches topicComment.
        req.setToUserId(replyUserId);
        req.setCommentMsg(comment);

        byte MsgId2 = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), MsgId2));
        TimeoutUtil.createTimeoutEvent(MsgId2,new TopicCommentResp());
        LogUtils.d(req);
        EventBus.getDefault().post(req);
    }
}
