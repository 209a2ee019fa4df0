/*
 * Holds the JSON fields of a customer-service notice, which Gson fills through the SerializedName
 * keys. Unlike ConcernInfoVo it has no sender user fields, only a title, content, icon, time and
 * content type.
 */
package com.prinodor.changke.network.protocol.push.message;

import com.google.gson.annotations.SerializedName;

/**
 * 客服消息 (push type 6).
 */
public class CustomerServiceVo {

	/**
	 * The JSON key is spelled resourcTitle exactly as here. Gson matches keys by exact spelling,
	 * so a payload key spelled differently leaves this field null.
	 */
	@SerializedName("resourcTitle")
	private String resourcTitle; // 资源标题
	@SerializedName("content")
	private String content; // 内容
	@SerializedName("icon")
	private String icon; // 图标
	@SerializedName("date")
	private Long date; // 时间
	/**
	 * A Long, so a JSON integer maps straight to it, while Gson rejects a fractional number for a
	 * Long field.
	 */
	@SerializedName("contentType")
	private Long contentType; // 内容类型

	public String getContent() {
		return content;
	}

	public Long getContentType() {
		return contentType;
	}

	public Long getDate() {
		return date;
	}

	public String getIcon() {
		return icon;
	}

	public String getResourcTitle() {
		return resourcTitle;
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

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setResourcTitle(String resourcTitle) {
		this.resourcTitle = resourcTitle;
	}

	@Override
	public String toString() {
		// Fields print in declaration order, with the string fields quoted.
		final StringBuilder sb = new StringBuilder("CustomerServiceVo{");
		sb.append("resourcTitle='").append(resourcTitle).append('\'');
		sb.append(", content='").append(content).append('\'');
		sb.append(", icon='").append(icon).append('\'');
		sb.append(", date=").append(date);
		sb.append(", contentType=").append(contentType);
		sb.append('}');
		return sb.toString();
	}

}
