/*
 * Holds one comment related to the current user as a TLV value object with ten tagged fields. A
 * nested Type class holds the int constants that name the values conmentType may take. Accessors
 * store and return values unchanged.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

@TlvVoMsg
public class MyselfConmentInfo extends TlvSignal {

	/**
	 * userId and resouceId are Longs without the UINT32 option used elsewhere in this package, and
	 * they stay null until set.
	 */
	@TlvSignalField(tag=1)
	private Long userId;// 评论人id
	@TlvSignalField(tag=2)
	private String name;// 评论人的昵称
	@TlvSignalField(tag=3)
	private String icon;// 评论人的头像
	@TlvSignalField(tag=4)
	private String conmentContent;// 评论的内容
	/**
	 * createTime is a String here, unlike the long or Long creation times of the other TLV models
	 * in this package, so any numeric use needs parsing first.
	 */
	@TlvSignalField(tag=5)
	private String createTime;// 评论的时间
	/**
	 * conmentType is a primitive int, so a fresh instance reads 0, which is not one of the Type
	 * values 1 to 8. setConmentType accepts any int without checking it.
	 */
	@TlvSignalField(tag=6)
	private int conmentType;// 评论是哪一种类型，取值见 Type
	@TlvSignalField(tag=7)
	private String mvLine;// 该评论属于哪一部mv
	@TlvSignalField(tag=8)
	private Long resouceId;// 评论id
	@TlvSignalField(tag=9)
	private int authentic; // 是否认证过
	@TlvSignalField(tag=10)
	private String applayContent;
	
	/**
	 * The private constructor keeps Type from being instantiated; it serves only as a namespace
	 * for the constants 1 to 8.
	 */
	public static final class Type {
		private Type() {
		}

		public static final int MV = 1;
		public static final int FEED = 2;
		public static final int FORWARD = 3;
		public static final int MUSIC = 4;
		public static final int TOPIC = 5;
		public static final int HOME = 6;
		public static final int MV_AT = 7;
		public static final int MUSIC_AT = 8;
	}
	public String getApplayContent() {
		return applayContent;
	}
	public int getAuthentic() {
		return authentic;
	}
	public String getConmentContent() {
		return conmentContent;
	}
	public int getConmentType() {
		return conmentType;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getIcon() {
		return icon;
	}
	public String getMvLine() {
		return mvLine;
	}
	public String getName() {
		return name;
	}
	public Long getResouceId() {
		return resouceId;
	}
	public Long getUserId() {
		return userId;
	}
	public void setApplayContent(String applayContent) {
		this.applayContent = applayContent;
	}
	public void setAuthentic(int authentic) {
		this.authentic = authentic;
	}
	public void setConmentContent(String conmentContent) {
		this.conmentContent = conmentContent;
	}
	public void setConmentType(int conmentType) {
		this.conmentType = conmentType;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setMvLine(String mvLine) {
		this.mvLine = mvLine;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setResouceId(Long resouceId) {
		this.resouceId = resouceId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	@Override
	public String toString() {
		return "MyselfConmentInfo{" +
				"userId=" + userId +
				", name='" + name + '\'' +
				", icon='" + icon + '\'' +
				", conmentContent='" + conmentContent + '\'' +
				", createTime='" + createTime + '\'' +
				", conmentType=" + conmentType +
				", mvLine='" + mvLine + '\'' +
				", resouceId=" + resouceId +
				", authentic=" + authentic +
				", applayContent='" + applayContent + '\'' +
				'}';
	}
}
