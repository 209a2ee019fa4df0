/*
 * Request to report a resource (code 0x23, module 0x7000), naming the reporting user and the
 * dynamicId; it has no toString of its own.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 资源举报请求
 * 
 * 
 */
@TlvMsg(msgCode = 0x23, moduleId = 0x7000)
public class ReportReq extends TlvReqSignal {
	/**
	 * The value is held in a Long but marked Unsigned.UINT32, so an ID must lie in the range 0 to
	 * 4294967295 to fit the four bytes the field comment names.
	 */
	@TlvSignalField(tag = 0x01, unsigned = Unsigned.UINT32)
	private Long reportUserId;// 举报人ID 4个字节
	@TlvSignalField(tag = 0x02)
	private Long dynamicId;// 资源ID

	public Long getDynamicId() {
		return dynamicId;
	}

	public Long getReportUserId() {
		return reportUserId;
	}

	public void setDynamicId(Long pDynamicId) {
		dynamicId = pDynamicId;
	}

	public void setReportUserId(Long pReportUserId) {
		reportUserId = pReportUserId;
	}

}
