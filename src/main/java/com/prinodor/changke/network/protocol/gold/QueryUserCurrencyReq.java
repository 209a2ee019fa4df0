/*
 * Balance-query request sent as message code 1 of module 53248, holding a user id on tag 1 and a
 * list of type strings on tag 2.
 */
package com.prinodor.changke.network.protocol.gold;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

/**查询用户余额请求
 */
@TlvMsg
(moduleId = 53248, msgCode = 1)
public class QueryUserCurrencyReq extends TlvReqSignal
{
	@TlvSignalField(tag = 1)
	private Long fenberixId;
	
	@TlvSignalField(tag = 2)
	private List<String> type;

	
	/**
	 * 用户id
	 * @return Long
	 */
	public Long getFenberixId()
	{
		return fenberixId;
	}

	public List<String> getType()
	{
		return type;
	}

	// Keeps the caller's list itself, not a copy, so later edits to that list show up here.
	public void setType(List<String> type)
	{
		this.type = type;
	}

	/**
	 * @param fenberixId the fenberixId to set
	 */
	public void setFenberixId(Long fenberixId)
	{
		this.fenberixId = fenberixId;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		// For example fenberixId:7|type:[a, b]; null fields print as null.
		builder.append("fenberixId:").append(fenberixId);
		builder.append("|type:").append(type);
		return builder.toString();
	}
	
}
