/*
 * Describes one live room as a @TlvVoMsg value object that is also Serializable. The fields at
 * tags 1 to 22 are bound to @TlvSignalField tags. The seven fields after them carry no tag and are
 * set only through their setters. Several counters and flags start with non-null defaults, and
 * getChannel replaces null with -1, so those reads do not return null while no null has been
 * assigned; the other boxed getters can return null.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@TlvVoMsg
public class RoomInfo extends TlvSignal implements Serializable{
	/**
	 * Both ids, at tags 1 and 2, are UINT32, so values up to 4294967295 must fit; that needs a
	 * Long rather than an Integer.
	 */
	@TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
	private Long roomId;

	@TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
	private Long userId;
	
	@TlvSignalField(tag = 3)
	private Byte type;
	
	@TlvSignalField(tag = 4)
	private String liveName;
	
	/**
	 * liveTime and creatTime (tag 12) are Long values with no unsigned attribute, unlike the two
	 * ids.
	 */
	@TlvSignalField(tag = 5)
	private Long liveTime;
	
	@TlvSignalField(tag = 6)
	private String liveIntro;
	
	/**
	 * A list-valued tag. The getter and setter pass the same List reference through, so changes a
	 * caller makes to the list show up in this object.
	 */
	@TlvSignalField(tag = 7)
	private List<String> livePic;
	
	@TlvSignalField(tag = 8)
	private Long presoldAmount;
	
	/**
	 * The defaults on this field and the counters below it keep them at 0 or 0L instead of null as
	 * long as no null is assigned, so callers can unbox them directly.
	 */
	@TlvSignalField(tag = 9)
	private Integer presoldNum = 0;
	
	@TlvSignalField(tag = 10)
	private Long livesoldAmount = 0L;
	
	@TlvSignalField(tag = 11)
	private String cdnLurl;
	
	@TlvSignalField(tag = 12)
	private Long creatTime;
	
	@TlvSignalField(tag = 13)
	private String nickname;
	
	/**
	 * payStatus and playNow (tag 16) both start at 1, so an object built locally with no
	 * assignment reports 1 for each.
	 */
	@TlvSignalField(tag = 14)
	private Byte payStatus = 1;
	
	@TlvSignalField(tag = 15)
	private String liveTag;
	
	@TlvSignalField(tag = 16)
	private Byte playNow = 1;
	
	@TlvSignalField(tag = 17)
	private Long onlineNum = 0L;
	
	@TlvSignalField(tag = 18)
	private Integer remainNum = 0;
	
	@TlvSignalField(tag = 19)
	private Integer soldNum = 0;
	
	@TlvSignalField(tag = 20)
	private String iconUrl;
	
	@TlvSignalField(tag = 21)
	private String authenticRole;
	
	@TlvSignalField(tag = 22)
	private Byte channel;
	
	private Integer liveSoldNum;
	
	private String livePic2;
	
	private String pushUrl;
	
	private String mvName;
	/**
	 * liveTime2 and creatTime2 are separate Date fields. No code here derives them from liveTime
	 * or creatTime, so setting one leaves the other unchanged.
	 */
	private Date liveTime2;
	private Date creatTime2;
	private Byte topshow;
	
	public Byte getChannel() {
		// The int literal -1 is narrowed to byte and boxed, so an unset channel reads as Byte -1;
		// a decoded -1 and an unset channel therefore look the same to callers.
		if(channel==null){
			return -1;
		}
		return channel;
	}
	public void setChannel(Byte channel) {
		this.channel = channel;
	}
	public Long getCreatTime() {
		return creatTime;
	}
	public String getCdnLurl() {
		return cdnLurl;
	}
	public String getLiveIntro() {
		return liveIntro;
	}
	public List<String> getLivePic() {
		return livePic;
	}
	public String getLiveName() {
		return liveName;
	}
	public Long getLivesoldAmount() {
		return livesoldAmount;
	}
	public Long getLiveTime() {
		return liveTime;
	}
	public Long getPresoldAmount() {
		return presoldAmount;
	}
	public Integer getPresoldNum() {
		return presoldNum;
	}
	public Long getRoomId() {
		return roomId;
	}
	public Byte getType() {
		return type;
	}
	public Long getUserId() {
		return userId;
	}
	public void setCreatTime(Long creatTime) {
		this.creatTime = creatTime;
	}
	public void setCdnLurl(String cdnLurl) {
		this.cdnLurl = cdnLurl;
	}
	public void setLiveIntro(String liveIntro) {
		this.liveIntro = liveIntro;
	}
	public void setLivePic(List<String> livePic) {
		this.livePic = livePic;
	}
	public void setLiveName(String liveName) {
		this.liveName = liveName;
	}
	public void setLivesoldAmount(Long livesoldAmount) {
		this.livesoldAmount = livesoldAmount;
	}
	public void setLiveTime(Long liveTime) {
		this.liveTime = liveTime;
	}
	public void setPresoldAmount(Long presoldAmount) {
		this.presoldAmount = presoldAmount;
	}
	public void setPresoldNum(Integer presoldNum) {
		this.presoldNum = presoldNum;
	}
	public void setRoomId(Long roomId) {
		this.roomId = roomId;
	}
	public void setType(Byte type) {
		this.type = type;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getLiveTag() {
		return liveTag;
	}
	public void setLiveTag(String liveTag) {
		this.liveTag = liveTag;
	}
	public Byte getPayStatus() {
		return payStatus;
	}
	public void setPayStatus(Byte payStatus) {
		this.payStatus = payStatus;
	}
	public Byte getPlayNow() {
		return playNow;
	}
	public void setPlayNow(Byte playNow) {
		this.playNow = playNow;
	}
	public Long getOnlineNum() {
		return onlineNum;
	}
	public void setOnlineNum(Long onlineNum) {
		this.onlineNum = onlineNum;
	}
	public Integer getRemainNum() {
		return remainNum;
	}
	public void setRemainNum(Integer remainNum) {
		this.remainNum = remainNum;
	}
	public Integer getSoldNum() {
		return soldNum;
	}
	public void setSoldNum(Integer soldNum) {
		this.soldNum = soldNum;
	}
	
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public String getAuthenticRole() {
		return authenticRole;
	}
	public void setAuthenticRole(String authenticRole) {
		this.authenticRole = authenticRole;
	}
	public String getPushUrl() {
		return pushUrl;
	}
	public void setPushUrl(String pushUrl) {
		this.pushUrl = pushUrl;
	}
	public Integer getLiveSoldNum() {
		return liveSoldNum;
	}
	public void setLiveSoldNum(Integer liveSoldNum) {
		this.liveSoldNum = liveSoldNum;
	}
	public String getLivePic2() {
		return livePic2;
	}
	public void setLivePic2(String livePic2) {
		this.livePic2 = livePic2;
	}
	public String getMvName() {
		return mvName;
	}
	public void setMvName(String mvName) {
		this.mvName = mvName;
	}


	public Date getCreatTime2() {
		return creatTime2;
	}

	public Date getLiveTime2() {
		return liveTime2;
	}

	public void setCreatTime2(Date creatTime2) {
		this.creatTime2 = creatTime2;
	}

	public void setLiveTime2(Date liveTime2) {
		this.liveTime2 = liveTime2;
	}

	public Byte getTopshow() {
		return topshow;
	}

	public void setTopshow(Byte topshow) {
		this.topshow = topshow;
	}

	@Override
	public String toString() {
		// Lists every field except pushUrl and mvName and prints nulls as the word null. channel
		// is read directly here, so an unset channel shows null even though getChannel returns -1.
		return "RoomInfo{" +
				"roomId=" + roomId +
				", userId=" + userId +
				", type=" + type +
				", liveName='" + liveName + '\'' +
				", liveTime=" + liveTime +
				", liveIntro='" + liveIntro + '\'' +
				", livePic=" + livePic +
				", presoldAmount=" + presoldAmount +
				", presoldNum=" + presoldNum +
				", livesoldAmount=" + livesoldAmount +
				", cdnLurl='" + cdnLurl + '\'' +
				", creatTime=" + creatTime +
				", nickname='" + nickname + '\'' +
				", payStatus=" + payStatus +
				", liveTag='" + liveTag + '\'' +
				", playNow=" + playNow +
				", onlineNum=" + onlineNum +
				", remainNum=" + remainNum +
				", soldNum=" + soldNum +
				", iconUrl='" + iconUrl + '\'' +
				", authenticRole='" + authenticRole + '\'' +
				", channel=" + channel +
				", liveSoldNum=" + liveSoldNum +
				", livePic2='" + livePic2 + '\'' +
				", liveTime2=" + liveTime2 +
				", creatTime2=" + creatTime2 +
				", topshow=" + topshow +
				'}';
	}
}
