/*
 * Holds paging input (index, pageSize) and a userId under tags 1 to 3, in a TlvReqSignal subclass
 * marked with moduleId 28672 and msgCode 80. The fields are plain and mutable, with no validation,
 * so index and pageSize stay 0 until their setters run.
 */
package com.prinodor.changke.network.protocol.musicirle;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 获取全部话题请求
 *
 */
@TlvMsg(moduleId=28672,msgCode=80) 
public class AllTopicReq extends TlvReqSignal {

	/**
	 * 请求话题的索引/页数
	 */
	@TlvSignalField(tag = 1)
	private int index;

	/**
	 * 页条数
	 */
	@TlvSignalField(tag = 2)
	private int pageSize;

	/**
	 * 用户id
	 */
	@TlvSignalField(tag = 3)
	private long userId;

	public int getIndex() {
		return index;
	}

	public int getPageSize() {
		return pageSize;
	}

	public long getUserId() {
		return userId;
	}

	/**
	 * Accepts any int, including zero or negative values; nothing here bounds it.
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "AllTopicReq [index=" + index + ", pageSize=" + pageSize
				+ ", userId=" + userId + "]";
	}

}
