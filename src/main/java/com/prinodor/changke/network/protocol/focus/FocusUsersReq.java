/*
 * Paged request for module 0x8000, code 3. It carries the caller's id, paging values, a type, two
 * paging markers and another user's id under tags 1 to 7.
 */
package com.prinodor.changke.network.protocol.focus;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvMsg(moduleId = 0x8000, msgCode = 3)
public class FocusUsersReq extends TlvReqSignal {

	@TlvSignalField(tag= 1,unsigned = Unsigned.UINT32)  
	private Long userId ; //用户ID  
	
	/**
	 * Defaults to 1, with pageSize defaulting to 10, so a request built without these setters
	 * still carries page 1 of size 10.
	 */
	@TlvSignalField(tag = 2)
	private int page = 1;
	
	@TlvSignalField(tag = 3)
	private int pageSize = 10;
	
	/**
	 * A primitive with no initializer, so it reads as 0 when never set.
	 */
	@TlvSignalField(tag = 4)
	private int type ;
	
	/**
	 * Both markers start at 0 and change only through their setters.
	 */
	@TlvSignalField(tag= 5)
	private int fansId = 0; //翻页标记
	
	@TlvSignalField(tag= 6)
	private int maxId = 0;  //翻页标记
	
	/**
	 * Like userId, marked UINT32 and held in a Long; both stay null until set.
	 */
	@TlvSignalField(tag=7,unsigned=Unsigned.UINT32)
	private Long byUserId ;//其他用户ID  
	
	
	public Long getByUserId() {
		return byUserId;
	}
	public int getFansId() {
		return fansId;
	}
	
	public int getMaxId() {
		return maxId;
	}
	public int getPage() {
		return page;
	}
	public int getPageSize() {
		return pageSize;
	}
	public int getType() {
		return type;
	}
	public Long getUserId() {
		return userId;
	}
	public void setByUserId(Long byUserId) {
		this.byUserId = byUserId;
	}
	public void setFansId(int fansId) {
		this.fansId = fansId;
	}
	
	public void setMaxId(int maxId) {
		this.maxId = maxId;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	
	@Override
	public String toString() {
		return "FocusUsersReq{" +
				"userId=" + userId +
				", page=" + page +
				", pageSize=" + pageSize +
				", type=" + type +
				", fansId=" + fansId +
				", maxId=" + maxId +
				", byUserId=" + byUserId +
				'}';
	}
}
