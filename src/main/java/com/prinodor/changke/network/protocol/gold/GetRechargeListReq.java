package com.prinodor.changke.network.protocol.gold;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 请求充值记录
 */
@TlvMsg
(moduleId = 16384, msgCode = 5)
public class GetRechargeListReq extends TlvReqSignal
{
	// Boxed types let any field stay null until set. The reply to this request is
	// GetRechargeListResp, msgCode 6 in the same module 16384.
	@TlvSignalField(tag=1)
	private Long userId;
	
	// Paging cursor: the time of the last record already received, per the getter's description.
	@TlvSignalField(tag=2)
	private Long lastTime;
	
	@TlvSignalField(tag=3)
	private Integer pageSize;
	
	/**
	 * 最后一条记录的时间
	 * @return Long
	 */
	public Long getLastTime()
	{
		return lastTime;
	}

	/**
	 * 每页多少条
	 * @return Integer
	 */
	public Integer getPageSize()
	{
		return pageSize;
	}

	/**
	 * 用户YUNVAID
	 * @return Long
	 */
	public Long getUserId()
	{
		return userId;
	}

	/**
	 * @param lastTime the lastTime to set
	 */
	public void setLastTime(Long lastTime)
	{
		this.lastTime = lastTime;
	}

	/**
	 * @param pageSize the pageSize to set
	 */
	public void setPageSize(Integer pageSize)
	{
		this.pageSize = pageSize;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(Long userId)
	{
		this.userId = userId;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("GetRechargeListReq [userId=");
		builder.append(userId);
		builder.append(", lastTime=");
		builder.append(lastTime);
		builder.append(", pageSize=");
		builder.append(pageSize);
		builder.append("]");
		return builder.toString();
	}
	
}
