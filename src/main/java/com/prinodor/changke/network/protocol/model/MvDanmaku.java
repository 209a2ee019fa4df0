/*
 * Holds one danmaku comment tied to a playback second as a TLV value object with eight tagged
 * fields. The getters and setters pass values through unchanged, and toString builds its text with
 * a StringBuilder.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvVoMsg
public class MvDanmaku extends TlvSignal {
	/**
	 * commentId is the only field tagged UINT32 and is held in a Long, so unsigned 32-bit values
	 * above 2147483647 fit.
	 */
	@TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
	private Long commentId;
	@TlvSignalField(tag = 2)
	private String userName;
	@TlvSignalField(tag = 3)
	private String headIcon;
	@TlvSignalField(tag=4)
	private String toUserName;
	@TlvSignalField(tag=5)
	private String content;
	@TlvSignalField(tag = 6)
	private Integer likeNum;
	@TlvSignalField(tag=7)
	private Byte isLike;
	/**
	 * playSec is a boxed Integer, so a danmaku without a set time returns null from getPlaySec.
	 * Nothing checks that the value is non-negative.
	 */
	@TlvSignalField(tag = 8)
	private Integer playSec;
	
	public Long getCommentId() {
		return commentId;
	}
	public String getContent() {
		return content;
	}
	public String getHeadIcon() {
		return headIcon;
	}
	public Byte getIsLike() {
		return isLike;
	}
	public Integer getLikeNum() {
		return likeNum;
	}
	public Integer getPlaySec() {
		return playSec;
	}
	public String getToUserName() {
		return toUserName;
	}
	public String getUserName() {
		return userName;
	}
	public void setCommentId(Long commentId) {
		this.commentId = commentId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}
	public void setIsLike(Byte isLike) {
		this.isLike = isLike;
	}
	public void setLikeNum(Integer likeNum) {
		this.likeNum = likeNum;
	}
	public void setPlaySec(Integer playSec) {
		this.playSec = playSec;
	}
	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	@Override
	public String toString() {
		// StringBuilder.append of a null object appends the text null, so unset fields show as
		// null instead of throwing. The result has the form MvDanmaku [commentId=..., ...,
		// playSec=...].
		StringBuilder builder = new StringBuilder();
		builder.append("MvDanmaku [commentId=");
		builder.append(commentId);
		builder.append(", userName=");
		builder.append(userName);
		builder.append(", headIcon=");
		builder.append(headIcon);
		builder.append(", toUserName=");
		builder.append(toUserName);
		builder.append(", content=");
		builder.append(content);
		builder.append(", likeNum=");
		builder.append(likeNum);
		builder.append(", isLike=");
		builder.append(isLike);
		builder.append(", playSec=");
		builder.append(playSec);
		builder.append("]");
		return builder.toString();
	}
	
}
