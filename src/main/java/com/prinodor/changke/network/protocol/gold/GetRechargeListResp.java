package com.prinodor.changke.network.protocol.gold;

import com.prinodor.changke.network.protocol.model.RechargeDetail;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

/**
 * 获取充值记录响应
 */
@TlvMsg
(moduleId = 16384, msgCode = 6)
public class GetRechargeListResp extends TlvSignal
{
	// Reply to GetRechargeListReq (module 16384, msgCode 5). Result is boxed, so it stays null
	// until set rather than defaulting to 0.
	@TlvSignalField(tag = 1)
	private Long result;
	
	@TlvSignalField(tag = 2)
	private String msg;
	
	@TlvSignalField(tag = 3)
	private List<RechargeDetail> rechargeList;
	
	/**
	 * 错误信息
	 * @return String
	 */
	public String getMsg()
	{
		return msg;
	}

	/**
	 * 充值记录列表
	 * @return List<RechargeDetail>
	 */
	public List<RechargeDetail> getRechargeList()
	{
		return rechargeList;
	}

	/**
	 * 结果码
	 * @return Long
	 */
	public Long getResult()
	{
		return result;
	}

	/**
	 * @param msg the msg to set
	 */
	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	/**
	 * @param rechargeList the rechargeList to set
	 */
	public void setRechargeList(List<RechargeDetail> rechargeList)
	{
		this.rechargeList = rechargeList;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(Long result)
	{
		this.result = result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("GetRechargeListResp [result=");
		builder.append(result);
		builder.append(", msg=");
		builder.append(msg);
		builder.append(", rechargeList=");
		// Each RechargeDetail is printed through the list's own toString; a null list prints as
		// "null".
		builder.append(rechargeList);
		builder.append("]");
		return builder.toString();
	}
	
}
