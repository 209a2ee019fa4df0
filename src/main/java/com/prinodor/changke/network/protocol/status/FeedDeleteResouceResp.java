/*
 * Reply to a delete request (code 0x02, module 0x7000) with a long result and a text to show; it
 * overrides no toString, so it prints in the inherited form.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 删除发布资源回复
 * 
 * 
 */
@TlvMsg(msgCode = 0x02, moduleId = 0x7000)
public class FeedDeleteResouceResp extends TlvSignal {

	/**
	 * A new object holds result 0, the value the field comment gives for a failed delete.
	 */
	@TlvSignalField(tag = 0x01)
	private long result; // 返回值 大于0表示删除成功 等于0表示删除失败

	@TlvSignalField(tag = 0x02)
	private String massage; // 显示信息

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
