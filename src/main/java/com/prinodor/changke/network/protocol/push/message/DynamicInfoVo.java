/*
 * Holds the JSON fields of a friend-activity notice: who acted (userId, userIcon, nickname), on
 * which resource (resourcId, resourcTitle), and the content, time and content type. Gson fills it
 * through the SerializedName keys. The class does no parsing or checking of its own, so any key
 * the payload lacks stays null.
 */
package com.prinodor.changke.network.protocol.push.message;

import com.google.gson.annotations.SerializedName;

/**
 * 好友动态的信息 (push type 5).
 */
public class DynamicInfoVo {

	/**
	 * userId is a Long while resourcId below is a String, so the two ids are not interchangeable.
	 */
	@SerializedName("userId")
	private Long userId; // 对方ID
	@SerializedName("userIcon")
	private String userIcon; // 对方头像
	@SerializedName("nickname")
	private String nickname; // 对方昵称
	/**
	 * Kept as a String, unlike the Long userId, and no numeric conversion is done here.
	 */
	@SerializedName("resourcId")
	private String resourcId; // 资源ID
	@SerializedName("resourcTitle")
	private String resourcTitle; // 资源标题
	@SerializedName("content")
	private String content; // 内容
	@SerializedName("date")
	private Long date; // 时间
	/**
	 * Holds a numeric kind for the content; this class defines no meanings for its values.
	 */
	@SerializedName("contentType")
	private Long contentType; // 内容类型

	public String getContent() {
		return content;
	}

	public Long getContentType() {
		return contentType;
	}

	/**
	 * Boxed Long, so unboxing a missing date to long throws NullPointerException.
	 */
	public Long getDate() {
		return date;
	}

	public String getNickname() {
		return nickname;
	}

	public String getResourcId() {
		return resourcId;
	}

	public String getResourcTitle() {
		return resourcTitle;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public Long getUserId() {
		return userId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentType(Long contentType) {
		this.contentType = contentType;
	}

	public void setDate(Long date) {
		this.date = date;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setResourcId(String resourcId) {
		this.resourcId = resourcId;
	}

	public void setResourcTitle(String resourcTitle) {
		this.resourcTitle = resourcTitle;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// Fields print in declaration order; string fields are quoted and numeric ones are not.
		final StringBuilder sb = new StringBuilder("DynamicInfoVo{");
		sb.append("userId=").append(userId);
		sb.append(", userIcon='").append(userIcon).append('\'');
		sb.append(", nickname='").append(nickname).append('\'');
		sb.append(", resourcId='").append(resourcId).append('\'');
		sb.append(", resourcTitle='").append(resourcTitle).append('\'');
		sb.append(", content='").append(content).append('\'');
		sb.append(", date=").append(date);
		sb.append(", contentType=").append(contentType);
		sb.append('}');
		return sb.toString();
	}

}
