/*
 * Reply under ROOM_LVS_MODULE_ID with message code 0x42 that holds only a result and a message.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvMsg(moduleId = MsgConstant.ROOM_LVS_MODULE_ID, msgCode = 0x42)
public class HideRoomResp extends TlvSignal
{

	/**
	 * result and msg sit at tags 208 and 209, the same pair that LoginRoomResp and LogoutRoomResp
	 * use, not at tags 1 and 2.
	 */
	@TlvSignalField(tag = 208, unsigned = Unsigned.UINT32)
	private Long	result;

	@TlvSignalField(tag = 209)
	private String	msg;



	public String getMsg()
	{
		return msg;
	}

	public Long getResult()
	{
		return result;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public void setResult(Long result)
	{
		this.result = result;
	}

	@Override
	public String toString()
	{
		// msg is printed inside single quotes and result is printed without them.
		return "HideRoomResp{" + "result=" + result + ", msg='" + msg + '\'' + '}';
	}
}
