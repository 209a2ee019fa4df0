package com.prinodor.changke.thrid.weibo.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微博用户信息（users/show 接口返回）
 */
public class WeiboUser {
    @SerializedName("screen_name")
    private String nickname;

    @SerializedName("avatar_large")
    private String iconUrl;

    public String getNickname() {
        return nickname;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String toString() {
        return "WeiboUser{" +
                "screen_name='" + nickname + '\'' +
                ", avatar_large='" + iconUrl + '\'' +
                '}';
    }
}
