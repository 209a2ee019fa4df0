/*
 * Builds a ThirdInfo from a Weibo OAuth token and user profile.
 */
package com.prinodor.changke.thrid.base;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.prinodor.changke.thrid.weibo.model.WeiboUser;

public class WeiboInfoBuilder {

    public ThirdInfo buildWeiboInfo(Oauth2AccessToken oauth2Token, WeiboUser weiboUser) {
        // The token's uid becomes the unique id. Pipe 3 marks the Weibo channel.
        return new ThirdInfo(weiboUser.getNickname(), weiboUser.getIconUrl(), oauth2Token.getUid(), oauth2Token.getToken(), Byte.valueOf((byte) 3));
    }
}
