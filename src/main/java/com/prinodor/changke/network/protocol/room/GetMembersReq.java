/*
 * Carries a room member list request: a room id plus the page number and page size, under tags 1
 * to 3. GetMembersResp, in the same module with the next message code, holds the matching member
 * list and error fields.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 24576, msgCode = 35)
public class GetMembersReq extends TlvReqSignal {

	/**
	 * 房间id
	 */
	@TlvSignalField(tag = 1)
	private Long roomId;

	/**
	 * 请求第几页的数据
	 */
	@TlvSignalField(tag = 2)
	private int page;

	/**
	 * 一页请求的条数
	 */
	@TlvSignalField(tag = 3)
	private int pageSize;

	public Long getRoomId() {
		return roomId;
	}

	/**
	 * page and pageSize are primitive ints, so an unset value reads as 0, while an unset roomId
	 * stays null.
	 */
	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setRoomId(Long roomId) {
		this.roomId = roomId;
	}

	@Override
	public String toString() {
		return "GetMembersReq{" +
				"roomId=" + roomId +
				", page=" + page +
				", pageSize=" + pageSize +
				'}';
	}
}
