/*
 * Request that posts a comment on a dynamic, sent as TlvMsg code 0x13 in module 0x7000, next to
 * code 0x14 used by DynamicCommentResp. The sender fills the four tagged fields through the
 * setters.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 动态评论请求
 * 
 * 
 */
@TlvMsg(msgCode = 0x13, moduleId = 0x7000)
public class DynamicCommentReq extends TlvReqSignal {
	@TlvSignalField(tag = 0x01)
	private Long dynamicId;// 动态ID
	@TlvSignalField(tag = 0x02)
	private Long userId;// 用户ID
	/**
	 * toUserId is a boxed Long, so it can stay null for a comment that answers no other user.
	 */
	@TlvSignalField(tag = 0x03)
	private Long toUserId;// 被回复用户ID 人回复人的时候需要
	@TlvSignalField(tag = 0x04)
	private String content;// 评论内容

	public String getContent() {
		return content;
	}

	public Long getDynamicId() {
		return dynamicId;
	}

	public Long getToUserId() {
		return toUserId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setContent(String pContent) {
		content = pContent;
	}

	public void setDynamicId(Long pDynamicId) {
		dynamicId = pDynamicId;
	}

	public void setToUserId(Long pToUserId) {
		toUserId = pToUserId;
	}

	public void setUserId(Long pUserId) {
		userId = pUserId;
	}

	@Override
	public String toString() {
		// Content is wrapped in single quotes, so an empty comment shows as content='' and an
		// unset one as content='null'.
		return "DynamicCommentReq{dynamicId=" + dynamicId + ", userId=" + userId + ", toUserId=" + toUserId + ", content='" + content + '\'' + '}';
	}
}
