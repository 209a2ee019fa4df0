/*
 * Gson model for the QQ login response JSON, with each field bound to its JSON key by
 * @SerializedName. QQLoginManager fills it from the login result and passes it, together with the
 * profile, to QqInfoBuilder.
 */
package com.prinodor.changke.thrid.qq;

import com.google.gson.annotations.SerializedName;

public class QQTokenInfo {
    /**
     * Only getOpenId and getAccessToken expose values; the other fields are filled from the JSON
     * and read only by toString.
     */
    @SerializedName("thirdType")
    protected String thirdType;

    @SerializedName("openid")
    protected String openId;

    @SerializedName("access_token")
    protected String accessToken;

    @SerializedName("ret")
    private String ret;

    @SerializedName("pay_token")
    private String payToken;

    @SerializedName("pf")
    private String pf;

    @SerializedName("expires_in")
    private String expiresIn;

    @SerializedName("pfkey")
    private String pfKey;

    @SerializedName("msg")
    private String msg;

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Lists all nine fields under their JSON key names rather than their Java field names.
     */
    @Override
    public String toString() {
        return "QQTokenInfo{" +
                "thirdType='" + thirdType + '\'' +
                ", openid='" + openId + '\'' +
                ", access_token='" + accessToken + '\'' +
                ", ret='" + ret + '\'' +
                ", pay_token='" + payToken + '\'' +
                ", pf='" + pf + '\'' +
                ", expires_in='" + expiresIn + '\'' +
                ", pfkey='" + pfKey + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
