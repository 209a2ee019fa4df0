/*
 * Holds the reply to the gift-giving request, tagged with module 0x4000 and message code 0x2. The
 * return code sits under tag 0xC8 and the return message under tag 0xC9, apart from the data tags
 * 0x01 to 0x11. Those data tags repeat much of the request and add an order id and a remaining
 * balance. The getters and setters only store and return values, and every field starts as null
 * because none has an initializer.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * Tag numbers here differ from those of the request. 0x02 is goodsId here but receiverFenberixId
 * in UserGiveGiftReq, and 0x09 is transactionId here while the request gives that field no tag, so
 * a tag number alone does not identify the same field in both classes.
 */
@TlvMsg(moduleId = 0x4000, msgCode = 0x2)
public class UserGiveGiftResp extends TlvSignal {


    /**
     * 返回码
     */
    @TlvSignalField(tag = 0xC8, unsigned = Unsigned.UINT32)
    private Long result;

    /**
     * 返回消息
     */
    @TlvSignalField(tag = 0xC9)
    private String msg;


    /**
     * 收礼用户云娃号
     */
    @TlvSignalField(tag = 0x01, unsigned = Unsigned.UINT32)
    private Long receiverFenberixId;

    /**
     * 礼物商品Id
     */
    @TlvSignalField(tag = 0x02)
    private String goodsId;

    /**
     * 商品名称
     */
    @TlvSignalField(tag = 0x03)
    private String goodsName;

    /**
     * 商品版本号
     */
    @TlvSignalField(tag = 0x04)
    private String goodsVersion;

    /**
     * 商品类型
     */
    @TlvSignalField(tag = 0x05)
    private String goodsType;

    /**
     * 商品价格
     */
    @TlvSignalField(tag = 0x06)
    private Integer goodsPrice;

    /**
     * 商品的针数
     */
    @TlvSignalField(tag = 0x07)
    private Integer goodsItems;

    /**
     * 赠送礼物的所在房间id
     */
    @TlvSignalField(tag = 0x08)
    private Long roomId;
    /**
     * 订单的唯一标识
     */
    @TlvSignalField(tag = 0x09)
    private String transactionId;
    /**
     * 送礼用户账户剩余余额
     */
    @TlvSignalField(tag = 0x0A)
    private Integer balance;
    /**
     * 收礼用户昵称
     */
    @TlvSignalField(tag = 0x0B)
    private String receiverNickname;

    /**
     * 扩展字段
     */
    @TlvSignalField(tag = 0x0C)
    private String ext;

    /**
     * 赠送用户昵称
     */
    @TlvSignalField(tag = 0x0D)
    private String nickname;

    /**
     * 聊天文字内容
     */
    @TlvSignalField(tag = 0x0E)
    private String chatMsg;
    /**
     * 聊天图片链接地址
     */
    @TlvSignalField(tag = 0x0F)
    private String chatPicUrl;

    /**
     * 礼物GIF图片URL
     */
    @TlvSignalField(tag = 0x10)
    private String giftUrl;

    /**
     * 礼物针数
     */
    @TlvSignalField(tag = 0x11)
    private Integer giftTimes;

    /**
     * Held as an Integer, so the balance goes up to 2147483647, and it is null when unset.
     */
    public Integer getBalance() {
        return balance;
    }

    public String getChatMsg() {
        return chatMsg;
    }

    public String getChatPicUrl() {
        return chatPicUrl;
    }

    public String getExt() {
        return ext;
    }

    /**
     * Unlike the request, no default of 1 applies here; the value is null until set.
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
     * Also has no default of 1 here, unlike goodsItems in the request, so it stays null until set.
     */
    public Integer getGoodsItems() {
        return goodsItems;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Integer getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoodsVersion() {
        return goodsVersion;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReceiverNickname() {
        return receiverNickname;
    }

    public Long getReceiverFenberixId() {
        return receiverFenberixId;
    }

    /**
     * The return code is declared UINT32 and held in a Long, so codes up to 4294967295 fit; this
     * class defines no meaning for particular code values.
     */
    public Long getResult() {
        return result;
    }

    public Long getRoomId() {
        return roomId;
    }

    /**
     * Carried under tag 0x09 in this reply, whereas the request keeps transactionId without a tag.
     */
    public String getTransactionId() {
        return transactionId;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public void setChatMsg(String chatMsg) {
        this.chatMsg = chatMsg;
    }

    public void setChatPicUrl(String chatPicUrl) {
        this.chatPicUrl = chatPicUrl;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setGiftTimes(Integer giftTimes) {
        this.giftTimes = giftTimes;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsItems(Integer goodsItems) {
        this.goodsItems = goodsItems;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(Integer goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsVersion(String goodsVersion) {
        this.goodsVersion = goodsVersion;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReceiverNickname(String receiverNickname) {
        this.receiverNickname = receiverNickname;
    }

    /**
     * Declared UINT32 like result, so the stored Long should stay within 0 to 4294967295; the
     * setter itself checks nothing.
     */
    public void setReceiverFenberixId(Long receiverFenberixId) {
        this.receiverFenberixId = receiverFenberixId;
    }

    /**
     * Stores any Long unchecked; values outside 0 to 4294967295 do not fit the UINT32 declaration
     * of tag 0xC8.
     */
    public void setResult(Long result) {
        this.result = result;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        // Lists all 19 fields in declaration order, with string values in single quotes, and,
        // unlike the request, masks no field. For example, a reply with result 0 and a null msg
        // prints as result=0, msg='null', because concatenation turns null into the text null.
        return "UserGiveGiftResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", receiverFenberixId=" + receiverFenberixId +
                ", goodsId='" + goodsId + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsVersion='" + goodsVersion + '\'' +
                ", goodsType='" + goodsType + '\'' +
                ", goodsPrice=" + goodsPrice +
                ", goodsItems=" + goodsItems +
                ", roomId=" + roomId +
                ", transactionId='" + transactionId + '\'' +
                ", balance=" + balance +
                ", receiverNickname='" + receiverNickname + '\'' +
                ", ext='" + ext + '\'' +
                ", nickname='" + nickname + '\'' +
                ", chatMsg='" + chatMsg + '\'' +
                ", chatPicUrl='" + chatPicUrl + '\'' +
                ", giftUrl='" + giftUrl + '\'' +
                ", giftTimes=" + giftTimes +
                '}';
    }
}
