/*
 * Holds a result code, a list of TopicPriaseInfo entries, a total praise count and the topicId
 * under tags 1 to 4, marked with moduleId 28672 and msgCode 88. The layout matches
 * GetTopicCommentResp tag for tag, with praise entries in place of comments.
 */
package com.prinodor.changke.network.protocol.musicirle;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

/**
 * 获取话题点赞用户列表
 *
 */
@TlvMsg(moduleId=28672,msgCode=88) 
public class TopicPriaseUserResp extends TlvSignal {

	/**
	 * 结果
	 */
	@TlvSignalField(tag = 1)
	private int result;
	
	/**
	 * 用户列表
	 */
	@TlvSignalField(tag = 2)
	private List<TopicPriaseInfo> listUser;
	
	/**
	 * 点赞用户总数
	 */
	@TlvSignalField(tag = 3)
	private int size;
	
	/**
	 * 话题id
	 */
	@TlvSignalField(tag = 4)
	private int topicId;

	/**
	 * Returns the stored reference, null until setListUser runs; size is not kept in step with it.
	 */
	public List<TopicPriaseInfo> getListUser() {
		return listUser;
	}

	public int getResult() {
		return result;
	}

	public int getSize() {
		return size;
	}

	public int getTopicId() {
		return topicId;
	}

	public void setListUser(List<TopicPriaseInfo> listUser) {
		this.listUser = listUser;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	@Override
	public String toString() {
		return "TopicPriaseUserResp [result=" + result + ", listUser="
				+ listUser + ", size=" + size + ", topicId=" + topicId + "]";
	}

}
