/*
 * Request to like or unlike a dynamic (code 0x15, module 0x7000), naming the dynamic, the user
 * and, in isLike, which way the change goes.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 动态点赞请求
 * 
 * 
 */
@TlvMsg(msgCode = 0x15, moduleId = 0x7000)
public class DynamicLiveReq extends TlvReqSignal {
	@TlvSignalField(tag = 0x01)
	private Long dynamicId;// 动态信息ID
	@TlvSignalField(tag = 0x02)
	private Long userId;// 用户ID
	/**
	 * As a primitive int, isLike starts at 0, which the field comment reads as a like, so a
	 * request built without setIsLike carries a like.
	 */
	@TlvSignalField(tag = 0x03)
	private int isLike;// 0点赞1取消

	public Long getDynamicId() {
		return dynamicId;
	}

	public int getIsLike() {
		return isLike;
	}

	public Long getUserId() {
		return userId;
	}

	public void setDynamicId(Long pDynamicId) {
		dynamicId = pDynamicId;
	}

	public void setIsLike(int pIsLike) {
		isLike = pIsLike;
	}

	public void setUserId(Long pUserId) {
		userId = pUserId;
	}

	@Override
	public String toString() {
		return "DynamicLiveReq{" + "dynamicId=" + dynamicId + ", userId=" + userId + ", isLike=" + isLike + '}';
	}
}
