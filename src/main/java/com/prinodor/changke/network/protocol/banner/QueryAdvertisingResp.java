/*
 * Response for module 0x2400, code 0x6, the code after QueryAdvertisingReq's 0x5, holding a result
 * code, a message text and a list of AdvertisingInfo under tags 1 to 3.
 */
package com.prinodor.changke.network.protocol.banner;

import com.prinodor.changke.network.protocol.model.AdvertisingInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 0x2400, msgCode = 0x6)
public class QueryAdvertisingResp extends TlvSignal {
	
	@TlvSignalField(tag = 0x1)
	private Integer result;
	
	@TlvSignalField(tag = 0x2)
	private String msg;
	
	/**
	 * Stays null until set; getInfos hands back this same list reference, so a caller that changes
	 * it changes this message.
	 */
	@TlvSignalField(tag = 0x3)
	private List<AdvertisingInfo> infos;

	public List<AdvertisingInfo> getInfos() {
		return infos;
	}

	public String getMsg() {
		return msg;
	}

	public Integer getResult() {
		return result;
	}

	public void setInfos(List<AdvertisingInfo> infos) {
		this.infos = infos;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// Prints infos through the list's own toString, so each element's toString appears inline.
		return "QueryAdvertisingResp [result=" + result + ", msg=" + msg
				+ ", infos=" + infos + "]";
	}
}
