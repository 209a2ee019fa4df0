/*
 * Shared protocol constants in which each module id is a small number shifted left 12 bits, so
 * 0x06 << 12 is 24576.
 */
package com.prinodor.changke.network.protocol.room;

public class MsgConstant
{

	public static final int	ROOM_MODULE_ID		= 0x05 << 12;
	public static final int	ROOM_LVS_MODULE_ID	= 0x06 << 12;
	public static final int	ACCESS_MODULE_ID	= 0x01 << 12;

	public static final int	MSG_TEXT			= 0x01;
	public static final int	MSG_PUSH			= 0x05;

}
