/*
 * Builds a ThirdInfo from a WeChat token and user profile.
 */
package com.prinodor.changke.thrid.base;

import com.prinodor.changke.thrid.wechat.WechatTokenInfo;
import com.prinodor.changke.thrid.wechat.WechatUserInfo;

/**
 * 微信授权信息构造类
 */
public class WechatInfoBuilder {

    public ThirdInfo buildWechatInfo(WechatTokenInfo wechatTokenInfo, WechatUserInfo wechatUserInfo) {
        // The unionId, not an openId, becomes the unique id. Pipe 1 marks the WeChat channel.
        return new ThirdInfo(wechatUserInfo.getNickname(), wechatUserInfo.getHeadImgUrl(), wechatTokenInfo.getUnionId(), wechatTokenInfo.getAccessToken(), Byte.valueOf((byte) 1));
    }
}
