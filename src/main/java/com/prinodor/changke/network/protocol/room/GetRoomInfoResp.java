package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * Module 24576, code 48. GetRoomInfoReq uses code 41 in the same module.
 */
@TlvMsg(moduleId = 24576, msgCode = 48)
public class GetRoomInfoResp extends TlvSignal {

	/**
	 * Unlike result in GetMembersResp, this one has no UINT32 option.
	 */
	@TlvSignalField(tag = 208)
	private Long result;// 错误码

	@TlvSignalField(tag = 209)
	private String msg;// 错误信息

	/**
	 * Package-private rather than private, so classes in this package can reach it without the
	 * accessor.
	 */
	@TlvSignalField(tag = 3)
	RoomInfo roomInfo;

	/**
	 * @return the result
	 */
	public Long getResult() {
		return result;
	}

	/**
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * @return the roomInfo
	 */
	public RoomInfo getRoomInfo() {
		return roomInfo;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(Long result) {
		this.result = result;
	}

	/**
	 * @param msg
	 *            the msg to set
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * @param roomInfo
	 *            the roomInfo to set
	 */
	public void setRoomInfo(RoomInfo roomInfo) {
		this.roomInfo = roomInfo;
	}

	public GetRoomInfoResp() {
		super();
	}

	@Override
	public String toString() {
		return "GetRoomInfoResp{" +
				"result=" + result +
				", msg='" + msg + '\'' +
				", roomInfo=" + roomInfo +
				'}';
	}
}
