/*
 * Holds a topicId plus the paging values index and pageSize under tags 1 to 3, marked with
 * moduleId 28672 and msgCode 82. Unlike AllTopicReq, the topic comes first in tag order and no
 * userId is carried.
 */
package com.prinodor.changke.network.protocol.musicirle;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 获取话题评论列表
 *
 */
@TlvMsg(moduleId=28672,msgCode=82) 
public class GetTopicCommentReq extends TlvReqSignal {

	/**
	 * 话题id
	 */
	@TlvSignalField(tag = 1)
	private int topicId;
	
	/**
	 * 索引
	 */
	@TlvSignalField(tag = 2)
	private int index;
	
	/**
	 * 条数
	 */
	@TlvSignalField(tag = 3)
	private int pageSize;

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
		// Prints the fields in tag order: topicId, index, pageSize.
		return "GetTopicCommentReq [topicId=" + topicId + ", index=" + index
				+ ", pageSize=" + pageSize + "]";
	}

}
