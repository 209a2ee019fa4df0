/*
 * Request under ROOM_LVS_MODULE_ID with message code 0x41 that names a room and a user by UINT32
 * ids and carries a one-byte hide value at tag 3. HideRoomResp uses the next code, 0x42.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**直播开启关闭
 *
 */
@TlvMsg(moduleId = MsgConstant.ROOM_LVS_MODULE_ID, msgCode = 0x41)
public class HideRoomReq extends TlvReqSignal
{

	/**
	 * Both ids are UINT32, which reaches 4294967295, so they are kept in Long rather than int.
	 */
	@TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
	private Long	roomId;

	@TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
	private Long	userId;

	@TlvSignalField(tag = 3)
	private Byte	hide;



	public Byte getHide()
	{
		return hide;
	}

	public Long getRoomId()
	{
		return roomId;
	}

	public Long getUserId()
	{
		return userId;
	}

	public void setHide(Byte hide)
	{
		this.hide = hide;
	}

	public void setRoomId(Long roomId)
	{
		this.roomId = roomId;
	}

	public void setUserId(Long userId)
	{
		this.userId = userId;
	}

	@Override
	public String toString()
	{
		return "HideRoomReq{" + "roomId=" + roomId + ", userId=" + userId + ", hide=" + hide + '}';
	}



}
