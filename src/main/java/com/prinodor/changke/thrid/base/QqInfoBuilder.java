/*
 * Builds a ThirdInfo from a QQ token and user profile.
 */
package com.prinodor.changke.thrid.base;

import com.prinodor.changke.thrid.qq.QQTokenInfo;
import com.prinodor.changke.thrid.qq.QQUserInfo;

public class QqInfoBuilder {

    public ThirdInfo buildQqInfo(QQTokenInfo qqTokenInfo, QQUserInfo qqUserInfo) {
        // The openId becomes the unique id and the small QQ figure URL becomes the icon. Pipe 2
        // marks the QQ channel.
        return new ThirdInfo(qqUserInfo.getNickname(), qqUserInfo.getFigureUrlQq1(), qqTokenInfo.getOpenId(), qqTokenInfo.getAccessToken(), Byte.valueOf((byte) 2));
    }
}
