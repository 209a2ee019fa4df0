/*
 * Carries the data of one gift-giving request as plain fields, each marked with a numbered
 * TlvSignalField tag from 0x01 to 0x27 for the TLV layer to map, while the class itself is tagged
 * with module 0x4000 and message code 0x1. The getters and setters only read and write those
 * fields, with no checks, so callers may fill them in any order. A field left unset stays null,
 * except goodsItems and giftTimes, which start at 1. transactionId has no tag and lives only in
 * the object, and toString lists every field but hides the payment password.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * Module 0x4000 with message code 0x1 marks this request, and UserGiveGiftResp uses the same
 * module with code 0x2. Inside this class the field tags run from 0x01 to 0x27 with no gaps or
 * repeats, so a new field needs a tag not yet used here. Tags are unique only within a class: the
 * response gives 0x01 and 0x02 to different fields than this class does.
 */
@TlvMsg(moduleId = 0x4000, msgCode = 0x1)
public class UserGiveGiftReq extends TlvReqSignal {
    /**
     * 送礼用户云娃号
     */
    @TlvSignalField(tag = 0x01, unsigned = Unsigned.UINT32)
    private Long fenberixId;

    /**
     * 收礼用户云娃号
     */
    @TlvSignalField(tag = 0x02, unsigned = Unsigned.UINT32)
    private Long receiverFenberixId;

    /**
     * 礼物商品Id
     */
    @TlvSignalField(tag = 0x03)
    private String goodsId;

    /**
     * 商品名称
     */
    @TlvSignalField(tag = 0x04)
    private String goodsName;

    /**
     * 商品版本号
     */
    @TlvSignalField(tag = 0x05)
    private String goodsVersion;

    /**
     * 商品类型
     */
    @TlvSignalField(tag = 0x06)
    private String goodsType;
    /**
     * 商品价格
     */
    @TlvSignalField(tag = 0x07)
    private Integer goodsPrice;
    /**
     * 商品的针数
     */
    @TlvSignalField(tag = 0x08)
    private Integer goodsItems = 1;

    /**
     * 商品签名
     */
    @TlvSignalField(tag = 0x09)
    private String goodsSign;

    /**
     * 备注信息
     */
    @TlvSignalField(tag = 0x0a)
    private String remark;

    /**
     * 分发渠道号
     */
    @TlvSignalField(tag = 0x0b)
    private String channelId;
    /**
     * 购买渠道号
     */
    @TlvSignalField(tag = 0x0c)
    private String sourceId;
    /**
     * 合作方AppID
     */
    @TlvSignalField(tag = 0x0d)
    private String appId;
    /**
     * 合作方应用名称
     */
    @TlvSignalField(tag = 0x0e)
    private String appName;

    /**
     * 合作方应用版本号
     */
    @TlvSignalField(tag = 0x0f)
    private String appVersion;

    /**
     * 手机sim卡国际移动用户识别码
     */
    @TlvSignalField(tag = 0x10)
    private String imsi;

    /**
     * 手机imei号码
     */
    @TlvSignalField(tag = 0x11)
    private String imei;

    /**
     * 手机mac地址
     */
    @TlvSignalField(tag = 0x12)
    private String mac;

    /**
     * 支付密码
     */
    @TlvSignalField(tag = 0x13)
    private String payPassword;

    /**
     * 手机厂商
     */
    @TlvSignalField(tag = 0x14)
    private String factory;

    /**
     * 手机型号
     */
    @TlvSignalField(tag = 0x15)
    private String model;

    /**
     * 赠送礼物时所在房间id
     */
    @TlvSignalField(tag = 0x16)
    private Long roomId;

    /**
     * 聊天文字内容
     */
    @TlvSignalField(tag = 0x17)
    private String chatMsg;

    /**
     * 聊天图片链接地址
     */
    @TlvSignalField(tag = 0x18)
    private String chatPicUrl;

    /**
     * 下单用户手机系统类型
     */
    @TlvSignalField(tag = 0x19)
    private String osType;

    /**
     * 赠送用户昵称
     */
    @TlvSignalField(tag = 0x1A)
    private String nickname;

    /**
     * 接收礼物的用户昵称
     */
    @TlvSignalField(tag = 0x1B)
    private String receiverNickname;

    /**
     * 赠送用户头像图标URL
     */
    @TlvSignalField(tag = 0x1C)
    private String iconUrl;

    /**
     * 礼物图片URL
     */
    @TlvSignalField(tag = 0x1D)
    private String giftPicUrl;

    /**
     * 送礼货币类型
     */
    @TlvSignalField(tag = 0x1E)
    private String giftCurrencyType;

    /**
     * 货币
     */
    @TlvSignalField(tag = 0x1F)
    private String currency;

    /**
     * 请求类型
     */
    @TlvSignalField(tag = 0x20)
    private String requestType;

    /**
     * 扩展字段
     */
    @TlvSignalField(tag = 0x21)
    private String ext;
    /**
     * 扩展字段2
     */
    @TlvSignalField(tag = 0x22)
    private String ext2;

    /**
     * 收礼人头像URL
     */
    @TlvSignalField(tag = 0x23)
    private String receiveIconUrl;


    /**
     * 礼物GIF图片的URL
     */
    @TlvSignalField(tag = 0x24)
    private String giftUrl;

    /**
     * 针数
     */
    @TlvSignalField(tag = 0x25)
    private Integer giftTimes = 1;

    /**
     * 用户身份认证状态
     */
    @TlvSignalField(tag = 0x26)
    private Byte isAuthen;

    /**
     * 连击个数
     */
    @TlvSignalField(tag = 0x27)
    private Integer ComboNum;

    /**
     * 订单id（不参与编码）
     */
    private String transactionId;


    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChatMsg() {
        return chatMsg;
    }

    public String getChatPicUrl() {
        return chatPicUrl;
    }

    /**
     * The field is spelled ComboNum with a capital C, unlike the other fields; it still carries
     * tag 0x27 and holds null until it is set.
     */
    public Integer getComboNum() {
        return ComboNum;
    }

    public String getCurrency() {
        return currency;
    }

    public String getExt() {
        return ext;
    }

    public String getExt2() {
        return ext2;
    }

    public String getFactory() {
        return factory;
    }

    public String getGiftCurrencyType() {
        return giftCurrencyType;
    }

    public String getGiftPicUrl() {
        return giftPicUrl;
    }

    /**
     * Returns 1 for a fresh object because the field is initialized to 1; it becomes null only
     * after setGiftTimes(null).
     */
    public Integer getGiftTimes() {
        return giftTimes;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getGoodsId() {
        return goodsId;
    }

    /**
     * Like giftTimes, this starts at 1 rather than null, so a request built without calling
     * setGoodsItems still holds 1 for tag 0x08.
     */
    public Integer getGoodsItems() {
        return goodsItems;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Held as an Integer, so prices up to 2147483647 fit; the value is null until set.
     */
    public Integer getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsSign() {
        return goodsSign;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoodsVersion() {
        return goodsVersion;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    /**
     * Held as a Byte, so it covers -128 to 127, and it is null until set.
     */
    public Byte getIsAuthen() {
        return isAuthen;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOsType() {
        return osType;
    }

    /**
     * Returns the stored text unmasked; the ****** form appears only in toString.
     */
    public String getPayPassword() {
        return payPassword;
    }

    public String getReceiveIconUrl() {
        return receiveIconUrl;
    }

    public String getReceiverNickname() {
        return receiverNickname;
    }

    /**
     * This is an unsigned 32-bit id like fenberixId, so the Long keeps its full range.
     */
    public Long getReceiverFenberixId() {
        return receiverFenberixId;
    }

    public String getRemark() {
        return remark;
    }

    public String getRequestType() {
        return requestType;
    }

    /**
     * roomId is a Long whose tag 0x16 carries no unsigned marking, unlike the two fenberix ids,
     * which are declared UINT32.
     */
    public Long getRoomId() {
        return roomId;
    }

    public String getSourceId() {
        return sourceId;
    }

    /**
     * transactionId has no TlvSignalField annotation, so it has no tag in this message. It is set
     * and read only through these accessors and shows up in toString, while the response carries
     * its own order id under tag 0x09.
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * fenberixId and receiverFenberixId are declared as unsigned 32-bit values, so they are held in a
     * Long. An id such as 4294967295 (2^32 - 1) fits in a Long but would overflow an Integer.
     * Values outside 0 to 4294967295 cannot fit that field width.
     */
    public Long getFenberixId() {
        return fenberixId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChatMsg(String chatMsg) {
        this.chatMsg = chatMsg;
    }

    public void setChatPicUrl(String chatPicUrl) {
        this.chatPicUrl = chatPicUrl;
    }

    /**
     * The parameter comboNum differs from the field ComboNum only by case, so the bare assignment
     * reaches the field without needing this.
     */
    public void setComboNum(Integer comboNum) {
        ComboNum = comboNum;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public void setGiftCurrencyType(String giftCurrencyType) {
        this.giftCurrencyType = giftCurrencyType;
    }

    public void setGiftPicUrl(String giftPicUrl) {
        this.giftPicUrl = giftPicUrl;
    }

    /**
     * Replaces the default of 1 with the given value; passing null clears it.
     */
    public void setGiftTimes(Integer giftTimes) {
        this.giftTimes = giftTimes;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Overwrites the default of 1 with any Integer, including null, zero or a negative value,
     * since no range is checked.
     */
    public void setGoodsItems(Integer goodsItems) {
        this.goodsItems = goodsItems;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(Integer goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsSign(String goodsSign) {
        this.goodsSign = goodsSign;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsVersion(String goodsVersion) {
        this.goodsVersion = goodsVersion;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setIsAuthen(Byte isAuthen) {
        this.isAuthen = isAuthen;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    /**
     * Stores the value as given; only toString replaces it with a mask.
     */
    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setReceiveIconUrl(String receiveIconUrl) {
        this.receiveIconUrl = receiveIconUrl;
    }

    public void setReceiverNickname(String receiverNickname) {
        this.receiverNickname = receiverNickname;
    }

    /**
     * Stores any Long unchecked, so keeping the value within the unsigned 32-bit range described
     * on the getter is up to the caller.
     */
    public void setReceiverFenberixId(Long receiverFenberixId) {
        this.receiverFenberixId = receiverFenberixId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * As with setReceiverFenberixId, there is no range check, so a negative id or one above
     * 4294967295 is stored as given.
     */
    public void setFenberixId(Long fenberixId) {
        this.fenberixId = fenberixId;
    }

    @Override
    public String toString() {
        // Builds one line listing all 40 fields in declaration order, with string values in single
        // quotes. A null string prints as 'null' because concatenation turns null into the text
        // null. payPassword is the one exception: null still prints as 'null', but any other
        // value, even an empty string, prints as '******'. For example, after
        // setPayPassword("123") the output holds payPassword='******'.
        return "UserGiveGiftReq{" +
                "fenberixId=" + fenberixId +
                ", receiverFenberixId=" + receiverFenberixId +
                ", goodsId='" + goodsId + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsVersion='" + goodsVersion + '\'' +
                ", goodsType='" + goodsType + '\'' +
                ", goodsPrice=" + goodsPrice +
                ", goodsItems=" + goodsItems +
                ", goodsSign='" + goodsSign + '\'' +
                ", remark='" + remark + '\'' +
                ", channelId='" + channelId + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", appId='" + appId + '\'' +
                ", appName='" + appName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", imsi='" + imsi + '\'' +
                ", imei='" + imei + '\'' +
                ", mac='" + mac + '\'' +
                ", payPassword='" + (payPassword == null ? null : "******") + '\'' +
                ", factory='" + factory + '\'' +
                ", model='" + model + '\'' +
                ", roomId=" + roomId +
                ", chatMsg='" + chatMsg + '\'' +
                ", chatPicUrl='" + chatPicUrl + '\'' +
                ", osType='" + osType + '\'' +
                ", nickname='" + nickname + '\'' +
                ", receiverNickname='" + receiverNickname + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", giftPicUrl='" + giftPicUrl + '\'' +
                ", giftCurrencyType='" + giftCurrencyType + '\'' +
                ", currency='" + currency + '\'' +
                ", requestType='" + requestType + '\'' +
                ", ext='" + ext + '\'' +
                ", ext2='" + ext2 + '\'' +
                ", receiveIconUrl='" + receiveIconUrl + '\'' +
                ", giftUrl='" + giftUrl + '\'' +
                ", giftTimes=" + giftTimes +
                ", isAuthen=" + isAuthen +
                ", ComboNum=" + ComboNum +
                ", transactionId='" + transactionId + '\'' +
                '}';
    }
}
