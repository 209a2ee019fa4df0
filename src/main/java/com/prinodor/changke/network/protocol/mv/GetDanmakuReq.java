package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * [请求]获取弹幕
 */
@TlvMsg(moduleId = 0x3000,msgCode = 0x71)
public class GetDanmakuReq extends TlvReqSignal
{
	/**
	 * 资源id
	 */
	@TlvSignalField(tag = 0x1,unsigned = Unsigned.UINT32)
	private Long resourceId;
	/**
	 * 每秒的弹幕数目
	 */
	@TlvSignalField(tag = 0x2)
	private Integer perSec;
	/**
	 * 起始秒
	 */
	@TlvSignalField(tag = 0x3)
	private Integer begSec;
	/**
	 * 需要获取多少段弹幕,即几秒钟的
	 */
	@TlvSignalField(tag = 0x4)
	private Integer secSize;
	/**
	 * 用户id
	 */
	@TlvSignalField(tag = 0x5,unsigned = Unsigned.UINT32)
	private Long userId;
	/**
	 * @return the resourceId
	 */
	public Long getResourceId()
	{
		// resourceId and userId are unsigned 32-bit values held in a Long, because the upper part
		// of 0 to 4294967295 does not fit a Java int.
		return resourceId;
	}
	/**
	 * @param resourceId the resourceId to set
	 */
	public void setResourceId(Long resourceId)
	{
		this.resourceId = resourceId;
	}
	/**
	 * @return the perSec
	 */
	public Integer getPerSec()
	{
		return perSec;
	}
	/**
	 * @param perSec the perSec to set
	 */
	public void setPerSec(Integer perSec)
	{
		this.perSec = perSec;
	}
	/**
	 * @return the begSec
	 */
	public Integer getBegSec()
	{
		// begSec and secSize give a window in whole seconds. For example, begSec 10 with secSize 5
		// covers seconds 10 to 14, and with perSec 3 that asks for up to 15 danmaku.
		return begSec;
	}
	/**
	 * @param begSec the begSec to set
	 */
	public void setBegSec(Integer begSec)
	{
		this.begSec = begSec;
	}
	/**
	 * @return the secSize
	 */
	public Integer getSecSize()
	{
		return secSize;
	}
	/**
	 * @param secSize the secSize to set
	 */
	public void setSecSize(Integer secSize)
	{
		this.secSize = secSize;
	}
	/**
	 * @return the userId
	 */
	public Long getUserId()
	{
		return userId;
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
		// Log lines from this class start with a lower-case "getDanmakuReq".
		builder.append("getDanmakuReq [resourceId=").append(resourceId).append(", perSec=")
			.append(perSec).append(", begSec=").append(begSec).append(", secSize=")
			.append(secSize).append(", userId=").append(userId).append("]");
		return builder.toString();
	}
}
