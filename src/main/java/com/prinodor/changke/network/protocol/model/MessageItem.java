/*
 * Holds one chat message for display: sender and receiver ids, text, an icon url, a type code and
 * optional user and gift details. It is a plain holder with no TLV annotations. Its fields are
 * package-private, so code in the same package can read or write them without the accessors.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.protocol.room.ConsumeNotifyInfo;

public class MessageItem {
    /**
     * Codes for the type field: 0, 1 and 3 to 6 are defined, with each LEFT code paired with a
     * RIGHT one for text, gift and at messages. setType does not check that a value is among them.
     */
    public static final int LEFT_TEXT_MSG = 0;
    public static final int RIGHT_TEXT_MSG = 1;
    public static final int LEFT_GIFT_MSG = 3;
    public static final int RIGHT_GIFT_MSG = 4;

    public static final int LEFT_AT_MSG = 5;
    public static final int RIGHT_AT_MSG = 6;

    Long sendId;
    Long receiveId;
    String name;
    String iconUrl;
    String message;
    int type;
    /**
     * auth starts at 0 for every new item; as a primitive byte it cannot be null, unlike the Long
     * ids.
     */
    byte auth = 0;

    UserInfo userInfo;
    ConsumeNotifyInfo giftInfo;

    public byte getAuth() {
        return auth;
    }

    public ConsumeNotifyInfo getGiftInfo() {
        return giftInfo;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public Long getReceiveId() {
        return receiveId;
    }

    public Long getSendId() {
        return sendId;
    }

    public int getType() {
        return type;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setAuth(byte auth) {
        this.auth = auth;
    }

    public void setGiftInfo(ConsumeNotifyInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReceiveId(Long receiveId) {
        this.receiveId = receiveId;
    }

    public void setSendId(Long sendId) {
        this.sendId = sendId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "MessageItem{" +
                "sendId=" + sendId +
                ", receiveId=" + receiveId +
                ", name='" + name + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", message='" + message + '\'' +
                ", type=" + type +
                ", auth=" + auth +
                ", userInfo=" + userInfo +
                ", giftInfo=" + giftInfo +
                '}';
    }
}
