/*
 * Carries a giver ranking reply under module 16384 and message code 10, made of an Integer result,
 * a text message and a list of GiverInfo entries. It uses the same tags 1 to 3 as GiftListResp,
 * but it types result as Integer where that class uses Long.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 16384, msgCode = 10)
public class GiverRankListResp extends TlvSignal
{

	@TlvSignalField(tag = 1)
	private Integer			result;

	@TlvSignalField(tag = 2)
	private String			msg;

	@TlvSignalField(tag = 3)
	private List<GiverInfo>	giverList;

	public List<GiverInfo> getGiverList()
	{
		return giverList;
	}

	public String getMsg()
	{
		return msg;
	}

	public Integer getResult()
	{
		return result;
	}

	public void setGiverList(List<GiverInfo> giverList)
	{
		this.giverList = giverList;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public void setResult(Integer result)
	{
		this.result = result;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("GiverRankListResp [result=").append(result)
		        .append(", msg=").append(msg).append(", giverList=")
		        .append(giverList).append("]");
		return builder.toString();
	}



}
