/*
 * Holds a userId and a topicId under tags 1 and 2, in a TlvReqSignal subclass marked with moduleId
 * 28672 and msgCode 97. Both stay 0 until set, and toString prints them in tag order.
 */
package com.prinodor.changke.network.protocol.musicirle;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 获取话题单条信息
 *
 */
@TlvMsg(moduleId=28672,msgCode=97) 
public class FindTopicInfoReq extends TlvReqSignal{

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

	public int getTopicId() {
		return topicId;
	}

	public long getUserId() {
		return userId;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "FindTopicInfoReq [userId=" + userId + ", topicId=" + topicId
				+ "]";
	}

}
