package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * Module 24576, code 18. roomId and roomCount are UINT32, like result.
 */
@TlvMsg(moduleId = 24576, msgCode = 18)
public class GetRoomUserNumberResp extends TlvSignal {

	/**
	 * 错误码
	 */
	@TlvSignalField(tag = 208, unsigned =Unsigned.UINT32 )
	private Long result = 0L;
	/**
	 * 错误信息
	 */
	@TlvSignalField(tag = 209)
	private String msg;
	/**
	 * 房间id
	 */
	@TlvSignalField(tag = 1, unsigned =Unsigned.UINT32 )
	private Long roomId;
	/**
	 * 房间人数
	 */
	@TlvSignalField(tag = 2, unsigned =Unsigned.UINT32 )
	private Long roomCount;

	/**
	 * @return the result
	 */
	public Long getResult() {
		// result starts at 0L, so on a new instance it reads 0, not null as in the other
		// responses. It becomes null only through setResult(null).
		return result;
	}

	/**
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * @return the roomCount
	 */
	public Long getRoomCount() {
		return roomCount;
	}

	/**
	 * @return the roomId
	 */
	public Long getRoomId() {
		return roomId;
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
	 * @param roomCount
	 *            the roomCount to set
	 */
	public void setRoomCount(Long roomCount) {
		this.roomCount = roomCount;
	}

	/**
	 * @param roomId
	 *            the roomId to set
	 */
	public void setRoomId(Long roomId) {
		this.roomId = roomId;
	}

	public GetRoomUserNumberResp() {
		super();
	}

	@Override
	public String toString() {
		return "GetRoomUserNumberResp{" +
				"result=" + result +
				", msg='" + msg + '\'' +
				", roomId=" + roomId +
				", roomCount=" + roomCount +
				'}';
	}
}
