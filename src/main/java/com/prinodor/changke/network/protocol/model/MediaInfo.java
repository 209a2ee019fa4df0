/*
 * Describes one media work as a Serializable TLV value object. Tagged fields 1 to 17 pair with TLV
 * values, while score has no tag and is reached only through its accessors. Getters return the
 * stored values as they are, except getIsAuthen, which replaces null with 0. Boxed fields stay
 * null until set, while isLike is a primitive byte and reads 0 instead.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.io.Serializable;

@TlvVoMsg
public class MediaInfo extends TlvSignal implements Serializable{
	/**
	 * mvId and userId are marked UINT32, so they are Longs: an unsigned 32-bit value such as
	 * 3000000000 does not fit an int, whose maximum is 2147483647.
	 */
	@TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
	private Long mvId;
	@TlvSignalField(tag = 2)
	private String mvStyle;
	@TlvSignalField(tag = 3)
	private String mvName;
	@TlvSignalField(tag = 4)
	private String mvUrl;
	@TlvSignalField(tag = 5)
	private String mvPicUrl;
	@TlvSignalField(tag = 6, unsigned = Unsigned.UINT32)
	private Long userId;
	@TlvSignalField(tag = 7)
	private String userName;
	@TlvSignalField(tag = 8)
	private Integer playCount;
	/**
	 * createTime carries no unsigned option, unlike the two ids, and is a boxed Long that may be
	 * null.
	 */
	@TlvSignalField(tag = 9)
	private Long createTime;
	@TlvSignalField(tag = 10)
	private Byte isAuthen;
	/** 内容类型 */
	@TlvSignalField(tag=11)
	private Byte fileType;
	@TlvSignalField(tag=12)
	private Integer matchRate;
	/**
	 * isLike is the only primitive among the tagged fields, so it cannot be null and a fresh
	 * instance reads 0 from getIsLike.
	 */
	@TlvSignalField(tag=13)
    private byte isLike;
	@TlvSignalField(tag=14)
	/**参与作品时的用户角色**/
	private String role;
	@TlvSignalField(tag=15)
	private String headurl;
	@TlvSignalField(tag=16)
	private String description;
	@TlvSignalField(tag=17)
	private Integer commentCount;
	private Double score;

	public Integer getCommentCount() {
		return commentCount;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public String getDescription() {
		return description;
	}

	public Byte getFileType() {
		return fileType;
	}

	public String getHeadurl() {
		return headurl;
	}

	/**
	 * Always returns a non-null Byte: a missing isAuthen becomes 0, so callers can unbox the
	 * result without a null check. setIsAuthen(null) still stores null, and toString prints it as
	 * null.
	 */
	public Byte getIsAuthen() {
		return isAuthen == null ? (byte)0 : isAuthen;
	}

	public byte getIsLike() {
		return isLike;
	}

	public Integer getMatchRate() {
		return matchRate;
	}

	public Long getMvId() {
		return mvId;
	}

	public String getMvName() {
		return mvName;
	}

	public String getMvPicUrl() {
		return mvPicUrl;
	}

	public String getMvStyle() {
		return mvStyle;
	}

	public String getMvUrl() {
		return mvUrl;
	}

	public Integer getPlayCount() {
		return playCount;
	}

	public String getRole() {
		return role;
	}

	public Double getScore() {
		return score;
	}

	public Long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFileType(Byte fileType) {
		this.fileType = fileType;
	}

	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}

	public void setIsAuthen(Byte isAuthen) {
		this.isAuthen = isAuthen;
	}

	public void setIsLike(byte isLike) {
		this.isLike = isLike;
	}

	public void setMatchRate(Integer matchRate) {
		this.matchRate = matchRate;
	}

	public void setMvId(Long mvId) {
		this.mvId = mvId;
	}

	public void setMvName(String mvName) {
		this.mvName = mvName;
	}

	public void setMvPicUrl(String mvPicUrl) {
		this.mvPicUrl = mvPicUrl;
	}

	public void setMvStyle(String mvStyle) {
		this.mvStyle = mvStyle;
	}

	public void setMvUrl(String mvUrl) {
		this.mvUrl = mvUrl;
	}

	public void setPlayCount(Integer playCount) {
		this.playCount = playCount;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		return "MediaInfo{" +
				"userId=" + userId +
				", commentCount=" + commentCount +
				", createTime=" + createTime +
				", description='" + description + '\'' +
				", fileType=" + fileType +
				", headurl='" + headurl + '\'' +
				", isAuthen=" + isAuthen +
				", isLike=" + isLike +
				", matchRate=" + matchRate +
				", mvId=" + mvId +
				", mvName='" + mvName + '\'' +
				", mvPicUrl='" + mvPicUrl + '\'' +
				", mvStyle='" + mvStyle + '\'' +
				", mvUrl='" + mvUrl + '\'' +
				", playCount=" + playCount +
				", role='" + role + '\'' +
				", score=" + score +
				", userName='" + userName + '\'' +
				'}';
	}
}
