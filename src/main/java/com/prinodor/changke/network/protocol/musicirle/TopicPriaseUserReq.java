/*
 * Holds the paging values index and pageSize and a topicId under tags 1 to 3, marked with moduleId
 * 28672 and msgCode 89. topicId is at tag 3 here but at tag 1 in GetTopicCommentReq, so the two
 * layouts differ even though they carry the same three fields.
 */
package com.prinodor.changke.network.protocol.musicirle;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 获取话题点赞用户列表
 *
 */
@TlvMsg(moduleId=28672,msgCode=89) 
public class TopicPriaseUserReq extends TlvReqSignal{

	/**
	 * 索引
	 */
	@TlvSignalField(tag = 1)
	private int index;
	
	/**
	 * 条数
	 */
	@TlvSignalField(tag = 2)
	private int pageSize;
	
	/**
	 * 话题id
	 */
	@TlvSignalField(tag = 3)
	private int topicId;

	public int getIndex() {
		return index;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTopicId() {
		return topicId;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	@Override
	public String toString() {
		return "TopicPriaseUserReq [index=" + index + ", pageSize=" + pageSize
				+ ", topicId=" + topicId + "]";
	}

}
