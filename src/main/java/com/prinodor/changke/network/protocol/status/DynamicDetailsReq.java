/*
 * Request for the details of one dynamic, sent as TlvMsg code 0x35 in module 0x7000;
 * DynamicDetailsResp uses code 0x36.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 查看动态详情请求
 * 
 * 
 */
@TlvMsg(msgCode = 0x35, moduleId = 0x7000)
public class DynamicDetailsReq extends TlvReqSignal {
	@TlvSignalField(tag = 0x01)
	private Long dynamicId; // 动态信息ID

	/**
	 * Both IDs are boxed Long values and stay null until their setters run.
	 */
	@TlvSignalField(tag = 0x02)
	private Long userId; // 用户ID

	public Long getDynamicId() {
		return dynamicId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setDynamicId(Long pDynamicId) {
		dynamicId = pDynamicId;
	}

	public void setUserId(Long pUserId) {
		userId = pUserId;
	}

	@Override
	public String toString() {
		return "DynamicDetailsReq [dynamicId=" + dynamicId + ", userId=" + userId + "]";
	}
}
