/*
 * Gson model for the QQ profile JSON returned by the UserInfo request in QQLoginManager. Only
 * nickname and figureurl_qq_1 have getters, and the remaining fields are filled from the JSON but
 * read only by toString.
 */
package com.prinodor.changke.thrid.qq;

import com.google.gson.annotations.SerializedName;

public class QQUserInfo {
    @SerializedName("figureurl_qq_1")
    private String figureUrlQq1;

    @SerializedName("figureurl_qq_2")
    private String figureUrlQq2;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("city")
    private String city;

    @SerializedName("figureurl_1")
    private String figureUrl1;

    @SerializedName("figureurl_2")
    private String figureUrl2;

    @SerializedName("province")
    private String province;

    @SerializedName("gender")
    private String gender;

    @SerializedName("figureurl")
    private String figureUrl;

    public String getFigureUrlQq1() {
        return figureUrlQq1;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Prints the nine fields under their JSON key names rather than their Java field names.
     */
    @Override
    public String toString() {
        return "QQUserInfo{" +
                "figureurl_qq_1='" + figureUrlQq1 + '\'' +
                ", figureurl_qq_2='" + figureUrlQq2 + '\'' +
                ", nickname='" + nickname + '\'' +
                ", city='" + city + '\'' +
                ", figureurl_1='" + figureUrl1 + '\'' +
                ", figureurl_2='" + figureUrl2 + '\'' +
                ", province='" + province + '\'' +
                ", gender='" + gender + '\'' +
                ", figureurl='" + figureUrl + '\'' +
                '}';
    }
}
