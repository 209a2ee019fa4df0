/*
 * Holds one notification that another user liked one of my resources. Gson fills it from a JSON
 * object whose keys are the @SerializedName values on each field. Every field is boxed, so a key
 * missing from the message leaves that field null rather than zero. The accessors only read and
 * write the fields, and toString renders them for logging.
 */
package com.prinodor.changke.network.protocol.push.message;

import com.google.gson.annotations.SerializedName;

/**
 * 对方喜欢我的信息
 */
public class UserLikeInfoVo {

	@SerializedName("userId")
	private Long userId; // 对方ID
	@SerializedName("userIcon")
	private String userIcon; // 对方头像
	@SerializedName("nickname")
	private String nickname; // 对方昵称
	/**
	 * The wire key is spelled resourcId too, so the annotation value must keep this spelling or
	 * Gson will leave the field null.
	 */
	@SerializedName("resourcId")
	private String resourcId; // 资源ID
	@SerializedName("resourcTitle")
	private String resourcTitle; // 资源标题
	@SerializedName("date")
	private Long date; // 点赞时间
	@SerializedName("contentType")
	private Long contentType;// 0:MVID
								// 1:音乐ID 2:乐评ID
								// 3:歌单ID
								// 4:回复ID
								// 5:话磨ID
	@SerializedName("optionTag")
	private String optionTag; // 用户所属标签
								// 包含多个标签且以","分隔

	public Long getContentType() {
		return contentType;
	}

	public Long getDate() {
		return date;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOptionTag() {
		return optionTag;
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

	public void setContentType(Long contentType) {
		this.contentType = contentType;
	}

	public void setDate(Long date) {
		this.date = date;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOptionTag(String optionTag) {
		this.optionTag = optionTag;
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
		// String fields are wrapped in single quotes and numeric ones are not. A null field is
		// appended as the text null, so a missing nickname prints nickname='null'.
		final StringBuilder sb = new StringBuilder("UserLikeInfoVo{");
		sb.append("userId=").append(userId);
		sb.append(", userIcon='").append(userIcon).append('\'');
		sb.append(", nickname='").append(nickname).append('\'');
		sb.append(", resourcId='").append(resourcId).append('\'');
		sb.append(", resourcTitle='").append(resourcTitle).append('\'');
		sb.append(", date=").append(date);
		sb.append(", contentType=").append(contentType);
		sb.append(", optionTag='").append(optionTag).append('\'');
		sb.append('}');
		return sb.toString();
	}

}
