/*
 * Request under ROOM_LVS_MODULE_ID with message code 0x13, and LoginRoomResp answers it with code
 * 0x14. It bundles a fenberixId and room id, a ticket, names, opaque user data, a client version
 * and device details, each bound to a numeric tag by its annotation. Callers fill it through the
 * setters, and toString prints every field.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.util.Arrays;

@TlvMsg(moduleId = MsgConstant.ROOM_LVS_MODULE_ID, msgCode = 0x13)
public class LoginRoomReq extends TlvReqSignal
{

	/**
	 * Ids marked UINT32 reach 4294967295, past the 2147483647 limit of Java int, so they are held
	 * in Long.
	 */
	@TlvSignalField(unsigned = Unsigned.UINT32, tag = 1)
	private Long	fenberixId;

	@TlvSignalField(unsigned = Unsigned.UINT32, tag = 2)
	private Long	roomId;

	@TlvSignalField(tag = 3)
	private String	ticket;

	@TlvSignalField(tag = 4)
	private String	nickname;

	@TlvSignalField(tag = 5)
	private String	account;

	/**
	 * The setter stores the caller's array reference without copying it, so later changes to that
	 * array show up in this request and through getUserData.
	 */
	@TlvSignalField(tag = 6)
	private byte[]	userData;

	/**
	 * Tags skip from 6 to 10 here, so 7 to 9 are unused. UINT16 spans 0 to 65535, which overflows
	 * short, so version is held in an Integer.
	 */
	@TlvSignalField(tag = 10, unsigned = Unsigned.UINT16)
	private Integer	version;

	@TlvSignalField(tag = 11)
	private Byte	terminal;

	@TlvSignalField(tag = 12)
	private Byte	usource;

	/**
	 * Tag 13 is skipped between usource and appId, and tag 16 is skipped between password and mac.
	 */
	@TlvSignalField(tag = 14)
	private String	appId;

	@TlvSignalField(tag = 15)
	private String	password;

	@TlvSignalField(tag = 17)
	private String	mac;

	@TlvSignalField(tag = 18)
	private String	deviceId;

	@TlvSignalField(tag = 19)
	private String	networkType;



	public String getAccount()
	{
		return account;
	}

	public String getAppId()
	{
		return appId;
	}

	public String getDeviceId()
	{
		return deviceId;
	}

	public String getMac()
	{
		return mac;
	}

	public String getNetworkType()
	{
		return networkType;
	}

	public String getNickname()
	{
		return nickname;
	}

	public String getPassword()
	{
		return password;
	}

	public Long getRoomId()
	{
		return roomId;
	}

	public Byte getTerminal()
	{
		return terminal;
	}

	public String getTicket()
	{
		return ticket;
	}

	public byte[] getUserData()
	{
		return userData;
	}

	public Byte getUsource()
	{
		return usource;
	}

	public Integer getVersion()
	{
		return version;
	}

	public Long getFenberixId()
	{
		return fenberixId;
	}

	public void setAccount(String account)
	{
		this.account = account;
	}

	public void setAppId(String appId)
	{
		this.appId = appId;
	}

	public void setDeviceId(String deviceId)
	{
		this.deviceId = deviceId;
	}

	public void setMac(String mac)
	{
		this.mac = mac;
	}

	public void setNetworkType(String networkType)
	{
		this.networkType = networkType;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setRoomId(Long roomId)
	{
		this.roomId = roomId;
	}

	public void setTerminal(Byte terminal)
	{
		this.terminal = terminal;
	}

	public void setTicket(String ticket)
	{
		this.ticket = ticket;
	}

	public void setUserData(byte[] userData)
	{
		this.userData = userData;
	}

	public void setUsource(Byte usource)
	{
		this.usource = usource;
	}

	public void setVersion(Integer version)
	{
		this.version = version;
	}

	public void setFenberixId(Long fenberixId)
	{
		this.fenberixId = fenberixId;
	}

	@Override
	public String toString()
	{
		// Arrays.toString renders userData element by element, so bytes 1 and 2 print as [1, 2]
		// and a null array prints as null. String fields are wrapped in single quotes.
		return "LoginRoomReq{" + "fenberixId=" + fenberixId + ", roomId=" + roomId + ", ticket='" + ticket + '\'' + ", nickname='" + nickname + '\''
		        + ", account='" + account + '\'' + ", userData=" + Arrays.toString(userData) + ", version=" + version + ", terminal=" + terminal
		        + ", usource=" + usource + ", appId='" + appId + '\'' + ", password='" + password + '\'' + ", mac='" + mac + '\'' + ", deviceId='"
		        + deviceId + '\'' + ", networkType='" + networkType + '\'' + '}';
	}
}
