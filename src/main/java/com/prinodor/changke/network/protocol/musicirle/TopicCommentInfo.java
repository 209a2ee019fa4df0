/*
 * Describes one comment as a TlvVoMsg value object under tags 1 to 9. The fields cover the
 * commenting user's id, name and userIoc string, the message text, a long commentTime, an int
 * authentic flag, and the id, name and userIoc of the user being replied to. It has no msgCode of
 * its own and appears inside GetTopicCommentResp's list and TopicCommentResp's commentInfo field.
 */
package com.prinodor.changke.network.protocol.musicirle;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

/**
 * 评论信息
 *
 */
@TlvVoMsg
public class TopicCommentInfo extends TlvSignal{

	/**
	 * 评论用户id
	 */
	@TlvSignalField(tag = 1)
	private long userId;
	
	/**
	 * 用户名称
	 */
	@TlvSignalField(tag = 2)
	private String userName;
	
	/**
	 * 用户头像
	 */
	@TlvSignalField(tag = 3)
	private String userIoc;
	
	/**
	 * 评论信息
	 */
	@TlvSignalField(tag = 4)
	private String commentMsg;
	
	/**
	 * 评论时间
	 */
	@TlvSignalField(tag = 5)
	private long commentTime;
	
	/**
	 * 是否是达人
	 */
	@TlvSignalField(tag = 6)
	private int authentic;

	/**
	 * 被评论用户id
	 */
	@TlvSignalField(tag = 7)
	private long toUserId;

	/**
	 * 被评论用户名称
	 */
	@TlvSignalField(tag = 8)
	private String toUserName;

	/**
	 * 被评论用户头像
	 */
	@TlvSignalField(tag = 9)
	private String toUserIoc;

	public int getAuthentic() {
		return authentic;
	}

	public String getCommentMsg() {
		return commentMsg;
	}

	/**
	 * Returns the long exactly as set; no conversion is done.
	 */
	public long getCommentTime() {
		return commentTime;
	}

	public long getUserId() {
		return userId;
	}

	public String getUserIoc() {
		return userIoc;
	}

	public String getUserName() {
		return userName;
	}

	public void setAuthentic(int authentic) {
		this.authentic = authentic;
	}

	public void setCommentMsg(String commentMsg) {
		this.commentMsg = commentMsg;
	}

	public void setCommentTime(long commentTime) {
		this.commentTime = commentTime;
	}

	/**
	 * toUserId, toUserName and toUserIoc default to 0, null and null, so a comment with none of
	 * them set carries those values.
	 */
	public long getToUserId() {
		return toUserId;
	}

	public String getToUserName() {
		return toUserName;
	}

	public String getToUserIoc() {
		return toUserIoc;
	}

	public void setToUserId(long toUserId) {
		this.toUserId = toUserId;
	}

	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}

	public void setToUserIoc(String toUserIoc) {
		this.toUserIoc = toUserIoc;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setUserIoc(String userIoc) {
		this.userIoc = userIoc;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		// Prints all nine fields in tag order; String fields that were never set appear as "null".
		return "TopicCommentInfo [userId=" + userId + ", userName=" + userName
				+ ", userIoc=" + userIoc + ", commentMsg=" + commentMsg
				+ ", commentTime=" + commentTime + ", authentic=" + authentic + ", toUserId=" + toUserId + ", toUserName=" + toUserName + ", toUserIoc=" + toUserIoc
				+ "]";
	}

}
