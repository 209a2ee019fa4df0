/*
 * Describes one user who praised a topic as a TlvVoMsg value object: userId, userName, a userIoc
 * string, a long priaseTime and an int authentic flag under tags 1 to 5. It shares tags 1 to 3
 * with TopicCommentInfo, but authentic sits at tag 5 here and at tag 6 there. It is the element
 * type of TopicPriaseUserResp's list.
 */
package com.prinodor.changke.network.protocol.musicirle;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

/**
 * 话题点赞信息
 *
 */
@TlvVoMsg
public class TopicPriaseInfo extends TlvSignal{

	/**
	 * 点赞用户id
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
	 * 点赞时间
	 */
	@TlvSignalField(tag = 4)
	private long priaseTime;
	
	/**
	 * 是否是达人
	 */
	@TlvSignalField(tag = 5)
	private int authentic;

	public int getAuthentic() {
		return authentic;
	}

	public long getPriaseTime() {
		return priaseTime;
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

	public void setPriaseTime(long priaseTime) {
		this.priaseTime = priaseTime;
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
		// Prints all five fields in tag order.
		return "TopicPriaseInfo [userId=" + userId + ", userName=" + userName
				+ ", userIoc=" + userIoc + ", priaseTime=" + priaseTime
				+ ", authentic=" + authentic + "]";
	}

}
