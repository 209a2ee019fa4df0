/*
 * Response message for a page of MV comments, bound to module 0x3000 and code 0x12. It carries an
 * Integer result and description at tags 0x1 and 0x2, the comment list at tag 0x3 and, at tag 0x4,
 * the list sort type, which a caller can compare with the sortType it sent in GetMvCommentReq.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.protocol.model.MvComment;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

/**
 * 获取歌评列表返回
 */
@TlvMsg(moduleId = 0x3000,msgCode = 0x12)
public class GetMvCommentResp extends TlvSignal
{
	/**
	 * 获取结果
	 */
	@TlvSignalField(tag = 0x1)
	private Integer result;
	/**
	 * 结果描述
	 */
	@TlvSignalField(tag = 0x2)
	private String msg;
	/**
	 * 评论列表
	 */
	@TlvSignalField(tag = 0x3)
	private List<MvComment> mvComments;
	/**
	 * 列表排序类型
	 */
	@TlvSignalField(tag = 0x4)
	private Byte sortType;

	public Integer getResult()
	{
		return result;
	}

	public void setResult(Integer result)
	{
		this.result = result;
	}

	public String getMsg()
	{
		return msg;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public List<MvComment> getMvComments()
	{
		// Returns the stored list itself, so changes a caller makes to it are seen by this object
		// as well.
		return mvComments;
	}

	public void setMvComments(List<MvComment> mvComments)
	{
		this.mvComments = mvComments;
	}
	
	public Byte getSortType()
	{
		return sortType;
	}

	public void setSortType(Byte sortType)
	{
		this.sortType = sortType;
	}

	@Override
	public String toString()
	{
		return "GetMvCommentResp{" +
				"msg='" + msg + '\'' +
				", result=" + result +
				", mvComments=" + mvComments +
				", sortType=" + sortType +
				'}';
	}
}
