/*
 * Describes one MV entry, together with user details (nickname, userId, iconUrl, authenticRole),
 * as a @TlvVoMsg value object that is also Serializable. The twelve fields at tags 1 to 12 are
 * each bound through @TlvSignalField and exposed by plain getters and setters.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.io.Serializable;

@TlvVoMsg
public class RoomMvInfo extends TlvSignal implements Serializable {

	/**
	 * mvId and userId (tag 9) are UINT32, so either may reach 4294967295, beyond the 2147483647
	 * limit of an int; that is why they use the Long type.
	 */
	@TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
	private Long mvId;
	
	@TlvSignalField(tag = 2)
	private String mvName;
	
	@TlvSignalField(tag = 3)
	private String mvTag;
	
	@TlvSignalField(tag = 4)
	private String mvStyle;
	
	/**
	 * playTimes and liveTime (tag 12) are Long values without an unsigned attribute.
	 */
	@TlvSignalField(tag = 5)
	private Long playTimes;
	
	/**
	 * picUrl, mvUrl and iconUrl are kept as plain Strings. Nothing in this class checks their
	 * form, so empty or null values pass through unchanged.
	 */
	@TlvSignalField(tag = 6)
	private String picUrl;
	
	@TlvSignalField(tag = 7)
	private String mvUrl;
	
	@TlvSignalField(tag = 8)
	private String nickname;
	
	@TlvSignalField(tag = 9, unsigned=Unsigned.UINT32)
	private Long userId;
	
	@TlvSignalField(tag = 10)
	private String iconUrl;
	
	@TlvSignalField(tag = 11)
	private String authenticRole;
	
	@TlvSignalField(tag = 12)
	private Long liveTime;

	public String getAuthenticRole() {
		return authenticRole;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public Long getLiveTime() {
		return liveTime;
	}

	public Long getMvId() {
		return mvId;
	}

	public String getMvName() {
		return mvName;
	}

	public String getMvStyle() {
		return mvStyle;
	}

	public String getMvTag() {
		return mvTag;
	}

	public String getMvUrl() {
		return mvUrl;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public Long getPlayTimes() {
		return playTimes;
	}

	public Long getUserId() {
		return userId;
	}

	public void setAuthenticRole(String authenticRole) {
		this.authenticRole = authenticRole;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setLiveTime(Long liveTime) {
		this.liveTime = liveTime;
	}

	public void setMvId(Long mvId) {
		this.mvId = mvId;
	}

	public void setMvName(String mvName) {
		this.mvName = mvName;
	}

	public void setMvStyle(String mvStyle) {
		this.mvStyle = mvStyle;
	}

	public void setMvTag(String mvTag) {
		this.mvTag = mvTag;
	}

	public void setMvUrl(String mvUrl) {
		this.mvUrl = mvUrl;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setPlayTimes(Long playTimes) {
		this.playTimes = playTimes;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// Fields print in a different order from their tags, starting with authenticRole at tag
		// 11; null values appear as the word null.
		return "RoomMvInfo{" +
				"authenticRole='" + authenticRole + '\'' +
				", mvId=" + mvId +
				", mvName='" + mvName + '\'' +
				", mvTag='" + mvTag + '\'' +
				", mvStyle='" + mvStyle + '\'' +
				", playTimes=" + playTimes +
				", picUrl='" + picUrl + '\'' +
				", mvUrl='" + mvUrl + '\'' +
				", nickname='" + nickname + '\'' +
				", userId=" + userId +
				", iconUrl='" + iconUrl + '\'' +
				", liveTime=" + liveTime +
				'}';
	}
}
