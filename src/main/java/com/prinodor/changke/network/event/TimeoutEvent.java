/*
 * Holds a message id, an expiry time and an arbitrary default object, all final and fixed at
 * construction.
 */
package com.prinodor.changke.network.event;

/**
 * 超时事件，含有超时时间
 */
public class TimeoutEvent {

	private final long expireTime;
	private final Object defaultObject;
	private final Byte msgId;

	/**
	 * Arguments come in the order msgId, expireTime, obj; nothing is checked, so null values are
	 * stored as given.
	 */
	public TimeoutEvent(Byte msgId, long expireTime, Object obj){
		this.expireTime = expireTime;
		this.defaultObject = obj;
		this.msgId = msgId;
	}

	public Object getDefaultObject() {
		return defaultObject;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public Byte getMsgId() {
		return msgId;
	}

}
