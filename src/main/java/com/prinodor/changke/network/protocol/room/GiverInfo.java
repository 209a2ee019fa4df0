/*
 * Describes one gift giver as a nested value with no module or message code of its own, and
 * GiverRankListResp holds a list of these at its tag 3. Every field is boxed, so any getter can
 * return null when that field was never set.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvVoMsg
public class GiverInfo extends TlvSignal
{

	/**
	 * UINT32 spans 0 to 4294967295, which is past the 2147483647 ceiling of Java int, so the id is
	 * held in a Long.
	 */
	@TlvSignalField(unsigned = Unsigned.UINT32, tag = 1)
	private Long	userId;

	@TlvSignalField(tag = 2)
	private String	nickName;

	@TlvSignalField(tag = 3)
	private String	headUrl;

	/**
	 * isAuthen and isFollow are single Byte values rather than booleans, so they can hold any byte
	 * value and not just two states.
	 */
	@TlvSignalField(tag = 4)
	private Byte	isAuthen;

	@TlvSignalField(tag = 5)
	private Byte	isFollow;

	@TlvSignalField(tag = 6)
	private Integer	fansCount;

	@TlvSignalField(tag = 7)
	private Integer	total;



	public Integer getFansCount()
	{
		return fansCount;
	}

	public String getHeadUrl()
	{
		return headUrl;
	}

	public Byte getIsAuthen()
	{
		return isAuthen;
	}

	public Byte getIsFollow()
	{
		return isFollow;
	}

	public String getNickName()
	{
		return nickName;
	}

	public Integer getTotal()
	{
		return total;
	}

	public Long getUserId()
	{
		return userId;
	}

	public void setFansCount(Integer fansCount)
	{
		this.fansCount = fansCount;
	}

	public void setHeadUrl(String headUrl)
	{
		this.headUrl = headUrl;
	}

	public void setIsAuthen(Byte isAuthen)
	{
		this.isAuthen = isAuthen;
	}

	public void setIsFollow(Byte isFollow)
	{
		this.isFollow = isFollow;
	}

	public void setNickName(String nickName)
	{
		this.nickName = nickName;
	}

	public void setTotal(Integer total)
	{
		this.total = total;
	}

	public void setUserId(Long userId)
	{
		this.userId = userId;
	}

	@Override
	public String toString()
	{
		// StringBuilder.append writes each unset field as the text null, so a partly filled giver
		// still prints without error.
		StringBuilder builder = new StringBuilder();
		builder.append("GiverInfo [userId=").append(userId)
		        .append(", nickName=").append(nickName).append(", headUrl=")
		        .append(headUrl).append(", isAuthen=").append(isAuthen)
		        .append(", isFollow=").append(isFollow).append(", fansCount=")
		        .append(fansCount).append(", total=").append(total)
		        .append("]");
		return builder.toString();
	}



}
