/*
 * Holds one comment entry as a TLV value object. @TlvSignalField pairs each field with a numeric
 * tag from 1 to 9. The accessors and toString only read and write the fields, with no checks or
 * conversion.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

@TlvVoMsg
public class LeaveWordInfo extends TlvSignal{
	
	/**
	 * userId is a primitive long without the UINT32 option that some other models here use, so it
	 * reads 0, never null, when unset.
	 */
	@TlvSignalField(tag=1)
	private long userId; // 评论人的用户id
	@TlvSignalField(tag=2)
	private String userName; // 评论人的昵称
	@TlvSignalField(tag=3)
	private String userIoc; // 评论人的头像
	/**
	 * authentic is an int flag rather than a boolean, so any int can be stored in it. A fresh
	 * instance reads 0 here, and also in isPraise and praiseNumber.
	 */
	@TlvSignalField(tag=4)
	private int authentic; // 是否经过认证
	@TlvSignalField(tag=5)
	private String leaveWord;// 评论词
	@TlvSignalField(tag=6)
	private long crateTime;// 评论发表的时间
	@TlvSignalField(tag=7)
	private int isPraise;// 是否点赞
	@TlvSignalField(tag=8)
	private int praiseNumber;// 点赞的个数
	/**
	 * resouceId is the only boxed numeric field, so it stays null until set. Unboxing the result
	 * of getResouceId to int would then throw NullPointerException.
	 */
	@TlvSignalField(tag=9)
	private Integer resouceId;// 评论id
	
	public int getAuthentic() {
		return authentic;
	}
	public long getCrateTime() {
		return crateTime;
	}
	public int getIsPraise() {
		return isPraise;
	}
	public String getLeaveWord() {
		return leaveWord;
	}
	public int getPraiseNumber() {
		return praiseNumber;
	}
	public Integer getResouceId() {
		return resouceId;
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
	public void setCrateTime(long crateTime) {
		this.crateTime = crateTime;
	}
	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}
	public void setLeaveWord(String leaveWord) {
		this.leaveWord = leaveWord;
	}
	public void setPraiseNumber(int praiseNumber) {
		this.praiseNumber = praiseNumber;
	}
	public void setResouceId(Integer resouceId) {
		this.resouceId = resouceId;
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
		return "LeaveWordInfo [userId=" + userId + ", userName=" + userName
				+ ", userIoc=" + userIoc + ", authentic=" + authentic
				+ ", leaveWord=" + leaveWord + ", crateTime=" + crateTime
				+ ", isPraise=" + isPraise + ", praiseNumber=" + praiseNumber
				+ ", resouceId=" + resouceId + "]";
	}
	
}
