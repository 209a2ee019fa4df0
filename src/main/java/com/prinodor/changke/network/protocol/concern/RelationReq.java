/*
 * Request message for module 0x8000, code 7, carrying two user ids under tags 1 and 2.
 */
package com.prinodor.changke.network.protocol.concern;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvMsg(moduleId = 0x8000, msgCode = 7)
public class RelationReq extends TlvReqSignal {

	/**
	 * Both ids are marked UINT32 and held in Long, so values above Integer.MAX_VALUE, up to
	 * 4294967295, still fit.
	 */
	@TlvSignalField(tag=1,unsigned=Unsigned.UINT32)
	private Long userId;
	//被关联人
	@TlvSignalField(tag=2,unsigned=Unsigned.UINT32)
	private Long byUserId;

	public Long getByUserId() {
		return byUserId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setByUserId(Long byUserId) {
		this.byUserId = byUserId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "RelationReq{" +
				"userId=" + userId +
				", byUserId=" + byUserId +
				'}';
	}
}
