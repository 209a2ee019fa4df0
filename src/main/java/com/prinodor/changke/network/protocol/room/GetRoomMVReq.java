package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * Module 24576, code 53. GetRoomMVResp uses code 54.
 */
@TlvMsg(moduleId = 24576, msgCode = 53)
public class GetRoomMVReq extends TlvReqSignal {

	/**
	 * 用户id
	 */
	@TlvSignalField(tag = 1)
	private Long userId;

	/**
	 * 请求第几页的数据
	 */
	@TlvSignalField(tag = 2)
	private Long page;

	/**
	 * 一页请求的条数
	 */
	@TlvSignalField(tag = 3)
	private Long pageSize;

	/**
	 * @return the userId
	 */
	public Long getUserId() {
		return userId;
	}

	/**
	 * @return the page
	 */
	public Long getPage() {
		// page and pageSize are boxed Long here, unlike the int fields in GetMembersReq, so they
		// stay null until set.
		return page;
	}

	/**
	 * @return the pageSize
	 */
	public Long getPageSize() {
		return pageSize;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(Long userId) {
		this.userId = userId;
	}

	/**
	 * @param page
	 *            the page to set
	 */
	public void setPage(Long page) {
		this.page = page;
	}

	/**
	 * @param pageSize
	 *            the pageSize to set
	 */
	public void setPageSize(Long pageSize) {
		this.pageSize = pageSize;
	}

	public GetRoomMVReq() {
		super();
	}

	@Override
	public String toString() {
		return "GetRoomMVReq{" +
				"userId=" + userId +
				", page=" + page +
				", pageSize=" + pageSize +
				'}';
	}
}
