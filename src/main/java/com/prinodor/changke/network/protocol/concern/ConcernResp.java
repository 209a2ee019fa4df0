/*
 * Response for module 0x8000, code 2, the code after ConcernReq's 1, returning a result, the
 * target user id, a message and the type under tags 1 to 4.
 */
package com.prinodor.changke.network.protocol.concern;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvMsg(moduleId = 0x8000, msgCode = 2)
public class ConcernResp extends TlvSignal {
	/**
	 * 操作结果
	 */
	@TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
	private Long result;

	/**
	 * 被关注用户ID
	 */
	@TlvSignalField(tag = 2)
	private Long uids;

	/**
	 * 操作成功或者失败的提示语
	 */
	@TlvSignalField(tag = 3)
	private String msg;

	/**
	 * A primitive, so it reads as 0 when never set, while the other fields stay null.
	 */
	@TlvSignalField(tag = 4)
	private int type;

	public String getMsg() {
		return msg;
	}

	public Long getResult() {
		return result;
	}
	
	public int getType() {
		return type;
	}

	public Long getUids() {
		return uids;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(Long result) {
		this.result = result;
	}
	
	public void setType(int type) {
		this.type = type;
	}

	public void setUids(Long uids) {
		this.uids = uids;
	}

	@Override
	public String toString() {
		// Wraps msg in single quotes, so a null msg prints as 'null'.
		return "ConcernResp{" +
				"result=" + result +
				", uids=" + uids +
				", msg='" + msg + '\'' +
				", type=" + type +
				'}';
	}
}
