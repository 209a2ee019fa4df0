/*
 * Request under module 16384 with message code 7 that carries a user and room, a live name, a
 * pirce amount, an OS type, currency fields and an appId at tags 1 to 8. transactionId is stored
 * and printed by toString, but unlike every other field it has no tag annotation.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvMsg(moduleId = 16384, msgCode = 7)
public class PresellReq extends TlvReqSignal
{

	/**
	 * Both ids are UINT32 held in Long, while pirce at tag 4 is a Long with no unsigned attribute.
	 */
	@TlvSignalField(unsigned = Unsigned.UINT32, tag = 1)
	private Long	userId;

	@TlvSignalField(unsigned = Unsigned.UINT32, tag = 2)
	private Long	roomId;

	@TlvSignalField(tag = 3)
	private String	liveName;

	// 价格
	@TlvSignalField(tag = 4)
	private Long	pirce;

	@TlvSignalField(tag = 5)
	private String	osType;

	@TlvSignalField(tag = 6)
	private String	currencyType;

	@TlvSignalField(tag = 7)
	private String	currency;

	/**
	 * appId starts with a preset string and keeps that value unless setAppId replaces it.
	 */
	@TlvSignalField(tag = 8)
	private String	appId			= "YOUR_APP_ID";

	/**
	 * This field has no annotation, so this class assigns no tag number to transactionId.
	 */
	private String	transactionId;



	public String getAppId()
	{
		return appId;
	}

	public String getCurrency()
	{
		return currency;
	}

	public String getCurrencyType()
	{
		return currencyType;
	}

	public String getLiveName()
	{
		return liveName;
	}

	public String getOsType()
	{
		return osType;
	}

	public Long getPirce()
	{
		return pirce;
	}

	public Long getRoomId()
	{
		return roomId;
	}

	public String getTransactionId()
	{
		return transactionId;
	}

	public Long getUserId()
	{
		return userId;
	}

	public void setAppId(String appId)
	{
		this.appId = appId;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public void setCurrencyType(String currencyType)
	{
		this.currencyType = currencyType;
	}

	public void setLiveName(String liveName)
	{
		this.liveName = liveName;
	}

	public void setOsType(String osType)
	{
		this.osType = osType;
	}

	public void setPirce(Long pirce)
	{
		this.pirce = pirce;
	}

	public void setRoomId(Long roomId)
	{
		this.roomId = roomId;
	}

	public void setTransactionId(String transactionId)
	{
		this.transactionId = transactionId;
	}

	public void setUserId(Long userId)
	{
		this.userId = userId;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		// The printed label is PreSellReq with a capital S rather than the class name, which
		// matters when searching logs for it.
		builder.append("PreSellReq [userId=").append(userId)
		        .append(", roomId=").append(roomId).append(", liveName=")
		        .append(liveName).append(", pirce=").append(pirce)
		        .append(", osType=").append(osType).append(", currencyType=")
		        .append(currencyType).append(", currency=").append(currency)
		        .append(", appId=").append(appId).append(", transactionId=")
		        .append(transactionId).append("]");
		return builder.toString();
	}



}
