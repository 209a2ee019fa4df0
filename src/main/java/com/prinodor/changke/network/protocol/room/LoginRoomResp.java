/*
 * Reply under ROOM_LVS_MODULE_ID with message code 0x14, answering the 0x13 of LoginRoomReq. It
 * returns a result and a message at tags 208 and 209, followed by room data at tags 1 to 10. That
 * data covers the room id, heartbeat interval, current time, member limit and count, room type,
 * gag flag and time, an instance id and a list of RoomHistoryMsg entries.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.protocol.model.RoomHistoryMsg;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.util.List;

@TlvMsg(moduleId = MsgConstant.ROOM_LVS_MODULE_ID, msgCode = 0x14)
public class LoginRoomResp extends TlvSignal
{

	/**
	 * result starts at 0L, so a fresh instance reports 0 rather than null until a result is set.
	 */
	@TlvSignalField(tag = 208, unsigned = Unsigned.UINT32)
	private Long					result	= 0L;

	@TlvSignalField(tag = 209)
	private String					msg;

	@TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
	private Long					roomId;

	/**
	 * 心跳间隔
	 */
	@TlvSignalField(tag = 2, unsigned = Unsigned.UINT16)
	private Integer					heartbeat;

	/**
	 * currentTime is UINT32 held in a Long, with a range of 0 to 4294967295, and this class does
	 * not convert it to any time unit.
	 */
	@TlvSignalField(tag = 3, unsigned = Unsigned.UINT32)
	private Long					currentTime;

	/**
	 * 房间的最大成员数。
	 */
	@TlvSignalField(tag = 4, unsigned = Unsigned.UINT32)
	private Long					maxcount;

	/**
	 * roomType is a primitive byte, as is gag at tag 7, so both read 0 when unset and their
	 * getters never return null, unlike the boxed fields.
	 */
	@TlvSignalField(tag = 5)
	private byte					roomType;

	/**
	 * 进房间的人数
	 */
	@TlvSignalField(tag = 6, unsigned = Unsigned.UINT32)
	private Long					roomCount;


	//禁言
	@TlvSignalField(tag = 7)
	private byte					gag;

	/**
	 * gagtime pairs with the gag byte at tag 7, and it is UINT32 kept in a Long.
	 */
	@TlvSignalField(tag = 8, unsigned = Unsigned.UINT32)
	private Long					gagtime;

	/**
	 * instanceId is a signed Integer with no unsigned attribute, and LogoutRoomReq carries a field
	 * with the same name and type at tag 3.
	 */
	@TlvSignalField(tag = 9)
	private Integer					instanceId;

	//房间历史消息
	@TlvSignalField(tag = 10)
	private List<RoomHistoryMsg>	historyMsg;

	/**
	 * Getters && Setters
	 */
	public Long getCurrentTime()
	{
		return currentTime;
	}

	public byte getGag()
	{
		return gag;
	}

	public Long getGagtime()
	{
		return gagtime;
	}

	public Integer getHeartbeat()
	{
		return heartbeat;
	}

	public List<RoomHistoryMsg> getHistoryMsg()
	{
		return historyMsg;
	}

	public Integer getInstanceId()
	{
		return instanceId;
	}

	public Long getMaxcount()
	{
		return maxcount;
	}

	public String getMsg()
	{
		return msg;
	}

	public Long getResult()
	{
		return result;
	}

	public Long getRoomCount()
	{
		return roomCount;
	}

	public Long getRoomId()
	{
		return roomId;
	}

	public byte getRoomType()
	{
		return roomType;
	}

	public void setCurrentTime(Long currentTime)
	{
		this.currentTime = currentTime;
	}

	public void setGag(byte gag)
	{
		this.gag = gag;
	}

	public void setGagtime(Long gagtime)
	{
		this.gagtime = gagtime;
	}

	public void setHeartbeat(Integer heartbeat)
	{
		this.heartbeat = heartbeat;
	}

	public void setHistoryMsg(List<RoomHistoryMsg> historyMsg)
	{
		this.historyMsg = historyMsg;
	}

	public void setInstanceId(Integer instanceId)
	{
		this.instanceId = instanceId;
	}

	public void setMaxcount(Long maxcount)
	{
		this.maxcount = maxcount;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public void setResult(Long result)
	{
		this.result = result;
	}

	public void setRoomCount(Long roomCount)
	{
		this.roomCount = roomCount;
	}

	public void setRoomId(Long roomId)
	{
		this.roomId = roomId;
	}

	public void setRoomType(byte roomType)
	{
		this.roomType = roomType;
	}

	@Override
	public String toString()
	{
		// String fields appear in single quotes, and historyMsg prints through the list's own
		// toString.
		return "LoginRoomResp{" + "result=" + result + ", msg='" + msg + '\'' + ", roomId=" + roomId + ", heartbeat=" + heartbeat + ", currentTime="
		        + currentTime + ", maxcount=" + maxcount + ", roomType=" + roomType + ", roomCount=" + roomCount + ", gag=" + gag + ", gagtime=" + gagtime
		        + ", instanceId=" + instanceId + ", historyMsg=" + historyMsg + '}';
	}
}
