/*
 * Request message for module 0x2400, code 0x5, carrying a type byte under tag 1 and a user id
 * under tag 2; the annotations bind each field to its tag.
 */
package com.prinodor.changke.network.protocol.banner;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvMsg(moduleId=0x2400,msgCode = 0x5)
public class QueryAdvertisingReq extends TlvReqSignal {

	/**
	 * Boxed Byte, so it reads as null until set.
	 */
	@TlvSignalField(tag= 0x1)
	private Byte type;
	
	/**
	 * Marked UINT32 and held in a Long, which covers the full unsigned range 0 to 4294967295 that
	 * an Integer could not.
	 */
	@TlvSignalField(tag = 0x2, unsigned = Unsigned.UINT32)
	private Long userid;
	
	public Byte getType() {
		return type;
	}

	public Long getUserid() {
		return userid;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	
	@Override
	public String toString() {
		return "QueryAdvertisingReq [type=" + type + ", userid=" + userid
				+ "]";
	}
	

}
