/*
 * Reply to a publish request (code 0x06, module 0x7000) holding a long result and a message text,
 * with no toString of its own.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 发布资源回复
 * 
 * 
 */
@TlvMsg(msgCode = 0x06, moduleId = 0x7000)
public class FeedResouceResp extends TlvSignal {

	/**
	 * A new object starts with result 0, which the field comment counts as a failed publish.
	 */
	@TlvSignalField(tag = 0x01)
	private long result; // 返回值 大于0表示发布成功 等于0表示发布失败

	@TlvSignalField(tag = 0x02)
	private String massage;

	public String getMassage() {
		return massage;
	}

	public long getResult() {
		return result;
	}

	public void setMassage(String pMassage) {
		massage = pMassage;
	}

	public void setResult(long pResult) {
		result = pResult;
	}
}
