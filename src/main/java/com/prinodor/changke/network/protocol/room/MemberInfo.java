/*
 * Describes one room member as a nested value with no module or message code of its own. It holds
 * a room id, user id, nickname, icon URL and a role byte at tags 1 to 5.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

/**
 * Unlike HideRoomReq, roomId and userId here have no unsigned attribute, so they are plain signed
 * Long fields.
 */
@TlvVoMsg
public class MemberInfo extends TlvSignal
{

	/**
	 * 房间号
	 */
	@TlvSignalField(tag = 1)
	private Long	roomId;

	/**
	 * 用户id
	 */
	@TlvSignalField(tag = 2)
	private Long	userId;

	/**
	 * 昵称
	 */
	@TlvSignalField(tag = 3)
	private String	nickname;

	/**
	 * icon
	 */
	@TlvSignalField(tag = 4)
	private String	iconUrl;

	/**
	 * 角色类型
	 */
	@TlvSignalField(tag = 5)
	private Byte	type;

	/** Getters && Setters */
	public String getIconUrl()
	{
		return iconUrl;
	}

	public String getNickname()
	{
		return nickname;
	}

	public Long getRoomId()
	{
		return roomId;
	}

	public Byte getType()
	{
		return type;
	}

	public Long getUserId()
	{
		return userId;
	}

	public void setIconUrl(String iconUrl)
	{
		this.iconUrl = iconUrl;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public void setRoomId(Long roomId)
	{
		this.roomId = roomId;
	}

	public void setType(Byte type)
	{
		this.type = type;
	}

	public void setUserId(Long userId)
	{
		this.userId = userId;
	}

	@Override
	public String toString()
	{
		// nickname and iconUrl print inside single quotes, the ids and the type byte print without
		// them, and unset fields print as null.
		return "MemberInfo{" + "roomId=" + roomId + ", userId=" + userId + ", nickname='" + nickname + '\'' + ", iconUrl='" + iconUrl + '\'' + ", type="
		        + type + '}';
	}
}
