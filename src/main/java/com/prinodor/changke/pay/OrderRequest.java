/*
 * Holds the order fields set through OrderParams and shows them only through toString, since the
 * class has setters but no getters. remark, remark2 and payOrderId have no setter here, so they
 * stay null.
 */
package com.prinodor.changke.pay;

public class OrderRequest {

    private String appId;
    private String userId;
    private String channelId;
    private String payType;
    /**
     * Integer rather than int, so an amount that was never set stays null rather than 0.
     */
    private Integer payAmt;
    private String notifyUrl;
    private String isPhone;
    private String isFrame;
    private String goodsName;
    private String orderId;
    private String remark;
    private String remark2;
    /**
     * Starts as "1"; setOsType replaces it with whatever it gets, null included.
     */
    private String osType = "1";
    private String payOrderId;

    /**
     * Setters store values as given, with no checks.
     */
    public void setPayAmt(Integer payAmt) {
        this.payAmt = payAmt;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setIsPhone(String isPhone) {
        this.isPhone = isPhone;
    }

    public void setIsFrame(String isFrame) {
        this.isFrame = isFrame;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    /**
     * Prints every field in declaration order, including the ones without setters; a null string
     * field prints as 'null' inside its quotes.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OrderReq{");
        sb.append("appId='").append(appId).append('\'');
        sb.append(", userId='").append(userId).append('\'');
        sb.append(", channelId='").append(channelId).append('\'');
        sb.append(", payType='").append(payType).append('\'');
        sb.append(", payAmt=").append(payAmt);
        sb.append(", notifyUrl='").append(notifyUrl).append('\'');
        sb.append(", isPhone='").append(isPhone).append('\'');
        sb.append(", isFrame='").append(isFrame).append('\'');
        sb.append(", goodsName='").append(goodsName).append('\'');
        sb.append(", orderId='").append(orderId).append('\'');
        sb.append(", remark='").append(remark).append('\'');
        sb.append(", remark2='").append(remark2).append('\'');
        sb.append(", osType='").append(osType).append('\'');
        sb.append(", payOrderId='").append(payOrderId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
