/*
 * Holds one comment on an MV as a TLV value object with fourteen tagged fields. These cover the
 * comment and MV ids, the author, a second user given by toUserId and toUserName, the text, like
 * data, a creation time and the isAuthen, isBlock and sortType flags. Accessors store and return
 * values unchanged, and toString lists every field.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvVoMsg
public class MvComment extends TlvSignal {
	/**
	 * Four ids are tagged UINT32 and held in Long: commentId, mvId, userId and toUserId. An
	 * unsigned 32-bit value ranges up to 4294967295, past the int maximum.
	 */
	@TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
	private Long commentId;
	@TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
	private Long mvId;
	@TlvSignalField(tag = 3, unsigned = Unsigned.UINT32)
	private Long userId;
	@TlvSignalField(tag = 4)
	private String userName;
	@TlvSignalField(tag = 5)
	private String headIcon;
	/**
	 * toUserId and toUserName are independent fields, and nothing here keeps them consistent, so
	 * one may be null while the other is set.
	 */
	@TlvSignalField(tag=6,unsigned=Unsigned.UINT32)
	private Long toUserId;
	@TlvSignalField(tag=7)
	private String toUserName;
	@TlvSignalField(tag = 8)
	private String content;
	/**
	 * likeNum and isLike are separate values, so setting isLike does not change likeNum; a caller
	 * that changes one must update the other itself.
	 */
	@TlvSignalField(tag=9)
	private Integer likeNum;
	@TlvSignalField(tag = 10)
	private Byte isLike;
	@TlvSignalField(tag = 11)
	private Long createTime;
	@TlvSignalField(tag = 12)
	private Byte isAuthen;
	/**
	 * isBlock and sortType are boxed Bytes, so they read null until set, and toString prints them
	 * as null in that case.
	 */
	@TlvSignalField(tag = 13)
    private Byte isBlock;
	@TlvSignalField(tag = 14)
    private Byte sortType;

	public Long getCommentId() {
		return commentId;
	}
	public String getContent() {
		return content;
	}
	public Long getCreateTime() {
		return createTime;
	}
	public String getHeadIcon() {
		return headIcon;
	}

	public Byte getIsAuthen() {
        return isAuthen;
    }
    public Byte getIsBlock() {
        return isBlock;
    }
    public Byte getIsLike() {
		return isLike;
	}
	public Integer getLikeNum() {
		return likeNum;
	}
	public Long getMvId() {
		return mvId;
	}
	public Byte getSortType() {
		return sortType;
	}
	public Long getToUserId() {
		return toUserId;
	}
	public String getToUserName() {
		return toUserName;
	}
	public Long getUserId() {
		return userId;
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
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}

	public void setIsAuthen(Byte isAuthen) {
        this.isAuthen = isAuthen;
    }

	public void setIsBlock(Byte isBlock) {
        this.isBlock = isBlock;
    }
	public void setIsLike(Byte isLike) {
		this.isLike = isLike;
	}
	public void setLikeNum(Integer likeNum) {
		this.likeNum = likeNum;
	}
	public void setMvId(Long mvId) {
		this.mvId = mvId;
	}
	public void setSortType(Byte sortType) {
        this.sortType = sortType;
    }
	public void setToUserId(Long toUserId) {
		this.toUserId = toUserId;
	}
	public void setToUserName(String toUserName) {
		this.toUserName = toUserName;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		return "MvComment{" +
				"commentId=" + commentId +
				", mvId=" + mvId +
				", userId=" + userId +
				", userName='" + userName + '\'' +
				", headIcon='" + headIcon + '\'' +
				", toUserId=" + toUserId +
				", toUserName='" + toUserName + '\'' +
				", content='" + content + '\'' +
				", likeNum=" + likeNum +
				", isLike=" + isLike +
				", createTime=" + createTime +
				", isAuthen=" + isAuthen +
				", isBlock=" + isBlock +
				", sortType=" + sortType +
				'}';
	}
}
