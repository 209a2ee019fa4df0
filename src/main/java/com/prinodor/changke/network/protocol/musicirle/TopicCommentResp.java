/*
 * Holds a result code, the TopicCommentInfo of one comment and its topicId under tags 1 to 3,
 * marked with moduleId 28672 and msgCode 85.
 */
package com.prinodor.changke.network.protocol.musicirle;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 评论回应
 *
 */
@TlvMsg(moduleId=28672,msgCode=85) 
public class TopicCommentResp extends TlvSignal{

	/**
	 * 返回值
	 */
	@TlvSignalField(tag = 1)
	private int result = -1;
	
	/**
	 * 评论信息
	 */
	@TlvSignalField(tag = 2)
	private TopicCommentInfo commentInfo;
	
	/**
	 * 话题id
	 */
	@TlvSignalField(tag = 3)
	private int topicId;


	public TopicCommentInfo getCommentInfo() {
		return commentInfo;
	}

	/**
	 * Returns -1 until setResult is called, because this field starts at -1 rather than the 0 that
	 * the result fields of the other response classes start at.
	 */
	public int getResult() {
		return result;
	}

	public int getTopicId() {
		return topicId;
	}

	public void setCommentInfo(TopicCommentInfo commentInfo) {
		this.commentInfo = commentInfo;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	@Override
	public String toString() {
		return "TopicCommentResp{" +
				"result=" + result +
				", commentInfo=" + commentInfo +
				", topicId=" + topicId +
				'}';
	}
}
