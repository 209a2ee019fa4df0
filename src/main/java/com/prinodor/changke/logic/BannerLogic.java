/*
 * Builds an advertising query for a given banner type and user, registers it with TimeoutUtil,
 * logs it and posts it on the default EventBus; BannerType holds the two type codes callers pass
 * in.
 */
package com.prinodor.changke.logic;

import com.apkfuns.logutils.LogUtils;
import com.prinodor.changke.network.protocol.banner.QueryAdvertisingReq;
import com.prinodor.changke.network.protocol.banner.QueryAdvertisingResp;
import com.prinodor.changke.network.tlv.TlvUtil;
import com.prinodor.changke.network.util.TimeoutUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc 广告
 */
public final class BannerLogic {

    /**
     * 获取广告图
     * @param type
     * @param userId
     */
    public static void queryBanner(Byte type, Long userId) {
        QueryAdvertisingReq req = new QueryAdvertisingReq ();
        req.setType(type);
        req.setUserid(userId);
        // The banner type itself fills the header's message-id slot and keys the timeout
        // registration below, in place of a fresh id from MidUtil, so a splash query uses 1 and a
        // banner query uses 2.
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req),
                type));
        TimeoutUtil.createTimeoutEvent(type, new QueryAdvertisingResp());
        LogUtils.d("queryBanner:" + req);
        EventBus.getDefault().post(req);
    }

    public static class BannerType{
        private BannerType(){
            // prevent
        }

        public static final Byte SPLASH = 1;

        public static final Byte BANNER = 2;
    }
}
