/*
 * Sends the status-feed requests: commenting, deleting, liking, reporting, sharing, uploading, and
 * paging feed and comment lists. Each static method follows the same steps. It fills a request
 * object, then stamps a TLV header built from the request's module id, message code and a one-byte
 * message id. It registers a timeout for that id, holding an empty response of the reply type it
 * expects, and posts the request on the default EventBus. No method waits for or returns a reply,
 * and only userGetOneselfStatusList takes its message id from the caller.
 */
package com.prinodor.changke.logic;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.status.DynamicCommentReq;
import com.prinodor.changke.network.protocol.status.DynamicCommentResp;
import com.prinodor.changke.network.protocol.status.DynamicDetailsReq;
import com.prinodor.changke.network.protocol.status.DynamicDetailsResp;
import com.prinodor.changke.network.protocol.status.DynamicLiveReq;
import com.prinodor.changke.network.protocol.status.DynamicLiveResp;
import com.prinodor.changke.network.protocol.status.FeedDeleteResouceReq;
import com.prinodor.changke.network.protocol.status.FeedDeleteResouceResp;
import com.prinodor.changke.network.protocol.status.FeedOnselfReq;
import com.prinodor.changke.network.protocol.status.FeedOnselfResp;
import com.prinodor.changke.network.protocol.status.FeedResouceReq;
import com.prinodor.changke.network.protocol.status.FeedResouceResp;
import com.prinodor.changke.network.protocol.status.FeedValidateReq;
import com.prinodor.changke.network.protocol.status.FeedValidateResp;
import com.prinodor.changke.network.protocol.status.PraiseUserResp;
import com.prinodor.changke.network.protocol.status.ReportReq;
import com.prinodor.changke.network.protocol.status.ReportResp;
import com.prinodor.changke.network.protocol.status.ShowCommentReq;
import com.prinodor.changke.network.protocol.status.ShowCommentResp;
import com.prinodor.changke.network.protocol.status.ShowPraiseUserReq;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.network.util.TimeoutUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no per-call state, so the methods can be called in any order and each call builds and
 * sends one independent request.
 */
public class StatusLogic {

	/**
	 * Read from App once, when the class is initialized, so later changes to App's context are not
	 * seen here.
	 */
	private static Context mContext = App.getContext();

	/*********************************
	 * 评论动态
	 *************************************/
	public static void addComment(Long dynamicId, Long userId, Long toUserId, String content) {
		// The four arguments are copied into the request as given, with no null, empty or length
		// check on any of them.
		DynamicCommentReq req = new DynamicCommentReq();
		req.setDynamicId(dynamicId);
		req.setUserId(userId);
		req.setToUserId(toUserId);
		req.setContent(content);

		// One id from MidUtil goes into both the header and the timeout entry, so the sent request
		// and its pending timeout carry the same value.
		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		// Registered before the post, so the timeout entry already exists when subscribers receive
		// the request; the empty DynamicCommentResp marks the reply type expected for this id.
		TimeoutUtil.createTimeoutEvent(msgID, new DynamicCommentResp());
		// Hands the request to the subscribers of the default EventBus; the method returns with no
		// result, and any outcome arrives later as an event.
		EventBus.getDefault().post(req);
	}

	/*********************************
	 * 删除动态
	 *************************************/
	public static void deleteStatus(Long userId, Long resourceId) {
		// The request carries only the user id and the resource id, the latter stored through
		// setResouceId.
		FeedDeleteResouceReq req = new FeedDeleteResouceReq();
		req.setUserId(userId);
		req.setResouceId(resourceId);

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new FeedDeleteResouceResp());
		EventBus.getDefault().post(req);
	}

	/*********************************
	 * 获取动态评论列表
	 *************************************/
	public static void getCommemt(Long dynamicId, int commentId, int pageSize) {
		// commentId and pageSize go into the request unchanged; the reply is expected as
		// ShowCommentResp.
		ShowCommentReq req = new ShowCommentReq();
		req.setDynamicId(dynamicId);
		req.setCommentId(commentId);
		req.setPageSize(pageSize);

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new ShowCommentResp());
		EventBus.getDefault().post(req);
	}

	/*********************************
	 * 查看某个动态详情
	 *************************************/
	public static void getStatusDetail(Long dynamicId) {
		DynamicDetailsReq req = new DynamicDetailsReq();
		req.setDynamicId(dynamicId);
		// The user id is read from UserManager at call time rather than passed in, so the request
		// carries whoever is signed in when it is built.
		req.setUserId(UserManager.getInstance().getUserId());

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new DynamicDetailsResp());
		EventBus.getDefault().post(req);
	}

	/*********************************
	 * 点赞某个人
	 *************************************/
	public static void likeSomeBody(Long dynamicId, Long userId, int isLike) {
		DynamicLiveReq req = new DynamicLiveReq();
		req.setDynamicId(dynamicId);
		req.setUserId(userId);
		// isLike is stored as an int with no range check.
		req.setIsLike(isLike);

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new DynamicLiveResp());
		// The request is logged after its timeout is set up and just before it is posted.
		LogUtils.d(req);

		EventBus.getDefault().post(req);
	}

	/*********************************
	 * 举报动态
	 *************************************/
	public static void reportStatus(Long reportUserId, Long dynamicId) {
		// Only the reporter's id and the status id are sent; nothing else describes the report.
		ReportReq req = new ReportReq();
		req.setReportUserId(reportUserId);
		req.setDynamicId(dynamicId);

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new ReportResp());
		EventBus.getDefault().post(req);
	}

	// 分享作品
	public static void shareMvStatus(Long userId, String describe, String resouceUrl, int resouceType, int uploadType,
			Long transpondId, Long attentionUser, String viewUrl, Long mvId, int mvType) {
		// Builds the same FeedResouceReq as uploadStatus, with mvType set as well; both calls
		// expect a FeedResouceResp.
		FeedResouceReq req = new FeedResouceReq();
		req.setUserId(userId);
		req.setDescribe(describe);
		req.setResouceUrl(resouceUrl);
		req.setResouceType(resouceType);
		req.setUploadType(uploadType);
		req.setTranspondId(transpondId);
		req.setAttentionUser(attentionUser);
		req.setViewUrl(viewUrl);
		req.setMvId(mvId);
		req.setMvType(mvType);

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new FeedResouceResp());
		EventBus.getDefault().post(req);
	}

	/*********************************
	 * 获取动态评论列表
	 *************************************/
	public static void sumbitComment(Long dynamicId, int commentId, int pageSize) {
		// Builds the same kind of ShowCommentReq and registers the same ShowCommentResp as
		// getCommemt, so the two calls differ only in their message ids.
		ShowCommentReq req = new ShowCommentReq();
		req.setDynamicId(dynamicId);
		req.setCommentId(commentId);
		req.setPageSize(pageSize);
		req.setPageSize(pageSize);

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new ShowCommentResp());
		EventBus.getDefault().post(req);
	}

	/*********************************
	 * 展示点赞，评论，转发 列表
	 *************************************/
	public static void transOrCommentPeopleList(Long resouceId, int actionType, int index, int pageSize) {
		// index and pageSize page the result, and the reply is expected as PraiseUserResp whatever
		// actionType is passed.
		ShowPraiseUserReq req = new ShowPraiseUserReq();
		req.setResouceId(resouceId);
		req.setActionType(actionType);
		req.setIndex(index);
		req.setPageSize(pageSize);

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new PraiseUserResp());
		EventBus.getDefault().post(req);
	}

	/*********************************
	 * 上传动态
	 *************************************/
	public static void uploadStatus(Long userId, String describe, String resouceUrl, int resouceType, int uploadType,
			Long transpondId, Long attentionUser, String viewUrl, Long mvId) {

		// Same fields as shareMvStatus except mvType, which is not set here and keeps whatever
		// default FeedResouceReq gives it.
		FeedResouceReq req = new FeedResouceReq();
		req.setUserId(userId);
		req.setDescribe(describe);
		req.setResouceUrl(resouceUrl);
		req.setResouceType(resouceType);
		req.setUploadType(uploadType);
		req.setTranspondId(transpondId);
		req.setAttentionUser(attentionUser);
		req.setViewUrl(viewUrl);
		req.setMvId(mvId);

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new FeedResouceResp());
		EventBus.getDefault().post(req);
	}

	/*********************************
	 * 用户获取自己的所有动态列表 我的动态
	 *************************************/
	public static void userGetOneselfStatusList(Long userId, int index, int pageSize, byte msgID) {
		// The caller supplies msgID instead of MidUtil, so it knows in advance which id this
		// request and its timeout use; passing an id that is still pending gives two requests the
		// same id.
		FeedOnselfReq req = new FeedOnselfReq();
		req.setUserId(userId);
		req.setIndex(index);
		req.setPageSize(pageSize);

		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new FeedOnselfResp());
		EventBus.getDefault().post(req);
	}

	/*********************************
	 * 用户获取动态列表 发现
	 *************************************/
	public static void userGetStatusList(Long userId, int index, int pageSize) {
		// The header comment calls this the discover list; the request carries only userId, index
		// and pageSize, and the reply is expected as FeedValidateResp.
		FeedValidateReq req = new FeedValidateReq();
		req.setUserId(userId);
		req.setIndex(index);
		req.setPageSize(pageSize);

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new FeedValidateResp());
		EventBus.getDefault().post(req);
	}
}
