/*
 * Request message for a page of comments on an MV, bound to module 0x3000 and code 0x11. Callers
 * fill the MV id, the requesting user, a sort type and a page size, plus the time, like count and
 * comment id of the last entry already held. The tag numbers cover 0x1 to 0x7 but the fields are
 * declared out of that order, so a new field needs a tag not yet used here. Besides the accessors,
 * only toString has any logic.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 获取歌评列表请求
 */
@TlvMsg(moduleId = 0x3000,msgCode = 0x11)
public class GetMvCommentReq extends TlvReqSignal
{
	/**
	 * 用户ID
	 */
	@TlvSignalField(tag = 0x4, unsigned = Unsigned.UINT32)
	private Long userId;
	/**
	 * 列表排序类型
	 */
	@TlvSignalField(tag = 0x7)
	private Byte sortType;
	/**
	 * 每页条数
	 */
	@TlvSignalField(tag = 0x5)
	private Integer pageSize;
	/**
	 * MV文件ID
	 */
	@TlvSignalField(tag = 0x1, unsigned = Unsigned.UINT32)
	private Long mvId;
	/**
	 * 最后一个时间
	 */
	@TlvSignalField(tag = 0x3)
	private Long lastTime;
	/**
	 * 最后一个赞的个数
	 */
	@TlvSignalField(tag = 0x2)
	private Integer lastLikeNum;
	/**
	 * 最后一个评论id
	 */
	@TlvSignalField(tag = 0x6, unsigned = Unsigned.UINT32)
	private Long commentId;
	
	/**
	 * userId, mvId and commentId are marked Unsigned.UINT32 and stored as Long, which holds the
	 * full 0 to 4294967295 range that a Java int cannot.
	 */
	public Long getUserId()
	{
		return userId;
	}

	public void setUserId(Long userId)
	{
		this.userId = userId;
	}

	public Byte getSortType()
	{
		return sortType;
	}

	public void setSortType(Byte sortType)
	{
		this.sortType = sortType;
	}

	public Integer getPageSize()
	{
		return pageSize;
	}

	public void setPageSize(Integer pageSize)
	{
		this.pageSize = pageSize;
	}

	public Long getMvId()
	{
		return mvId;
	}

	public void setMvId(Long mvId)
	{
		this.mvId = mvId;
	}

	public Long getLastTime()
	{
		return lastTime;
	}

	public void setLastTime(Long lastTime)
	{
		this.lastTime = lastTime;
	}

	public Integer getLastLikeNum()
	{
		return lastLikeNum;
	}

	public void setLastLikeNum(Integer lastLikeNum)
	{
		this.lastLikeNum = lastLikeNum;
	}

	public Long getCommentId()
	{
		return commentId;
	}

	public void setCommentId(Long commentId)
	{
		this.commentId = commentId;
	}

	@Override
	public String toString()
	{
		// Fields are listed in declaration order, not tag order, by plain string concatenation of
		// their values.
		return "GetMvCommentReq{" +
				"userId=" + userId +
				", sortType=" + sortType +
				", pageSize=" + pageSize +
				", mvId=" + mvId +
				", lastTime=" + lastTime +
				", lastLikeNum=" + lastLikeNum +
				", commentId=" + commentId +
				'}';
	}
}
