/*
 * Reply to a report (code 0x24, module 0x7000) with a boxed Long result and a text description.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 资源举报回复
 * 
 * 
 */
@TlvMsg(msgCode = 0x24, moduleId = 0x7000)
public class ReportResp extends TlvSignal {
	/**
	 * result is boxed and reads null before setResult runs. Compare it with equals, or unbox it
	 * after a null check, because == on Long compares references.
	 */
	@TlvSignalField(tag = 0x01)
	private Long result;// 返回结果 1 表示成功 0 表示失败 -1：ERROR_ENCRYP_CIPHER加密密钥无效
	@TlvSignalField(tag = 0x02)
	private String massage;// 文字描述

	public String getMassage() {
		return massage;
	}

	public Long getResult() {
		return result;
	}

	public void setMassage(String pMassage) {
		massage = pMassage;
	}

	public void setResult(Long pResult) {
		result = pResult;
	}

	@Override
	public String toString() {
		return "ReportResp [result=" + result + ", massage=" + massage + "]";
	}
}
