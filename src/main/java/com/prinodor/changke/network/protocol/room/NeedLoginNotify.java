/*
 * Notice under ROOM_MODULE_ID with message code 0x07 that carries a room id and a user id, both
 * UINT32 held in Long.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvMsg(moduleId = MsgConstant.ROOM_MODULE_ID, msgCode = 0x07)
public class NeedLoginNotify extends TlvSignal
{

	@TlvSignalField(unsigned = Unsigned.UINT32, tag = 1)
	private Long roomId;

	@TlvSignalField(unsigned = Unsigned.UINT32, tag = 2)
	private Long userId;



	public Long getRoomId()
	{
		return roomId;
	}

	/**
	 * userId has a getter but no setter in this class, while roomId has both.
	 */
	public Long getUserId()
	{
		return userId;
	}

	public void setRoomId(Long roomId)
	{
		this.roomId = roomId;
	}

	@Override
	public String toString()
	{
		// Unset ids print as null.
		return "NeedLoginNotify{" + "roomId=" + roomId + ", userId=" + userId + '}';
	}
}
