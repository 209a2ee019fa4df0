/*
 * Sends the account and user requests. These cover registration, phone, third-party and visitor
 * login, and notice and private-message settings. They also cover feedback, profile read and
 * write, follow actions and lists, relation and live checks, and user reports. Each static method
 * fills a request and stamps a TLV header from its module id, message code and a one-byte message
 * id. It then registers a timeout for that id with an empty response of the expected reply type,
 * and posts the request on the default EventBus without waiting. The registration and login calls
 * also attach device and client data read through AppUtils with the shared context. Overloads
 * ending in a byte msgId let the caller choose the id instead of MidUtil.
 */
package com.prinodor.changke.logic;

import android.content.Context;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.account.UserManager;
import com.prinodor.changke.application.App;
import com.prinodor.changke.network.protocol.concern.ConcernReq;
import com.prinodor.changke.network.protocol.concern.ConcernResp;
import com.prinodor.changke.network.protocol.concern.RelationReq;
import com.prinodor.changke.network.protocol.concern.RelationResp;
import com.prinodor.changke.network.protocol.focus.FocusUsersReq;
import com.prinodor.changke.network.protocol.focus.FocusUsersResp;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.network.protocol.user.CheckUserLiveReq;
import com.prinodor.changke.network.protocol.user.CheckUserLiveResp;
import com.prinodor.changke.network.protocol.user.GetOpinionReq;
import com.prinodor.changke.network.protocol.user.GetOpinionResp;
import com.prinodor.changke.network.protocol.user.GetUserInfoReq;
import com.prinodor.changke.network.protocol.user.GetUserInfoResp;
import com.prinodor.changke.network.protocol.user.NoticeConfReq;
import com.prinodor.changke.network.protocol.user.NoticeConfResp;
import com.prinodor.changke.network.protocol.user.OpinionReq;
import com.prinodor.changke.network.protocol.user.OpinionResp;
import com.prinodor.changke.network.protocol.user.QueryNoticeConfReq;
import com.prinodor.changke.network.protocol.user.ReportUserReq;
import com.prinodor.changke.network.protocol.user.ReportUserResp;
import com.prinodor.changke.network.protocol.user.SetUserInfoReq;
import com.prinodor.changke.network.protocol.user.SetUserInfoResp;
import com.prinodor.changke.network.protocol.user.ThirdLoginReq;
import com.prinodor.changke.network.protocol.user.ThirdLoginResp;
import com.prinodor.changke.network.protocol.user.UserLoginReq;
import com.prinodor.changke.network.protocol.user.UserLoginResp;
import com.prinodor.changke.network.protocol.user.UserRgisterReq;
import com.prinodor.changke.network.protocol.user.UserRgisterResp;
import com.prinodor.changke.network.protocol.user.VisitorLoginReq;
import com.prinodor.changke.network.protocol.user.VisitorLoginResp;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.network.util.TimeoutUtil;
import com.prinodor.changke.utils.AppUtils;
import com.prinodor.changke.utils.MessageTextHelper;
import com.prinodor.changke.utils.Md5Hash;

import org.greenrobot.eventbus.EventBus;

/**
 * User Logic
 * 
 */
public class UserLogic {

	/**
	 * Application context read once from App when UserLogic is initialized; every AppUtils lookup
	 * of channel, device ids, MAC and version in this class uses this one value.
	 */
	private static Context mContext = App.getContext();

	/***********************************
	 * 注册
	 **********************************/
	public static void userRgisterReq(String password, int type, String phone, String areaCode) {
		// Registration sends the device profile (language, channel, IMEI, IMSI, MAC, OS type,
		// version) together with the account fields.
		UserRgisterReq request = new UserRgisterReq();
		request.setLangType(MessageTextHelper.getLanguageType());
		request.setChannelId(AppUtils.getChannelId(mContext));
		request.setImei(AppUtils.getImei(mContext));
		request.setImsi(AppUtils.getImsi(mContext));
		request.setMac(AppUtils.getMac(mContext));
		request.setOsType(AppUtils.getOsType());
		request.setVersion(AppUtils.getVersion(mContext));
		request.setPassword(password);
		// The cast keeps only the low 8 bits of type: 3 stays 3, but 300 (0x12C) would be sent as
		// 44 (0x2C).
		request.setType((byte) type);
		request.setAreaCode(areaCode);
		request.setPhone(phone);

		byte msgId = MidUtil.getMsgId();
		request.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(request), TlvUtil.getMsgCode(request), msgId));

		TimeoutUtil.createTimeoutEvent(msgId, new UserRgisterResp());
		EventBus.getDefault().post(request);
	}

	/*********************************
	 * 登陆
	 *************************************/
	public static void login(String phone, String password) {
		// Carries the same device fields as registration but has no type or area code; phone and
		// password are copied as given.
		UserLoginReq request = new UserLoginReq();
		request.setPhone(phone);
		request.setPassword(password);
		request.setLangType(MessageTextHelper.getLanguageType());
		request.setChannelId(AppUtils.getChannelId(mContext));
		request.setImei(AppUtils.getImei(mContext));
		request.setImsi(AppUtils.getImsi(mContext));
		request.setMac(AppUtils.getMac(mContext));
		request.setOsType(AppUtils.getOsType());
		request.setVersion(AppUtils.getVersion(mContext));

		byte msgId = MidUtil.getMsgId();
		request.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(request), TlvUtil.getMsgCode(request), msgId));

		TimeoutUtil.createTimeoutEvent(msgId, new UserLoginResp());
		EventBus.getDefault().post(request);
	}

	/*********************************
	 * 三方登陆
	 *************************************/
	public static void thirdLogin(Byte pipe, String token, String name, String iconUrl) {

		ThirdLoginReq request = new ThirdLoginReq();

		// pipe is a boxed Byte and is passed on unchanged, null included.
		request.setPipe(pipe);
		request.setAccount(token);

		// Null or empty names leave the name unset. Longer names are cut to their first 25 chars,
		// so a 30-char name keeps chars 0 to 24 and a 25-char name is sent whole. The length is
		// counted in Java chars.
		if (!TextUtils.isEmpty(name)) {
			String tempStr = (name.length() > 25) ? name.substring(0, 25) : name;
			request.setName(tempStr);
		}

		request.setLangType(MessageTextHelper.getLanguageType());
		request.setIconUrl(iconUrl);
		// The signature is the MD5 hash of the token with a fixed string appended. By Java string
		// concatenation, a null token becomes the text "null" before hashing.
		request.setSign(new Md5Hash(token + "SIGN_SALT_PLACEHOLDER").getHash());

		request.setChannelId(AppUtils.getChannelId(mContext));
		request.setImei(AppUtils.getImei(mContext));
		request.setImsi(AppUtils.getImsi(mContext));
		request.setMac(AppUtils.getMac(mContext));
		request.setOsType(AppUtils.getOsType());
		request.setVersion(AppUtils.getVersion(mContext));

		byte msgId = MidUtil.getMsgId();
		request.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(request), TlvUtil.getMsgCode(request), msgId));

		TimeoutUtil.createTimeoutEvent(msgId, new ThirdLoginResp());
		EventBus.getDefault().post(request);
	}

	/*********************************
	 * 游客登陆
	 *************************************/
	public static void visitorLogin() {

		// Visitor login sends no credentials. The IMEI field is filled from getDeviceId rather
		// than getImei, and IMSI and MAC are not set at all.
		VisitorLoginReq request = new VisitorLoginReq();

		request.setLangType(MessageTextHelper.getLanguageType());
		request.setChannelId(AppUtils.getChannelId(mContext));
		request.setImei(AppUtils.getDeviceId(mContext));
		request.setOsType(AppUtils.getOsType());
		request.setVersion(AppUtils.getVersion(mContext));

		byte msgId = MidUtil.getMsgId();
		request.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(request), TlvUtil.getMsgCode(request), msgId));

		TimeoutUtil.createTimeoutEvent(msgId, new VisitorLoginResp());
		EventBus.getDefault().post(request);
	}

	/*********************************
	 * 查询推送、私信状态
	 *************************************/
	public static void getNoticOrPrivate(Long userId) {

		// This query registers NoticeConfResp, the same reply type that setNoticOrPrivate
		// registers; only the message id tells the two apart.
		QueryNoticeConfReq req = new QueryNoticeConfReq();
		req.setUserId(userId);

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));
		// The request is logged after its header is set, so the logged form includes the message
		// id.
		LogUtils.d(req.toString());
		TimeoutUtil.createTimeoutEvent(msgID, new NoticeConfResp());
		EventBus.getDefault().post(req);
	}

	/*********************************
	 * 推送、私信状态设置
	 *************************************/
	public static void setNoticOrPrivate(Long userId, int confItem, int status) {

		NoticeConfReq req = new NoticeConfReq();
		req.setUserId(userId);
		// confItem and status are narrowed to bytes, so only their low 8 bits reach the request,
		// for example 257 is sent as 1.
		req.setConfItem((byte) confItem);
		req.setStatus((byte) status);

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new NoticeConfResp());
		EventBus.getDefault().post(req);
	}

	/*********************************
	 * 提交意见请求
	 *************************************/
	public static void sendOpinion(Long userId, String nickName, String desc) {
		// The nickname and text are copied as given, with no length or empty check.
		OpinionReq req = new OpinionReq();
		req.setUserId(userId);
		req.setNickname(nickName);
		req.setContent(desc);

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new OpinionResp());
		EventBus.getDefault().post(req);
	}

	/*********************************
	 * 获取意见列表
	 *************************************/
	public static void getOpinionList() {
		GetOpinionReq req = new GetOpinionReq();
		// The requester is the signed-in user from UserManager, read at call time.
		req.setUserId(UserManager.getInstance().getUserId());

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new GetOpinionResp());
		EventBus.getDefault().post(req);
	}

	/*********************************
	 * 查看用户资料
	 *************************************/
	public static void getUserInfor(Long userID) {

		// Uses a fresh id from MidUtil; the overload below lets the caller fix the id instead.
		GetUserInfoReq req = new GetUserInfoReq();
		req.setUserId(userID);

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new GetUserInfoResp());
		EventBus.getDefault().post(req);
	}

	/*********************************
	 * 查看用户资料
	 *************************************/
	public static void getUserInfor(Long userID, byte msgId) {

		GetUserInfoReq req = new GetUserInfoReq();
		req.setUserId(userID);

		// The caller's msgId is used for both the header and the timeout, so the caller can match
		// the GetUserInfoResp it later receives to this call.
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgId));

		TimeoutUtil.createTimeoutEvent(msgId, new GetUserInfoResp());
		EventBus.getDefault().post(req);
	}

	/*********************************
	 * 设置用户资料
	 *************************************/
	public static void setUserInfor(UserInfo userInfo) {

		SetUserInfoReq req = new SetUserInfoReq();

		// The target is the signed-in user from UserManager, not any id carried by userInfo.
		// userInfo must be non-null because its getters are called directly.
		req.setUserId(UserManager.getInstance().getUserId());
		req.setNickname(userInfo.getNickname());
		req.setSex(userInfo.getSex());
		req.setConstell(userInfo.getConstell());
		req.setSignature(userInfo.getSignature());
		req.setIconUrl(userInfo.getIconUrl());
		req.setCity(userInfo.getCity());
		req.setBackgroundUrl(userInfo.getBackgroundUrl());

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new SetUserInfoResp());
		EventBus.getDefault().post(req);
	}

	/****************************************
	 * 关注和取消关注
	 *******************************************/
	public static void concernUser(Long userId, Long uids, int type) {

		// type is passed on unchanged; the request is logged after its timeout is registered and
		// before it is posted.
		ConcernReq req = new ConcernReq();
		req.setUserId(userId);
		req.setUids(uids);
		req.setType(type);

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new ConcernResp());
		LogUtils.d(req);
		EventBus.getDefault().post(req);
	}

	/****************************************
	 * 关注和取消关注 可传回调请求
	 *******************************************/
	public static void concernUser(Long userId, Long uids, int type, byte msgId) {

		ConcernReq req = new ConcernReq();
		req.setUserId(userId);
		req.setUids(uids);
		req.setType(type);

		// The same as the overload above except that the caller's msgId is used for the header and
		// the timeout.
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgId));

		TimeoutUtil.createTimeoutEvent(msgId, new ConcernResp());
		LogUtils.d(req);
		EventBus.getDefault().post(req);
	}

	/****************************************
	 * 关注和粉丝 列表
	 *******************************************/
	public static void getFocusList(Long userId, int page, int pageSize, int type, Long byUserId) {

		// Both userId and byUserId are sent, and page, pageSize and type go into the request
		// unchanged; the reply is expected as FocusUsersResp.
		FocusUsersReq req = new FocusUsersReq();
		req.setUserId(userId);
		req.setPage(page);
		req.setType(type);
		req.setPageSize(pageSize);
		req.setByUserId(byUserId);

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new FocusUsersResp());
		EventBus.getDefault().post(req);
	}

	/****************************************
	 * 获取用户关系
	 *******************************************/
	public static void getUserRelation(Long userId, Long byUserId) {
		// Sends the pair of ids to query; the reply is expected as RelationResp.
		RelationReq req = new RelationReq();
		req.setUserId(userId);
		req.setByUserId(byUserId);

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new RelationResp());
		EventBus.getDefault().post(req);
	}

	/****************************************
	 * 获取用户关系
	 *******************************************/
	public static void getUserRelation(Long userId, Long byUserId, byte msgId) {
		RelationReq req = new RelationReq();
		req.setUserId(userId);
		req.setByUserId(byUserId);

		// The caller's msgId replaces MidUtil here, so the RelationResp for this call can be told
		// apart from others by that id.
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgId));

		TimeoutUtil.createTimeoutEvent(msgId, new RelationResp());
		EventBus.getDefault().post(req);
	}

	/****************************************
	 * 查询用户是否在直播
	 *******************************************/
	public static void checkUserLive(Long checkUid) {

		CheckUserLiveReq req = new CheckUserLiveReq();
		// The requesting user comes from UserManager, while checkUid is the user being checked.
		req.setUserId(UserManager.getInstance().getUserId());
		req.setCheckUid(checkUid);

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));
		LogUtils.d(req.toString());
		TimeoutUtil.createTimeoutEvent(msgID, new CheckUserLiveResp());
		EventBus.getDefault().post(req);
	}

	/******************************************
	 * 上报用户 根据各种类型 传入不同的上传类型
	 **************************************/
	/**
	 * 唱博主播 要传房间号 ，单独抽出来写
	 * 
	 * @param selfUid
	 *            自己的ID
	 * @param reportUid
	 *            被举报的ID
	 * @param roomId
	 *            房间号
	 */
	public static void reportRoom(Long selfUid, Long reportUid, long roomId) {
		ReportUserReq req = new ReportUserReq();
		req.setUserId(selfUid);
		req.setReportUid(reportUid);
		// The report type is fixed to 2 here, while reportUser takes it from the caller.
		req.setReportType((byte) 2);

		// Only this method sets a room id; roomId is a primitive long, so unlike the two user ids
		// it cannot be null.
		req.setRoomId(roomId);

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new ReportUserResp());
		EventBus.getDefault().post(req);
	}

	/**
	 * 不需要房间号的 都归到这里, type 类型直接传递
	 * 
	 */
	public static void reportUser(Long selfUid, Long reportUid, int type) {
		ReportUserReq req = new ReportUserReq();
		req.setUserId(selfUid);
		req.setReportUid(reportUid);
		// The room id is left unset, and type is narrowed to a byte, so only its low 8 bits are
		// sent. Passing 2 sends the same type as reportRoom but without a room id.
		req.setReportType((byte) type);

		byte msgID = MidUtil.getMsgId();
		req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgID));

		TimeoutUtil.createTimeoutEvent(msgID, new ReportUserResp());
		EventBus.getDefault().post(req);
	}

}
