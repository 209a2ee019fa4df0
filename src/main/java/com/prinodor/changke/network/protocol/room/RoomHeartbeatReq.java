/*
 * Request under ROOM_MODULE_ID with message code 0x01 that carries a seqNo and a room id, both
 * UINT32 held in Long.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvMsg(moduleId = MsgConstant.ROOM_MODULE_ID, msgCode = 0x01)
public class RoomHeartbeatReq extends TlvReqSignal
{

	/**
	 * seqNo is UINT32, with a range of 0 to 4294967295, and this class only stores it and never
	 * advances it.
	 */
	@TlvSignalField(unsigned = Unsigned.UINT32, tag = 1)
	private Long	seqNo;

	@TlvSignalField(unsigned = Unsigned.UINT32, tag = 2)
	private Long	roomId;

	/** Getters && Setters */
	public Long getRoomId()
	{
		return roomId;
	}

	public Long getSeqNo()
	{
		return seqNo;
	}

	public void setRoomId(Long roomId)
	{
		this.roomId = roomId;
	}

	public void setSeqNo(Long seqNo)
	{
		this.seqNo = seqNo;
	}

	@Override
	public String toString()
	{
		return "RoomHeartbeatReq{" + "seqNo=" + seqNo + ", roomId=" + roomId + '}';
	}
}
