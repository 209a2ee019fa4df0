/*
 * Request under ROOM_LVS_MODULE_ID with message code 0x15 that names a room, a fenberixId and an
 * instance id. LogoutRoomResp answers it with code 0x16.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvMsg(moduleId = MsgConstant.ROOM_LVS_MODULE_ID, msgCode = 0x15)
public class LogoutRoomReq extends TlvReqSignal
{

	/**
	 * Both ids are UINT32 held in Long. roomId takes tag 1 and fenberixId tag 2 here, the reverse of
	 * LoginRoomReq.
	 */
	@TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
	private Long	roomId;

	@TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
	private Long	fenberixId;

	/**
	 * instanceId has no unsigned attribute and is a signed Integer, the same type as the
	 * instanceId of LoginRoomResp at tag 9.
	 */
	@TlvSignalField(tag = 3)
	private Integer	instanceId;



	public Integer getInstanceId()
	{
		return instanceId;
	}

	public Long getRoomId()
	{
		return roomId;
	}

	public Long getFenberixId()
	{
		return fenberixId;
	}

	public void setInstanceId(Integer instanceId)
	{
		this.instanceId = instanceId;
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
		// Fields print in declaration order with roomId first, which is also the order of their
		// tags.
		return "LogoutRoomReq{" + "roomId=" + roomId + ", fenberixId=" + fenberixId + ", instanceId=" + instanceId + '}';
	}
}
