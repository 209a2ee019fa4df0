/*
 * Carries a userId, a topicId, a praiseState and a result code under tags 1 to 4, marked with
 * moduleId 28672 and msgCode 87. Tags 1 to 3 line up with PriaseTopicReq's userId, topicId and
 * status, and tag 4 adds the result.
 */
package com.prinodor.changke.network.protocol.musicirle;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 点赞回应
 *
 */
@TlvMsg(moduleId=28672,msgCode=87) 
public class PriaseTopicResp extends TlvSignal{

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
	private int praiseState;

	
	/**
	 * 结果
	 */
	@TlvSignalField(tag = 4)
	private int result;
	
	/**
	 * Returns the raw int as set; no mapping or range check is applied.
	 */
	public int getPraiseState() {
		return praiseState;
	}

	public int getResult() {
		return result;
	}

	public int getTopicId() {
		return topicId;
	}

	public long getUserId() {
		return userId;
	}

	public void setPraiseState(int praiseState) {
		this.praiseState = praiseState;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "PriaseTopicResp{" +
				"userId=" + userId +
				", topicId=" + topicId +
				", praiseState=" + praiseState +
				", result=" + result +
				'}';
	}
}
