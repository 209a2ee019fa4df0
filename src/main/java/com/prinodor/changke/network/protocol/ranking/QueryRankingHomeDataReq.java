/*
 * Request for home-page ranking data, bound as module 0x2400, message code 0x09. Its fields, types
 * and tags are the same as QueryRankingDataReq's. The message code is therefore the only thing
 * that separates the two requests on the wire, and a tag change here must be matched there to keep
 * them alike.
 */
package com.prinodor.changke.network.protocol.ranking;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvMsg(moduleId = 0x2400, msgCode = 0x09)
public class QueryRankingHomeDataReq extends TlvReqSignal {
	@TlvSignalField(tag = 1)
	private Byte type;
	@TlvSignalField(tag = 2)
	private Byte mark;
	@TlvSignalField(tag = 3)
	private Short page;
	@TlvSignalField(tag = 4)
	private Short lenght;
	/**
	 * Marked UINT32, so the Long is carried as an unsigned 32-bit value, which holds 0 through
	 * 4294967295.
	 */
	@TlvSignalField(tag = 5, unsigned = Unsigned.UINT32)
	private Long userid;

	public Short getLenght() {
		return lenght;
	}

	public Byte getMark() {
		return mark;
	}

	public Short getPage() {
		return page;
	}

	public Byte getType() {
		return type;
	}

	public Long getUserid() {
		return userid;
	}

	public void setLenght(Short lenght) {
		this.lenght = lenght;
	}

	public void setMark(Byte mark) {
		this.mark = mark;
	}

	public void setPage(Short page) {
		this.page = page;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	@Override
	public String toString() {
		return "QueryRankingDataReq [type=" + type + ", mark=" + mark
				+ ", page=" + page + ", lenght=" + lenght + ", userid="
				+ userid + "]";
	}

}
