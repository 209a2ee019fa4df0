/*
 * Asks for one room's details by user id and room id, under tags 1 and 2. GetRoomInfoResp carries
 * the answer as a RoomInfo together with result and msg fields.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 客户端向服务器获取房间信息
 */
@TlvMsg(moduleId = 24576, msgCode = 41)
public class GetRoomInfoReq extends TlvReqSignal {

	/**
	 * Marked UINT32, unlike roomId below, and held in a Long, whose range covers the unsigned
	 * 32-bit span 0 to 4294967295.
	 */
	@TlvSignalField(tag = 1, unsigned =Unsigned.UINT32 )
	private Long userId;

	@TlvSignalField(tag = 2)
	private Long roomId;

	/**
	 * @return the userId
	 */
	public Long getUserId() {
		return userId;
	}

	/**
	 * @return the roomId
	 */
	public Long getRoomId() {
		return roomId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(Long userId) {
		this.userId = userId;
	}

	/**
	 * @param roomId
	 *            the roomId to set
	 */
	public void setRoomId(Long roomId) {
		this.roomId = roomId;
	}

	@Override
	public String toString() {
		return "GetRoomInfoReq{" +
				"userId=" + userId +
				", roomId=" + roomId +
				'}';
	}
}
