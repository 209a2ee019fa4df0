package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.protocol.model.MvDanmaku;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

/**
 * [返回]获取弹幕
 */
@TlvMsg(moduleId = 0x3000,msgCode = 0x72)
public class GetDanmakuResp extends TlvSignal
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
	 * 弹幕列表
	 */
	@TlvSignalField(tag = 0x3)
	private List<MvDanmaku> mvDanmakus;
	/**
	 * @return the result
	 */
	public Integer getResult()
	{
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
	 * @return the mvDanmakus
	 */
	public List<MvDanmaku> getMvDanmakus()
	{
		// The list is null, not empty, until it is set or decoded. Check for null before
		// iterating.
		return mvDanmakus;
	}
	/**
	 * @param mvDanmakus the mvDanmakus to set
	 */
	public void setMvDanmakus(List<MvDanmaku> mvDanmakus)
	{
		this.mvDanmakus = mvDanmakus;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		// Each MvDanmaku prints through its own toString, so a long list makes a long log line.
		builder.append("GetDanmakuResp [result=").append(result)
			.append(", msg=").append(msg).append(", mvDanmakus=")
			.append(mvDanmakus).append("]");
		return builder.toString();
	}
}
