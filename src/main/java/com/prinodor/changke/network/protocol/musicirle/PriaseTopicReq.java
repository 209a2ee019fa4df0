/*
 * Holds a userId, a topicId and an int status under tags 1 to 3, marked with moduleId 28672 and
 * msgCode 86. status accepts any int, and nothing here gives its values a meaning.
 */
package com.prinodor.changke.network.protocol.musicirle;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 点赞请求
 *
 */
@TlvMsg(moduleId=28672,msgCode=86) 
public class PriaseTopicReq extends TlvReqSignal{

	/**
	 * 用户id
	 */
	@TlvSignalField(tag = 1)
	private long userId;
	
	/**
	 * 话题id
	 */
	@TlvSignalField(tag = 2)
	private int topicId;
	
	/**
	 * 点赞状态
	 */
	@TlvSignalField(tag = 3)
	private int status;

	public int getStatus() {
		return status;
	}

	public int getTopicId() {
		return topicId;
	}

	public long getUserId() {
		return userId;
	}

	/**
	 * Corresponds to praiseState in PriaseTopicResp, which uses the same tag 3 under a different
	 * field name.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "PriaseTopicReq [userId=" + userId + ", topicId=" + topicId
				+ ", status=" + status + "]";
	}

}
