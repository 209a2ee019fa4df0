/*
 * Gson model for the token JSON from the code exchange in WechatHandlerActivity. access_token and
 * openid are checked there before the profile request, and the whole object is later passed to
 * WechatInfoBuilder.
 */
package com.prinodor.changke.thrid.wechat;

import com.google.gson.annotations.SerializedName;

public class WechatTokenInfo {
    @SerializedName("thirdType")
    protected String thirdType;

    @SerializedName("openid")
    protected String openId;

    @SerializedName("access_token")
    protected String accessToken;

    @SerializedName("expires_in")
    private String expiresIn;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("scope")
    private String scope;

    @SerializedName("unionid")
    private String unionId;

    /**
     * WechatHandlerActivity treats a null openid or access token as a failed exchange.
     */
    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUnionId() {
        return unionId;
    }

    /**
     * Lists all seven fields under their JSON key names.
     */
    @Override
    public String toString() {
        return "WechatTokenInfo{" +
                "thirdType='" + thirdType + '\'' +
                ", openid='" + openId + '\'' +
                ", access_token='" + accessToken + '\'' +
                ", expires_in='" + expiresIn + '\'' +
                ", refresh_token='" + refreshToken + '\'' +
                ", scope='" + scope + '\'' +
                ", unionid='" + unionId + '\'' +
                '}';
    }
}
