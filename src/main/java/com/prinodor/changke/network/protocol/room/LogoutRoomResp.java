/*
 * Reply under ROOM_LVS_MODULE_ID with message code 0x16 that answers the 0x15 of LogoutRoomReq. It
 * carries a room id and a fenberixId next to a result and a message.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvMsg(moduleId = MsgConstant.ROOM_LVS_MODULE_ID, msgCode = 0x16)
public class LogoutRoomResp extends TlvSignal
{

	/**
	 * result starts at 0L, as in LoginRoomResp, so getResult on a fresh instance returns 0 and not
	 * null. result and msg use tags 208 and 209.
	 */
	@TlvSignalField(tag = 208, unsigned = Unsigned.UINT32)
	private Long	result	= 0L;

	@TlvSignalField(tag = 209)
	private String	msg;

	/**
	 * roomId and fenberixId take tags 1 and 2 in the same order as LogoutRoomReq.
	 */
	@TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
	private Long	roomId;

	/**
	 * fenberixId is UINT32 held in a Long, so it can reach 4294967295.
	 */
	@TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
	private Long	fenberixId;



	public String getMsg()
	{
		return msg;
	}

	public Long getResult()
	{
		return result;
	}

	public Long getRoomId()
	{
		return roomId;
	}

	public Long getFenberixId()
	{
		return fenberixId;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public void setResult(Long result)
	{
		this.result = result;
	}

	public void setRoomId(Long roomId)
	{
		this.roomId = roomId;
	}

	public void setFenberixId(Long fenberixId)
	{
		this.fenberixId = fenberixId;
	}

	@Override
	public String toString()
	{
		// msg is printed inside single quotes, while the ids are printed without them.
		return "LogoutRoomResp{" + "result=" + result + ", msg='" + msg + '\'' + ", roomId=" + roomId + ", fenberixId=" + fenberixId + '}';
	}
}
