/*
 * Value object holding a user's third-party login data. The builders fill it with pipe 1 for
 * WeChat, 2 for QQ and 3 for Weibo.
 */
package com.prinodor.changke.thrid.base;

/**
 * 第三方授权信息类
 */
public class ThirdInfo {

    private String nickname;    //昵称
    private String iconUrl;     //头像路径
    private String userUniqueId;    //注册得到的唯一标识
    private String token;    //注册得到的凭证
    /**
     * Stays 0 with the no-argument constructor. The full constructor stores whatever it is given,
     * including null.
     */
    private Byte pipe = (byte) 0;//接入渠道来源　微信　-> 1,qq -> 2,微博 -> 3,默认 -> 0

    public ThirdInfo() {
    }

    /**
     * Values are stored as passed, with no checks, so any field may be null.
     */
    public ThirdInfo(String nickname, String iconUrl, String userUniqueId, String token, Byte pipe) {
        this.nickname = nickname;
        this.iconUrl = iconUrl;
        this.userUniqueId = userUniqueId;
        this.token = token;
        this.pipe = pipe;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUserUniqueId() {
        return userUniqueId;
    }

    public Byte getPipe() {
        return pipe;
    }

    @Override
    public String toString() {
        // Writes every field, token and pipe included, in order, wrapping each string in single
        // quotes.
        StringBuilder sb = new StringBuilder("ThirdInfo{");
        sb.append("nickname='").append(nickname).append('\'');
        sb.append(", iconUrl='").append(iconUrl).append('\'');
        sb.append(", userUniqueId='").append(userUniqueId).append('\'');
        sb.append(", token='").append(token).append('\'');
        sb.append(", pipe=").append(pipe);
        sb.append('}');
        return sb.toString();
    }
}
