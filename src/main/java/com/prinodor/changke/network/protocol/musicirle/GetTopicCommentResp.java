/*
 * Holds a result code, a list of TopicCommentInfo entries, a total comment count and the topicId
 * under tags 1 to 4, marked with moduleId 28672 and msgCode 83. size is stored apart from
 * listComment, so it need not equal the list's length.
 */
package com.prinodor.changke.network.protocol.musicirle;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

/**
 * 获取话题评论列表
 *
 */
@TlvMsg(moduleId=28672,msgCode=83) 
public class GetTopicCommentResp extends TlvSignal {

	/**
	 * 结果
	 */
	@TlvSignalField(tag = 1)
	private int result;
	
	/**
	 * 评论列表
	 */
	@TlvSignalField(tag = 2)
	private List<TopicCommentInfo> listComment;
	
	/**
	 * 评论总数
	 */
	@TlvSignalField(tag = 3)
	private int size;
	
	/**
	 * 话题id
	 */
	@TlvSignalField(tag = 4)
	private int topicId;

	/**
	 * Returns the stored reference, which is null until setListComment is called.
	 */
	public List<TopicCommentInfo> getListComment() {
		return listComment;
	}

	public int getResult() {
		return result;
	}

	/**
	 * Returns the total as set, independent of how many entries listComment holds.
	 */
	public int getSize() {
		return size;
	}

	public int getTopicId() {
		return topicId;
	}

	public void setListComment(List<TopicCommentInfo> listComment) {
		this.listComment = listComment;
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
		return "GetTopicCommentResp{" +
				"result=" + result +
				", listComment=" + listComment +
				", size=" + size +
				", topicId=" + topicId +
				'}';
	}
}
