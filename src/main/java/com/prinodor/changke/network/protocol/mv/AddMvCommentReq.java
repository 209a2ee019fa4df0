package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 发表/回复歌评请求
 */
@TlvMsg(moduleId = 0x3000,msgCode = 0x13)
public class AddMvCommentReq extends TlvReqSignal
{
	/**
	 * MV文件ID
	 */
	@TlvSignalField(tag = 0x1)
	private Long mvId;
	/**
	 * 用户ID
	 */
	@TlvSignalField(tag = 0x2)
	private Long userId;
	/**
	 * 回复的用户ID
	 */
	@TlvSignalField(tag = 0x3)
	private Long toUserId;
	/**
	 * 歌评内容
	 */
	@TlvSignalField(tag = 0x4)
	private String content;
	/**
	 * 用户名字
	 */
	@TlvSignalField(tag = 0x5)
	private String userName;
	/**
	 * 用户头像
	 */
	@TlvSignalField(tag = 0x6)
	private String headIcon;
	/**
	 * 原始歌词
	 */
	@TlvSignalField(tag = 0x7)
	private String mvLine;
	/**
	 * 回复的用户名字
	 */
	@TlvSignalField(tag = 0x8)
	private String toUserName;
	/**
	 * 是否实名认证 0:未认证, 1:已认证
	 */
	@TlvSignalField(tag = 0x9)
	private Byte isAuthen;
	/**
	 * mv上传者的userid
	 */
	@TlvSignalField(tag = 0xa)
	private Long mvUserId;
	/**
	 * 回复评论的id(不参与编码)
	 */
	private Long commentId;
	/**
	 * @return the mvId
	 */
	public Long getMvId()
	{
		// Tags 0x1 to 0xa identify each field in the TLV message, so renumbering or reusing a tag
		// moves a value into a different field. The ids here carry no unsigned setting, unlike the
		// UINT32 ids in GetMvCommentReq.
		return mvId;
	}
	/**
	 * @param mvId the mvId to set
	 */
	public void setMvId(Long mvId)
	{
		this.mvId = mvId;
	}
	/**
	 * @return the userId
	 */
	public Long getUserId()
	{
		return userId;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(Long userId)
	{
		this.userId = userId;
	}
	/**
	 * @return the toUserId
	 */
	public Long getToUserId()
	{
		return toUserId;
	}
	/**
	 * @param toUserId the toUserId to set
	 */
	public void setToUserId(Long toUserId)
	{
		this.toUserId = toUserId;
	}
	/**
	 * @return the content
	 */
	public String getContent()
	{
		return content;
	}
	/**
	 * @param content the content to set
	 */
	public void setContent(String content)
	{
		this.content = content;
	}
	/**
	 * @return the userName
	 */
	public String getUserName()
	{
		return userName;
	}
	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName)
	{
		this.userName = userName;
	}
	/**
	 * @return the headIcon
	 */
	public String getHeadIcon()
	{
		return headIcon;
	}
	/**
	 * @param headIcon the headIcon to set
	 */
	public void setHeadIcon(String headIcon)
	{
		this.headIcon = headIcon;
	}
	/**
	 * @return the mvLine
	 */
	public String getMvLine()
	{
		return mvLine;
	}
	/**
	 * @param mvLine the mvLine to set
	 */
	public void setMvLine(String mvLine)
	{
		this.mvLine = mvLine;
	}
	/**
	 * @return the toUserName
	 */
	public String getToUserName()
	{
		return toUserName;
	}
	/**
	 * @param toUserName the toUserName to set
	 */
	public void setToUserName(String toUserName)
	{
		this.toUserName = toUserName;
	}
	/**
	 * @return the isAuthen
	 */
	public Byte getIsAuthen()
	{
		return isAuthen;
	}
	/**
	 * @param isAuthen the isAuthen to set
	 */
	public void setIsAuthen(Byte isAuthen)
	{
		// The field comment allows 0 or 1. Any other byte value is stored exactly as given.
		this.isAuthen = isAuthen;
	}
	/**
	 * @return the mvUserId
	 */
	public Long getMvUserId()
	{
		return mvUserId;
	}
	/**
	 * @param mvUserId the mvUserId to set
	 */
	public void setMvUserId(Long mvUserId)
	{
		this.mvUserId = mvUserId;
	}
	/**
	 * @return the commentId
	 */
	public Long getCommentId()
	{
		return commentId;
	}
	/**
	 * @param commentId the commentId to set
	 */
	public void setCommentId(Long commentId)
	{
		// commentId has no tag, so only the caller's own code reads it back. The server never
		// receives it.
		this.commentId = commentId;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		// Log lines start with "SetMvCommentReq", not the class name. commentId is printed
		// although it is never encoded, so a logged value does not mean it was sent. Unset fields
		// print as "null".
		builder.append("SetMvCommentReq [mvId=").append(mvId).append(", userId=")
			.append(userId).append(", toUserId=").append(toUserId).append(", content=")
			.append(content).append(", userName=").append(userName).append(", headIcon=")
			.append(headIcon).append(", mvLine=").append(mvLine).append(", toUserName=")
			.append(toUserName).append(", isAuthen=").append(isAuthen).append(", mvUserId=")
			.append(mvUserId).append(", commentId=").append(commentId).append("]");
		return builder.toString();
	}
	
	
}
