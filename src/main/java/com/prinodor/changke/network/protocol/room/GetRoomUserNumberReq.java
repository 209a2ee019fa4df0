/*
 * Requests the user count of a room, sending room id and user id as tags 1 and 2.
 * GetRoomUserNumberResp returns the room id and the count, in the same module with the next
 * message code.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvMsg(moduleId = 24576, msgCode = 17)
public class GetRoomUserNumberReq extends TlvReqSignal {

	/**
	 * 房间id
	 */
	@TlvSignalField(tag = 1, unsigned =Unsigned.UINT32)
	private Long roomId;

	/**
	 * Both ids are flagged UINT32 and kept as Long, since an unsigned 32-bit value up to
	 * 4294967295 overflows int.
	 */
	@TlvSignalField(tag = 2, unsigned =Unsigned.UINT32)
	private Long userId;

	/**
	 * @return the roomId
	 */
	public Long getRoomId() {
		return roomId;
	}


	/**
	 * @return the userId
	 */
	public Long getUserId() {
		return userId;
	}

	/**
	 * @param roomId
	 *            the roomId to set
	 */
	public void setRoomId(Long roomId) {
		this.roomId = roomId;
	}


	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public GetRoomUserNumberReq() {
		super();
	}

	@Override
	public String toString() {
		return "GetRoomUserNumberReq{" +
				"roomId=" + roomId +
				", userId=" + userId +
				'}';
	}
}
