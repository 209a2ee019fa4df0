/*
 * Holds a topicId, the sender's userId, the comment text and a toUserId under tags 1 to 4, marked
 * with moduleId 28672 and msgCode 84. Its userId, commentMsg and toUserId line up with the
 * same-named fields of TopicCommentInfo.
 */
package com.prinodor.changke.network.protocol.musicirle;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 评论
 *
 */
@TlvMsg(moduleId=28672,msgCode=84) 
public class TopicCommentReq extends TlvReqSignal{

	/**
	 * 话题id
	 */
	@TlvSignalField(tag = 1)
	private int topicId;

	/**
	 * 用户id
	 */
	@TlvSignalField(tag = 2)
	private long userId;

	/**
	 * 评论信息
	 */
	@TlvSignalField(tag = 3)
	private String commentMsg;

	/**
	 * 被评论人Id
	 */
	@TlvSignalField(tag = 4)
	private long toUserId;

	public String getCommentMsg() {
		return commentMsg;
	}

	public long getToUserId() {
		return toUserId;
	}

	public int getTopicId() {
		return topicId;
	}

	public long getUserId() {
		return userId;
	}

	/**
	 * Stores the reference as given; no length or null check is made.
	 */
	public void setCommentMsg(String commentMsg) {
		this.commentMsg = commentMsg;
	}

	public void setToUserId(long toUserId) {
		this.toUserId = toUserId;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// The text shows topicId, toUserId and commentMsg in that order; userId is not printed.
		return "TopicCommentReq [topicId=" + topicId + ", toUserId=" + toUserId
				+ ", commentMsg=" + commentMsg + "]";
	}

}
