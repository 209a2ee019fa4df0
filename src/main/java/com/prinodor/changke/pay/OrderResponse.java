/*
 * Receives the order server's JSON reply through Gson, with each field bound to the key named in
 * its SerializedName annotation. There are no setters, so Gson writes the private fields directly,
 * and PaymentManager reads them through the getters to start a WeChat or Alipay payment.
 */
package com.prinodor.changke.pay;

import com.google.gson.annotations.SerializedName;

public class OrderResponse {

    /**
     * PaymentManager starts a payment only when this is 0; a primitive long defaults to 0, so a
     * reply without "result" reads the same way.
     */
    @SerializedName("result")
    private long result;
    /**
     * msg and signType have no getters and appear only in toString.
     */
    @SerializedName("msg")
    private String msg;
    @SerializedName("payOrderId")
    private String payOrderId;
    @SerializedName("notifyUrl")
    private String notifyUrl;
    @SerializedName("merchantId")
    private String merchantId;
    @SerializedName("sellerId")
    private String sellerId;
    /**
     * PaymentManager passes this as the RSA private key for Alipay signing and as the sign value
     * of a WeChat request.
     */
    @SerializedName("merchantKey")
    private String merchantKey;
    @SerializedName("orderDesc")
    private String orderDesc;
    /**
     * PaymentManager divides this by 100.0 to form the Alipay total_fee, e.g. 1990 becomes "19.9";
     * an absent key leaves it null.
     */
    @SerializedName("orderAmt")
    private Integer orderAmt;
    @SerializedName("appId")
    private String appId;
    @SerializedName("signType")
    private String signType;
    @SerializedName("nonceStr")
    private String nonceStr;
    /**
     * Becomes packageValue in the WeChat request.
     */
    @SerializedName("packageStr")
    private String packageStr;
    @SerializedName("prepayId")
    private String prepayId;
    @SerializedName("timeStamp")
    private String timeStamp;

    public long getResult() {
        return result;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getMerchantKey() {
        return merchantKey;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public Integer getOrderAmt() {
        return orderAmt;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getAppId() {
        return appId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    /**
     * Lists all fifteen fields, including the two without getters, in declaration order.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OrderResp{");
        sb.append("result=").append(result);
        sb.append(", msg='").append(msg).append('\'');
        sb.append(", payOrderId='").append(payOrderId).append('\'');
        sb.append(", notifyUrl='").append(notifyUrl).append('\'');
        sb.append(", merchantId='").append(merchantId).append('\'');
        sb.append(", sellerId='").append(sellerId).append('\'');
        sb.append(", merchantKey='").append(merchantKey).append('\'');
        sb.append(", orderDesc='").append(orderDesc).append('\'');
        sb.append(", orderAmt=").append(orderAmt);
        sb.append(", appId='").append(appId).append('\'');
        sb.append(", signType='").append(signType).append('\'');
        sb.append(", nonceStr='").append(nonceStr).append('\'');
        sb.append(", packageStr='").append(packageStr).append('\'');
        sb.append(", prepayId='").append(prepayId).append('\'');
        sb.append(", timeStamp='").append(timeStamp).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
