/*
 * Describes one topic as a TlvVoMsg value object with thirteen tagged fields. They cover id, image
 * and content strings, a type, praise and comment counters, resource ids, URL and title, the
 * publisher's name and userIoc string, and a praise status. It is the element type of
 * AllTopicResp's list and the type of FindTopicInfoResp's info field, and it also implements
 * Serializable.
 */
package com.prinodor.changke.network.protocol.musicirle;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

import java.io.Serializable;

/**
 * 话题信息
 *
 */
@TlvVoMsg
public class TopicInfo extends TlvSignal implements Serializable{

	/**
	 * 话题id
	 */
	@TlvSignalField(tag = 1)
	private int topicId;
	
	/**
	 * 话题背景图
	 */
	@TlvSignalField(tag = 2)
	private String topicImg;
	
	/**
	 * 话题内容
	 */
	@TlvSignalField(tag = 3)
	private String topicContent;
	
	/**
	 * 话题类型
	 */
	@TlvSignalField(tag = 4)
	private int topicType;
	
	/**
	 * 点赞数
	 */
	@TlvSignalField(tag = 5)
	private int priaseCount;
	
	/**
	 * 评论数
	 */
	@TlvSignalField(tag = 6)
	private int commentCount;
	
	/**
	 * 资源id
	 */
	@TlvSignalField(tag = 7)
	private int resouceId;
	
	/**
	 * 资源者的id
	 */
	@TlvSignalField(tag = 8)
	private int resouceUserId;
	
	
	/**
	 * 声音，视频的资源url
	 */
	@TlvSignalField(tag = 9)
	private String payRsouceUrl;
	
	/**
	 * 资源的标题
	 */
	@TlvSignalField(tag = 10)
	private String resouceTile;
	
	/**
	 * 发布者的名字
	 */
	@TlvSignalField(tag = 11)
	private String userName;
	
	/**
	 * 发布者的头像
	 */
	@TlvSignalField(tag = 12)
	private String userIoc;
	
	/**
	 * 点赞状态
	 */
	@TlvSignalField(tag = 13)
	private int priaseStuta;

	/**
	 * Clamps negative values to 0: a stored -1 is returned as 0, while 5 stays 5. The field itself
	 * keeps -1, which toString still prints.
	 */
	public int getCommentCount() {
		return commentCount < 0 ? 0 : commentCount;
	}

	/**
	 * Returns the stored string as is, null until setPayRsouceUrl is called.
	 */
	public String getPayRsouceUrl() {
		return payRsouceUrl;
	}

	/**
	 * Applies the same clamp as getCommentCount, so any priaseCount below 0 is reported as 0.
	 */
	public int getPriaseCount() {
		return priaseCount < 0 ? 0 : priaseCount;
	}

	/**
	 * Returns the raw status; unlike the two counters, negative values are not clamped here.
	 */
	public int getPriaseStuta() {
		return priaseStuta;
	}

	public int getResouceId() {
		return resouceId;
	}

	public String getResouceTile() {
		return resouceTile;
	}

	public int getResouceUserId() {
		return resouceUserId;
	}

	public String getTopicContent() {
		return topicContent;
	}

	public int getTopicId() {
		return topicId;
	}

	public String getTopicImg() {
		return topicImg;
	}

	public int getTopicType() {
		return topicType;
	}

	public String getUserIoc() {
		return userIoc;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Stores the value unchanged, so a negative count set here is hidden only by the getter.
	 */
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setPayRsouceUrl(String payRsouceUrl) {
		this.payRsouceUrl = payRsouceUrl;
	}

	/**
	 * Stores negative values too; only getPriaseCount masks them.
	 */
	public void setPriaseCount(int priaseCount) {
		this.priaseCount = priaseCount;
	}

	public void setPriaseStuta(int priaseStuta) {
		this.priaseStuta = priaseStuta;
	}

	public void setResouceId(int resouceId) {
		this.resouceId = resouceId;
	}

	public void setResouceTile(String resouceTile) {
		this.resouceTile = resouceTile;
	}

	public void setResouceUserId(int resouceUserId) {
		this.resouceUserId = resouceUserId;
	}

	public void setTopicContent(String topicContent) {
		this.topicContent = topicContent;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public void setTopicImg(String topicImg) {
		this.topicImg = topicImg;
	}

	public void setTopicType(int topicType) {
		this.topicType = topicType;
	}

	public void setUserIoc(String userIoc) {
		this.userIoc = userIoc;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		// Prints the raw priaseCount and commentCount fields rather than the clamped getter
		// results, so the text can show negatives that the getters hide.
		return "TopicInfo [topicId=" + topicId + ", topicImg=" + topicImg
				+ ", topicContent=" + topicContent + ", topicType="
				+ topicType + ", priaseCount=" + priaseCount
				+ ", commentCount=" + commentCount + ", resouceId=" + resouceId
				+ ", resouceUserId=" + resouceUserId + ", payRsouceUrl="
				+ payRsouceUrl + ", resouceTile=" + resouceTile + ", userName="
				+ userName + ", userIoc=" + userIoc + ", priaseStuta="
				+ priaseStuta + "]";
	}

}
