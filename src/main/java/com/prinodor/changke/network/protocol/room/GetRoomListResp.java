package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.protocol.model.RoomInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

/**
 * Module 24576, code 34. Carries two RoomInfo lists under tags 3 and 4. result and msg use tags
 * 208 and 209, and result has no UINT32 option.
 */
@TlvMsg(moduleId = 24576, msgCode = 34)
public class GetRoomListResp extends TlvSignal {

	/**
	 * 错误码
	 */
	@TlvSignalField(tag = 208)
	private Long result;
	/**
	 * 错误信息
	 */
	@TlvSignalField(tag = 209)
	private String msg;
	/**
	 * 房间列表
	 */
	@TlvSignalField(tag = 3)
	private List<RoomInfo> roomList;
	/**
	 * 推荐房间列表
	 */
	@TlvSignalField(tag = 4)
	private List<RoomInfo> topList;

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
	 * @return the roomList
	 */
	public List<RoomInfo> getRoomList() {
		return roomList;
	}

	/**
	 * @return the topList
	 */
	public List<RoomInfo> getTopList() {
		// Like getRoomList, this returns the stored list itself, or null when it was never set.
		return topList;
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
	 * @param roomList
	 *            the roomList to set
	 */
	public void setRoomList(List<RoomInfo> roomList) {
		this.roomList = roomList;
	}

	/**
	 * @param topList
	 *            the topList to set
	 */
	public void setTopList(List<RoomInfo> topList) {
		this.topList = topList;
	}

	public GetRoomListResp() {
		super();
	}

	@Override
	public String toString() {
		return "GetRoomListResp{" +
				"result=" + result +
				", msg='" + msg + '\'' +
				", roomList=" + roomList +
				", topList=" + topList +
				'}';
	}
}
