package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * Push message identified by this module and message code pair; both must match the sender's
 * values. It extends TlvSignal, like the response classes here, not TlvReqSignal like the
 * requests.
 */
@TlvMsg(moduleId = 39321, msgCode = 39321)
public class ConsumeNotifyInfo extends TlvSignal {

	/**
	 * Tags 1 to 20 are the TLV field keys. Changing or reusing a tag breaks decoding against the
	 * peer, whatever the Java field is called.
	 */
	@TlvSignalField(tag = 1)
	private Long fenberixId;// 送礼者用户Id
	@TlvSignalField(tag = 2)
	private Long receiver;// 接收者的用户Id
	@TlvSignalField(tag = 3)
	private String nickname;// 送礼者昵称
	@TlvSignalField(tag = 4)
	private String receiveName;// 接收者的用户名
	@TlvSignalField(tag = 5)
	private String goodsId;// 商品ID
	@TlvSignalField(tag = 6)
	private String goodsName;// 商品名称
	@TlvSignalField(tag = 7)
	private Integer goodsItems;// 消费商品数量
	@TlvSignalField(tag = 8)
	private String goodsUrl;// 商品链接
	@TlvSignalField(tag = 9)
	private String iconUrl;// 送礼者头像链接
	@TlvSignalField(tag = 10)
	private String receiverIconUrl;// 接收者头像链接
	@TlvSignalField(tag = 11)
	private String ext;// 扩展字段1
	@TlvSignalField(tag = 12)
	private String ext2;// 扩展字段2
	@TlvSignalField(tag = 13)
	private String goodsType;// 商品类型
	@TlvSignalField(tag = 14)
	private String giftUrl;// 礼物动画URl
	/**
	 * Boxed like goodsItems, so it is null on a new instance until set. Check it before unboxing
	 * into arithmetic.
	 */
	@TlvSignalField(tag = 15)
	private Integer giftTimes;// 礼物连送次数
	@TlvSignalField(tag = 16)
	private String osType;// 发送者系统类型
	@TlvSignalField(tag = 17)
	private String giftPicUrl;// 礼物图标
	@TlvSignalField(tag = 18)
	private String chatMsg;// 弹幕内容
	@TlvSignalField(tag = 19)
	private String chatPicUrl;// 弹幕图像
	/**
	 * Primitive byte, so it is 0 on a new instance and can never be null, unlike every other field
	 * in this class.
	 */
	@TlvSignalField(tag = 20)
	private byte isAuth;// 是否显示认证标志

	/**
	 * @return the fenberixId
	 */
	public Long getFenberixId() {
		// Getters and setters only store and return the field. No range, null or length checks are
		// made anywhere in this class.
		return fenberixId;
	}

	/**
	 * @return the receiver
	 */
	public Long getReceiver() {
		return receiver;
	}

	/**
	 * @return the nickname
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * @return the receiveName
	 */
	public String getReceiveName() {
		return receiveName;
	}

	/**
	 * @return the goodsId
	 */
	public String getGoodsId() {
		return goodsId;
	}

	/**
	 * @return the goodsName
	 */
	public String getGoodsName() {
		return goodsName;
	}

	/**
	 * @return the goodsItems
	 */
	public Integer getGoodsItems() {
		return goodsItems;
	}

	/**
	 * @return the goodsUrl
	 */
	public String getGoodsUrl() {
		return goodsUrl;
	}

	/**
	 * @return the iconUrl
	 */
	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * @return the receiverIconUrl
	 */
	public String getReceiverIconUrl() {
		return receiverIconUrl;
	}

	/**
	 * @return the goodsType
	 */
	public String getGoodsType() {
		return goodsType;
	}

	/**
	 * @return the giftUrl
	 */
	public String getGiftUrl() {
		return giftUrl;
	}

	/**
	 * @return the giftTimes
	 */
	public Integer getGiftTimes() {
		return giftTimes;
	}

	/**
	 * @return the osType
	 */
	public String getOsType() {
		return osType;
	}

	/**
	 * @return the giftPicUrl
	 */
	public String getGiftPicUrl() {
		return giftPicUrl;
	}

	/**
	 * @return the chatMsg
	 */
	public String getChatMsg() {
		return chatMsg;
	}

	/**
	 * @return the chatPicUrl
	 */
	public String getChatPicUrl() {
		return chatPicUrl;
	}

	/**
	 * @return the ext
	 */
	public String getExt() {
		return ext;
	}

	/**
	 * @return the ext2
	 */
	public String getExt2() {
		return ext2;
	}

	/**
	 * @return the isAuth
	 */
	public byte getIsAuth() {
		return isAuth;
	}

	/**
	 * @param fenberixId
	 *            the fenberixId to set
	 */
	public void setFenberixId(Long fenberixId) {
		this.fenberixId = fenberixId;
	}

	/**
	 * @param receiver
	 *            the receiver to set
	 */
	public void setReceiver(Long receiver) {
		this.receiver = receiver;
	}

	/**
	 * @param nickname
	 *            the nickname to set
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * @param receiveName
	 *            the receiveName to set
	 */
	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}

	/**
	 * @param goodsId
	 *            the goodsId to set
	 */
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	/**
	 * @param goodsName
	 *            the goodsName to set
	 */
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	/**
	 * @param goodsItems
	 *            the goodsItems to set
	 */
	public void setGoodsItems(Integer goodsItems) {
		this.goodsItems = goodsItems;
	}

	/**
	 * @param goodsUrl
	 *            the goodsUrl to set
	 */
	public void setGoodsUrl(String goodsUrl) {
		this.goodsUrl = goodsUrl;
	}

	/**
	 * @param iconUrl
	 *            the iconUrl to set
	 */
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * @param receiverIconUrl
	 *            the receiverIconUrl to set
	 */
	public void setReceiverIconUrl(String receiverIconUrl) {
		this.receiverIconUrl = receiverIconUrl;
	}

	/**
	 * @param goodsType
	 *            the goodsType to set
	 */
	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	/**
	 * @param giftUrl
	 *            the giftUrl to set
	 */
	public void setGiftUrl(String giftUrl) {
		this.giftUrl = giftUrl;
	}

	/**
	 * @param giftTimes
	 *            the giftTimes to set
	 */
	public void setGiftTimes(Integer giftTimes) {
		this.giftTimes = giftTimes;
	}

	/**
	 * @param osType
	 *            the osType to set
	 */
	public void setOsType(String osType) {
		this.osType = osType;
	}

	/**
	 * @param giftPicUrl
	 *            the giftPicUrl to set
	 */
	public void setGiftPicUrl(String giftPicUrl) {
		this.giftPicUrl = giftPicUrl;
	}

	/**
	 * @param chatMsg
	 *            the chatMsg to set
	 */
	public void setChatMsg(String chatMsg) {
		this.chatMsg = chatMsg;
	}

	/**
	 * @param chatPicUrl
	 *            the chatPicUrl to set
	 */
	public void setChatPicUrl(String chatPicUrl) {
		this.chatPicUrl = chatPicUrl;
	}

	/**
	 * @param ext
	 *            the ext to set
	 */
	public void setExt(String ext) {
		this.ext = ext;
	}

	/**
	 * @param ext2
	 *            the ext2 to set
	 */
	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	/**
	 * @param isAuth
	 *            the isAuth to set
	 */
	public void setIsAuth(byte isAuth) {
		this.isAuth = isAuth;
	}

	/**
	 * Lists every tagged field except ext and ext2, so those two never show up in this text even
	 * when set.
	 */
	@Override
	public String toString() {
		return "ConsumeNotifyInfo{" +
				"fenberixId=" + fenberixId +
				", receiver=" + receiver +
				", nickname='" + nickname + '\'' +
				", receiveName='" + receiveName + '\'' +
				", goodsId='" + goodsId + '\'' +
				", goodsName='" + goodsName + '\'' +
				", goodsItems=" + goodsItems +
				", goodsUrl='" + goodsUrl + '\'' +
				", iconUrl='" + iconUrl + '\'' +
				", receiverIconUrl='" + receiverIconUrl + '\'' +
				", goodsType='" + goodsType + '\'' +
				", giftUrl='" + giftUrl + '\'' +
				", giftTimes=" + giftTimes +
				", osType='" + osType + '\'' +
				", giftPicUrl='" + giftPicUrl + '\'' +
				", chatMsg='" + chatMsg + '\'' +
				", chatPicUrl='" + chatPicUrl + '\'' +
				", isAuth=" + isAuth +
				'}';
	}
}
