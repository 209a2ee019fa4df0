package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.protocol.model.MvComment;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 发表/回复歌评返回
 */
@TlvMsg(moduleId = 0x3000,msgCode = 0x14)
public class AddMvCommentResp extends TlvSignal
{
	/**
	 * 结果
	 */
	@TlvSignalField(tag = 0x1)
	private Integer result;
	/**
	 * 说明
	 */
	@TlvSignalField(tag = 0x2)
	private String msg;
	/**
	 * 返回的歌评对象
	 */
	@TlvSignalField(tag = 0x3)
	private MvComment mvComment;
	/**
	 * @return the result
	 */
	public Integer getResult()
	{
		// All three fields are null until set or decoded. Check mvComment for null before reading
		// it.
		return result;
	}
	/**
	 * @param result the result to set
	 */
	public void setResult(Integer result)
	{
		this.result = result;
	}
	/**
	 * @return the msg
	 */
	public String getMsg()
	{
		return msg;
	}
	/**
	 * @param msg the msg to set
	 */
	public void setMsg(String msg)
	{
		this.msg = msg;
	}
	/**
	 * @return the mvComment
	 */
	public MvComment getMvComment()
	{
		return mvComment;
	}
	/**
	 * @param mvComment the mvComment to set
	 */
	public void setMvComment(MvComment mvComment)
	{
		this.mvComment = mvComment;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		// Log lines from this class start with "SetMvCommentResp".
		builder.append("SetMvCommentResp [result=").append(result).append(", msg=")
			.append(msg).append(", mvComment=").append(mvComment).append("]");
		return builder.toString();
	}
}
