/*
 * Carries one system message as a @TlvVoMsg value object with nine tagged fields, and groups a set
 * of int codes in the nested Type class. The class itself never compares any field against those
 * codes.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

@TlvVoMsg
public class SysMsgInfo extends TlvSignal {

	/**
	 * Holds only the int codes 10 to 19, and its private constructor keeps Type from being
	 * instantiated. The values are declared out of numeric order, with LIVE at 12 listed before
	 * MUSIC at 10, so match codes by name rather than by position.
	 */
	public static final class Type {
		private Type() {
		}
		
		public static final int LIVE = 12;
		public static final int MUSIC = 10;
		public static final int MV = 11;
		public static final int HOME_PAGE = 13;
		public static final int RECHARGE = 14;
		public static final int H5 = 15;
		public static final int UPLOAD_MV = 16;
		public static final int AUTH = 17;
		public static final int REPORT = 18;
		public static final int PRE_LIVE = 19;
		
	}

	/**
	 * msgId and langType (tag 8) are primitive ints, so an unset value reads as 0 and never null,
	 * while advicesType is a boxed Integer that can be null.
	 */
	@TlvSignalField(tag = 1)
	private int msgId;

	@TlvSignalField(tag = 2)
	private String headline;

	@TlvSignalField(tag = 3)
	private String content;

	@TlvSignalField(tag = 4)
	private String url;

	@TlvSignalField(tag = 5)
	private Integer advicesType;

	/**
	 * createTime is a String here, not a Long as in RechargeDetail, so no numeric time conversion
	 * happens in this class.
	 */
	@TlvSignalField(tag = 6)
	private String createTime;

	@TlvSignalField(tag = 7)
	private String hUrlOrId;
	@TlvSignalField(tag = 8)
	private int langType;
	
	@TlvSignalField(tag = 9)
	private String applayContent;

	public Integer getAdvicesType() {
		return advicesType;
	}

	public String getApplayContent() {
		return applayContent;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getHeadline() {
		return headline;
	}

	public int getLangType() {
		return langType;
	}

	public int getMsgId() {
		return msgId;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * The accessor names keep the lowercase h from hUrlOrId, giving gethUrlOrId and sethUrlOrId.
	 */
	public String gethUrlOrId() {
		return hUrlOrId;
	}

	public void setAdvicesType(Integer advicesType) {
		this.advicesType = advicesType;
	}

	public void setApplayContent(String applayContent) {
		this.applayContent = applayContent;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public void setLangType(int langType) {
		this.langType = langType;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void sethUrlOrId(String hUrlOrId) {
		this.hUrlOrId = hUrlOrId;
	}

	@Override
	public String toString() {
		return "SysMsgInfo{" +
				"msgId=" + msgId +
				", headline='" + headline + '\'' +
				", content='" + content + '\'' +
				", url='" + url + '\'' +
				", advicesType=" + advicesType +
				", createTime='" + createTime + '\'' +
				", hUrlOrId='" + hUrlOrId + '\'' +
				", langType=" + langType +
				", applayContent='" + applayContent + '\'' +
				'}';
	}
}
