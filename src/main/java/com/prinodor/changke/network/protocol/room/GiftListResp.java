/*
 * Carries a gift-list reply under module 16384 and message code 4. It holds a numeric result, a
 * text message and a list of GiftInfo entries, read and written through plain getters and setters
 * and printed by toString.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

/**
 * 16384 equals 0x04 << 12, the same shifted form as the ids in MsgConstant, though it is written
 * here as a literal.
 */
@TlvMsg(moduleId = 16384, msgCode = 4)
public class GiftListResp extends TlvSignal
{

	@TlvSignalField(tag = 1)
	private Long            result;

	@TlvSignalField(tag = 2)
	private String          msg;

	@TlvSignalField(tag = 3)
	private List<GiftInfo>	giftList;

	public List<GiftInfo> getGiftList()
	{
		return giftList;
	}

	public String getMsg()
	{
		return msg;
	}

	public Long getResult()
	{
		return result;
	}

	public void setGiftList(List<GiftInfo> giftList)
	{
		this.giftList = giftList;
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
		StringBuilder builder = new StringBuilder();
		builder.append("GiftListResp [result=").append(result)
		        .append(", msg=").append(msg).append(", giftList=")
		        .append(giftList).append("]");
		return builder.toString();
	}



}
