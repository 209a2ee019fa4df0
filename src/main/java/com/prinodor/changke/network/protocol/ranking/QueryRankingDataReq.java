/*
 * Request asking for one page of a ranking board, bound to the TLV layer as module 0x2400, message
 * code 1. Each field is carried under the numeric tag in its annotation. Type and mark pick the
 * board in the same form as DataType's pairs, and page and lenght choose the slice.
 */
package com.prinodor.changke.network.protocol.ranking;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvMsg(moduleId = 0x2400, msgCode = 1)
public class QueryRankingDataReq extends TlvReqSignal {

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
