/*
 * Hands out message numbers from one shared byte counter that counts -128 up to 126, then wraps.
 */
package com.prinodor.changke.network.util;

public class MidUtil {

	private static volatile Byte msgId = Byte.MIN_VALUE;

	/**
	 * 获取循环递增的消息编号
	 * 
	 */
	public static synchronized Byte getMsgId() {
		if (msgId >= Byte.MAX_VALUE) {
			msgId = Byte.MIN_VALUE;
		}

		// 返回当前值后自增
		return msgId++;
	}
}
