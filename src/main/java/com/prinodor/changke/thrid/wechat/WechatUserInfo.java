/*
 * Gson model for the profile JSON from the userinfo request. WechatHandlerActivity stores it and
 * passes it, with the token, to WechatInfoBuilder.
 */
package com.prinodor.changke.thrid.wechat;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class WechatUserInfo {
    @SerializedName("openid")
    private String openId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("sex")
    private String sex;

    @SerializedName("language")
    private String language;

    @SerializedName("city")
    private String city;

    @SerializedName("province")
    private String province;

    @SerializedName("country")
    private String country;

    @SerializedName("headimgurl")
    private String headImgUrl;

    /**
     * privilege arrives as a JSON array and is mapped to a String array; it is null when the key
     * is absent.
     */
    @SerializedName("privilege")
    private String[] privilege;

    @SerializedName("unionid")
    private String unionId;

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    /**
     * Uses Arrays.toString for privilege so its elements are printed instead of the array
     * reference, and it prints "null" when privilege is absent.
     */
    @Override
    public String toString() {
        return "WechatUserInfo{" +
                "openid='" + openId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex='" + sex + '\'' +
                ", language='" + language + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", country='" + country + '\'' +
                ", headimgurl='" + headImgUrl + '\'' +
                ", privilege=" + Arrays.toString(privilege) +
                ", unionid='" + unionId + '\'' +
                '}';
    }
}
