/*
 * Request to publish a resource (code 0x05, module 0x7000). It carries the poster, a description,
 * the resource and cover URLs, type codes for the resource, the upload and the mv, an optional
 * forwarded-item ID and an optional mentioned user, each under its own tag.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 发布资源请求
 * 
 * 
 */
@TlvMsg(msgCode = 0x05, moduleId = 0x7000)
public class FeedResouceReq extends TlvReqSignal {

	@TlvSignalField(tag = 0x01)
	private Long userId; // 用户ID

	@TlvSignalField(tag = 0x02)
	private String describe; // 资源描述

	@TlvSignalField(tag = 0x03)
	private String resouceUrl; // 资源链接

	/**
	 * resouceType is a primitive int and starts at 0, the code the field comment gives for video.
	 */
	@TlvSignalField(tag = 0x04)
	private int resouceType; // 0 表示视频 1表示mp3

	/**
	 * uploadType has no value comment; as a primitive int it is 0 until setUploadType runs.
	 */
	@TlvSignalField(tag = 0x05)
	private int uploadType;

	/**
	 * transpondId and attentionUser are boxed Long values, so null is available for the own-post
	 * case named in the transpondId comment and for an attentionUser with no ID.
	 */
	@TlvSignalField(tag = 0x06)
	private Long transpondId; // 为空表示是自己发布的，其他表示是转发的

	@TlvSignalField(tag = 0x07)
	private Long attentionUser; // 是否@朋友 值表示@的ID

	@TlvSignalField(tag = 0x08)
	private String viewUrl; // 封面地址
	/**
	 * Tags 9 and 10 are written in decimal; they equal 0x09 and 0x0A, so the tags run from 1 to 10
	 * with no gap.
	 */
	@TlvSignalField(tag = 9)
	private Long mvId;// mvId

	@TlvSignalField(tag = 10)
	private int mvType;// mv类型

	public Long getAttentionUser() {
		return attentionUser;
	}

	public String getDescribe() {
		return describe;
	}

	public Long getMvId() {
		return mvId;
	}

	public int getMvType() {
		return mvType;
	}

	public int getResouceType() {
		return resouceType;
	}

	public String getResouceUrl() {
		return resouceUrl;
	}

	public Long getTranspondId() {
		return transpondId;
	}

	public int getUploadType() {
		return uploadType;
	}

	public Long getUserId() {
		return userId;
	}

	public String getViewUrl() {
		return viewUrl;
	}

	public void setAttentionUser(Long pAttentionUser) {
		attentionUser = pAttentionUser;
	}

	public void setDescribe(String pDescribe) {
		describe = pDescribe;
	}

	public void setMvId(Long pMvId) {
		mvId = pMvId;
	}

	public void setMvType(int pMvType) {
		mvType = pMvType;
	}

	public void setResouceType(int pResouceType) {
		resouceType = pResouceType;
	}

	public void setResouceUrl(String pResouceUrl) {
		resouceUrl = pResouceUrl;
	}

	public void setTranspondId(Long pTranspondId) {
		transpondId = pTranspondId;
	}

	public void setUploadType(int pUploadType) {
		uploadType = pUploadType;
	}

	public void setUserId(Long pUserId) {
		userId = pUserId;
	}

	public void setViewUrl(String pViewUrl) {
		viewUrl = pViewUrl;
	}

	@Override
	public String toString() {
		// The string lists the fields up to mvId; mvType is not part of it.
		return "FeedResouceReq{" + "userId=" + userId + ", describe='"
				+ describe + '\'' + ", resouceUrl='" + resouceUrl + '\''
				+ ", resouceType=" + resouceType + ", uploadType=" + uploadType
				+ ", transpondId=" + transpondId + ", attentionUser="
				+ attentionUser + ", viewUrl='" + viewUrl + '\'' + ", mvId="
				+ mvId + '}';
	}
}
