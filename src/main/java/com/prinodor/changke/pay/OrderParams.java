/*
 * Collects order fields both as an ampersand-joined query string and in a parallel OrderRequest.
 * Each with* call appends "&key=value" and returns this, so calls chain; build drops the single
 * leading "&" and returns the text. Values are appended as given, so callers must encode any that
 * need it, and a null value becomes the text "null".
 */
package com.prinodor.changke.pay;

public class OrderParams {

    /**
     * Example: withAppId("a").withIsPhone("1") leaves "&appId=a&isPhone=1", which build returns as
     * "appId=a&isPhone=1".
     */
    private StringBuilder builder = new StringBuilder();
    /**
     * Receives each value through its setter; nothing in this class reads it back.
     */
    private OrderRequest request = new OrderRequest();

    /**
     * PaymentManager compares the chosen pay method with PRIMARY_CODE to pick its WeChat path.
     */
    public static final class Defaults {
        public static final Integer PRIMARY_CODE = 30;
        public static final Integer SECONDARY_CODE = 22;
    }

    OrderParams() {
    }

    OrderParams withPayAmt(Integer payAmt) {
        builder.append("&payAmt=").append(payAmt);
        request.setPayAmt(payAmt);
        return this;
    }

    OrderParams withAppId(String appId) {
        builder.append("&appId=").append(appId);
        request.setAppId(appId);
        return this;
    }

    public String build() {
        // build edits the builder, so a second call returns the same text and later with* calls
        // still append after it.
        if (builder.toString().startsWith("&")) {
            builder.delete(0, 1);
        }
        return builder.toString();
    }

    OrderParams withUserId(String userId) {
        builder.append("&userId=").append(userId);
        request.setUserId(userId);
        return this;
    }

    OrderParams withChannelId(String channelId) {
        builder.append("&channelId=").append(channelId);
        request.setChannelId(channelId);
        return this;
    }

    OrderParams withPayType(String payType) {
        builder.append("&payType=").append(payType);
        request.setPayType(payType);
        return this;
    }

    OrderParams withNotifyUrl(String notifyUrl) {
        builder.append("&notifyUrl=").append(notifyUrl);
        request.setNotifyUrl(notifyUrl);
        return this;
    }

    OrderParams withIsPhone(String isPhone) {
        builder.append("&isPhone=").append(isPhone);
        request.setIsPhone(isPhone);
        return this;
    }

    OrderParams withIsFrame(String isFrame) {
        builder.append("&isFrame=").append(isFrame);
        request.setIsFrame(isFrame);
        return this;
    }

    OrderParams withGoodsName(String goodsName) {
        builder.append("&goodsName=").append(goodsName);
        request.setGoodsName(goodsName);
        return this;
    }

    OrderParams withOrderId(String orderId) {
        builder.append("&orderId=").append(orderId);
        request.setOrderId(orderId);
        return this;
    }

    OrderParams withOsType(String osType) {
        builder.append("&osType=").append(osType);
        request.setOsType(osType);
        return this;
    }
}
