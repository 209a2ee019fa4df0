/*
 * Response message to deleting a comment, bound by @TlvMsg to module 0x3000 and code 0x18; it
 * holds a Byte result at tag 0x1 and a text description at tag 0x2, each exposed through a plain
 * getter and setter.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 删除歌评的返回
 */
@TlvMsg(moduleId = 0x3000,msgCode = 0x18)
public class DelMvCommentResp extends TlvSignal
{
	/**
	 * 结果
	 */
	@TlvSignalField(tag = 0x1)
	private Byte result;
	/**
	 * 说明
	 */
	@TlvSignalField(tag = 0x2)
	private String msg;

	/**
	 * @return the result
	 */
	public Byte getResult()
	{
		return result;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(Byte result)
	{
		this.result = result;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		// The text built here includes only the result, so msg never appears in the logged form of
		// this message.
		builder.append("setMvCommentResp [result=")
		.append(result).append("]");
		return builder.toString();
	}

	public String getMsg()
	{
		return msg;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

}
