package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.protocol.model.RoomMvInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.util.List;

/**
 * Module 24576, code 54. result is declared UINT32, so values up to 4294967295 fit in the Long.
 */
@TlvMsg(moduleId = 24576, msgCode = 54)
public class GetRoomMVResp extends TlvSignal {

	/**
	 * 错误码
	 */
	@TlvSignalField(tag = 208, unsigned =Unsigned.UINT32 )
	private Long result;
	/**
	 * 错误信息
	 */
	@TlvSignalField(tag = 209)
	private String msg;
	/**
	 * mv列表
	 */
	@TlvSignalField(tag = 3)
	private List<RoomMvInfo> mvList;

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
	 * @return the mvList
	 */
	public List<RoomMvInfo> getMvList() {
		// Returns the stored list itself, not a copy made here. It is null when never set.
		return mvList;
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
	 * @param mvList
	 *            the mvList to set
	 */
	public void setMvList(List<RoomMvInfo> mvList) {
		this.mvList = mvList;
	}

	public GetRoomMVResp() {
		super();
	}

	@Override
	public String toString() {
		return "GetRoomMVResp{" +
				"result=" + result +
				", msg='" + msg + '\'' +
				", mvList=" + mvList +
				'}';
	}
}
