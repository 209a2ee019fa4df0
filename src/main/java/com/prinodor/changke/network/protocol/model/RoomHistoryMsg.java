/*
 * Holds one entry of a room's message history as a @TlvVoMsg value object, with six fields bound
 * to tags 1 to 6 through @TlvSignalField.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvVoMsg
public class RoomHistoryMsg extends TlvSignal {

	/**
	 * A UINT32 id can reach 4294967295, which is past the int range, so a Long holds this value.
	 */
	@TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
	private Long userId;
	
	@TlvSignalField(tag = 2)
	private String nickname;
	
	@TlvSignalField(tag = 3)
	private String iconUrl;
	
	/**
	 * This is a boxed Byte, so a message with no type assigned reads back as null rather than 0.
	 */
	@TlvSignalField(tag = 4)
	private Byte type;
	
	@TlvSignalField(tag = 5)
	private String msg;
	/**
	 * msgTime is a plain Long with no unsigned attribute, unlike userId.
	 */
	@TlvSignalField(tag = 6 )
	private Long msgTime;

	public String getIconUrl() {
		return iconUrl;
	}

	public String getMsg() {
		return msg;
	}

	public Long getMsgTime() {
		return msgTime;
	}

	public String getNickname() {
		return nickname;
	}

	public Byte getType() {
		return type;
	}

	public Long getUserId() {
		return userId;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setMsgTime(Long msgTime) {
		this.msgTime = msgTime;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "RoomHistoryMsg{" +
				"userId=" + userId +
				", nickname='" + nickname + '\'' +
				", iconUrl='" + iconUrl + '\'' +
				", type=" + type +
				", msg='" + msg + '\'' +
				", msgTime=" + msgTime +
				'}';
	}
}
