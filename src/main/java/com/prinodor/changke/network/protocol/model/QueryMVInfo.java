/*
 * Holds one MV's details as nineteen fields tagged 1 to 19 in declaration order. They cover the MV
 * itself, its user, follow and like flags, and counts. Every accessor reads or writes its field
 * directly, with no range checks, defaults or conversions, so all fields start null. toString
 * labels its output MvInfo instead of the class name, which matters when searching logs.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

@TlvVoMsg
public class QueryMVInfo extends TlvSignal {// MV信息

	@TlvSignalField(tag = 1)
	private Long mvId;// MVID
	@TlvSignalField(tag = 2)
	private String mvName;// MV名称
	/**
	 * mvUrl and mvPicUrl are plain Strings stored exactly as given, and nothing in this class
	 * checks their format.
	 */
	@TlvSignalField(tag = 3)
	private String mvUrl;
	@TlvSignalField(tag = 4)
	private String mvPicUrl;
	@TlvSignalField(tag = 5)
	private Long userId;// 用户id
	@TlvSignalField(tag = 6)
	private Byte userType;// 会员类型
	@TlvSignalField(tag = 7)
	private String userRole;// 用户角色
	@TlvSignalField(tag = 8)
	private String userName;// MV用户的名称
	@TlvSignalField(tag = 9)
	private String headIcon;// 用户头像
	/**
	 * isFollow and isLike are Bytes, not Booleans, and this class gives their values no meaning.
	 * Callers must agree on which byte means yes, and null means the field was never set.
	 */
	@TlvSignalField(tag = 10)
	private Byte isFollow;// 是否已关注
	@TlvSignalField(tag = 11)
	private Byte isLike;// 是否喜欢
	@TlvSignalField(tag = 12)
	private String description;// MV的描述
	/**
	 * The four counts are boxed Integers that stay null when unset, so code that adds or shows
	 * them must treat null apart from 0. Nothing in this class rejects a negative value.
	 */
	@TlvSignalField(tag = 13)
	private Integer relayCount;// MV的被转发数
	@TlvSignalField(tag = 14)
	private Integer replyCount;// MV的被评论数
	@TlvSignalField(tag = 15)
	private Integer praiseCount;// 被喜欢数
	@TlvSignalField(tag = 16)
	private Integer playCount;
	@TlvSignalField(tag = 17)
	private String mvStyle;
	/**
	 * createtime is a Long, while createType at tag 19 is a String. Despite the similar names,
	 * they are independent fields with separate accessors, getCreatetime and getCreateType.
	 */
	@TlvSignalField(tag = 18)
	private Long createtime;
	@TlvSignalField(tag = 19)
	private String createType;

	public String getCreateType() {
		return createType;
	}

	public Long getCreatetime() {
		return createtime;
	}

	public String getDescription() {
		return description;
	}

	public String getHeadIcon() {
		return headIcon;
	}

	public Byte getIsFollow() {
		return isFollow;
	}

	public Byte getIsLike() {
		return isLike;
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

	public Integer getPraiseCount() {
		return praiseCount;
	}

	public Integer getRelayCount() {
		return relayCount;
	}

	public Integer getReplyCount() {
		return replyCount;
	}

	public Long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserRole() {
		return userRole;
	}

	public Byte getUserType() {
		return userType;
	}

	public void setCreateType(String createType) {
		this.createType = createType;
	}

	public void setCreatetime(Long createtime) {
		this.createtime = createtime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}

	public void setIsFollow(Byte isFollow) {
		this.isFollow = isFollow;
	}

	public void setIsLike(Byte isLike) {
		this.isLike = isLike;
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

	public void setPraiseCount(Integer praiseCount) {
		this.praiseCount = praiseCount;
	}

	public void setRelayCount(Integer relayCount) {
		this.relayCount = relayCount;
	}

	public void setReplyCount(Integer replyCount) {
		this.replyCount = replyCount;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}

	public void setUserType(Byte userType) {
		this.userType = userType;
	}

	/**
	 * Includes all nineteen fields in tag order, so each printed value can be matched to its tag
	 * by its position.
	 */
	@Override
	public String toString() {
		return "MvInfo [mvId=" + mvId + ", mvName=" + mvName + ", mvUrl=" + mvUrl + ", mvPicUrl=" + mvPicUrl
				+ ", userId=" + userId + ", userType=" + userType + ", userRole=" + userRole + ", userName=" + userName
				+ ", headIcon=" + headIcon + ", isFollow=" + isFollow + ", isLike=" + isLike + ", description="
				+ description + ", relayCount=" + relayCount + ", replyCount=" + replyCount + ", praiseCount="
				+ praiseCount + ", playCount=" + playCount + ", mvStyle=" + mvStyle + ", createtime=" + createtime
				+ ", createType=" + createType + "]";
	}

}
