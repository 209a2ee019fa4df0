package com.prinodor.changke.network.protocol.gold;

import com.prinodor.changke.network.protocol.model.UserBalance;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.util.List;

/**查询用户金额响应
 */
@TlvMsg
(moduleId = 53248, msgCode = 2)
public class QueryUserCurrencyResp extends TlvSignal
{
	// Result is declared UINT32 and held in a Long so values up to 4294967295 stay positive; an
	// int would show 4294967295 as -1.
	@TlvSignalField(tag = 200, unsigned = Unsigned.UINT32)
	private Long result;
	
	@TlvSignalField(tag = 201)
	private String msg;
	
	// Balances use tag 1 while result and msg sit at 200 and 201, so tag order does not follow
	// field order.
	@TlvSignalField(tag = 1)
	private List<UserBalance> balances;
	
	/**
	 * 余额列表
	 * @return List<UserBalance>
	 */
	public List<UserBalance> getBalances()
	{
		return balances;
	}

	/**
	 * 错误信息
	 * @return String
	 */
	public String getMsg()
	{
		return msg;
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
	 * @param balances the balances to set
	 */
	public void setBalances(List<UserBalance> balances)
	{
		this.balances = balances;
	}

	/**
	 * @param msg the msg to set
	 */
	public void setMsg(String msg)
	{
		this.msg = msg;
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
		builder.append("result:").append(result);
		builder.append("|msg:").append(msg);
		builder.append("|balances:").append(balances);
		return builder.toString();
		
	}
	
}
