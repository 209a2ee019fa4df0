/*
 * Sends three account requests: an update check, a request for an SMS verification code, and a
 * check of a received code. Each is posted on the default EventBus after its header is stamped and
 * a timeout is registered under a fresh MidUtil message id. Nothing here waits for or reads a
 * reply.
 */
package com.prinodor.changke.logic;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.network.protocol.sms.QueryVersionReq;
import com.prinodor.changke.network.protocol.sms.QueryVersionResp;
import com.prinodor.changke.network.protocol.sms.UserValidateReq;
import com.prinodor.changke.network.protocol.sms.UserValidateResp;
import com.prinodor.changke.network.protocol.sms.VerificaReq;
import com.prinodor.changke.network.protocol.sms.VerificaResp;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.network.util.MidUtil;
import com.prinodor.changke.network.util.TimeoutUtil;
import com.prinodor.changke.utils.AppUtils;
import com.prinodor.changke.utils.MessageTextHelper;

import org.greenrobot.eventbus.EventBus;

public final class SmsLogic {

    /**
     * The OS type is the int 1. The version number is read through the context passed in, not
     * through the application context.
     */
    public static void checkUpdate(Context context) {
        QueryVersionReq default_req = new QueryVersionReq();
        default_req.setOsType(1);
        default_req.setVersionNo(AppUtils.getVersionCode(context));
        byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new QueryVersionResp());
        EventBus.getDefault().post(default_req);
    }

    /**
     * 请求验证码
     * @param phone    手机号
     * @param type     验证码的类型
     * @param areaCode 区域编码
     */
    public static void requestValidateCode(String phone, Byte type, String areaCode) {
        UserValidateReq default_req = new UserValidateReq();
        default_req.setPhone(phone);
        default_req.setType(type);
        // The language type is read from MessageTextHelper at call time and is not a parameter.
        default_req.setLangType(MessageTextHelper.getLanguageType());
        default_req.setAreaCode(areaCode);
        byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new UserValidateResp());
        LogUtils.d(default_req);
        EventBus.getDefault().post(default_req);
    }

    /**
     * 验证验证码
     * @param phone 手机号
     * @param code  验证码
     */
    public static void requestVerification(String phone, Integer code) {
        VerificaReq default_req = new VerificaReq();
        default_req.setPhone(phone);
        // The code is a boxed Integer and is sent as given, null included.
        default_req.setCode(code);
        // The request is logged before its header is stamped, so the logged object does not yet
        // carry the header or the message id.
        LogUtils.d(default_req);
        byte default_msgId = MidUtil.getMsgId();
        default_req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(default_req),
                TlvUtil.getMsgCode(default_req), default_msgId));
        TimeoutUtil.createTimeoutEvent(default_msgId, new VerificaResp());
        EventBus.getDefault().post(default_req);
    }
}
