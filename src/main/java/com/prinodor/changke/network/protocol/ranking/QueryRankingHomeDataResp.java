/*
 * Response carrying one page of home-page ranking entries, matched by the TLV layer through module
 * 0x2400 and message code 0x08. Tags 1 and 2 echo the board's type and mark, and tag 3 gives the
 * number of pages. Tag 4 holds the entries as RankingHomeData items, and tags 5 and 6 give the
 * outcome and its text.
 */
package com.prinodor.changke.network.protocol.ranking;

import com.prinodor.changke.network.protocol.model.RankingHomeData;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 0x2400, msgCode = 0x08)
public class QueryRankingHomeDataResp extends TlvSignal {
	// 类型
	@TlvSignalField(tag = 1)
	private Byte type;
	@TlvSignalField(tag = 2)
	private Byte mark;
	// 最大页数
	@TlvSignalField(tag = 3)
	private Short maxpage;
	// 数据
	@TlvSignalField(tag = 4)
	private List<RankingHomeData> homeDatas;
	// 结果
	@TlvSignalField(tag = 5)
	private Integer result;
	// 消息
	@TlvSignalField(tag = 6)
	private String msg;

	public List<RankingHomeData> getHomeDatas() {
		return homeDatas;
	}

	public Byte getMark() {
		return mark;
	}

	public Short getMaxpage() {
		return maxpage;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * Here result is an Integer, while the MV and musician responses carry a Byte. Code that
	 * handles all three must not assume a single boxed type for it.
	 */
	public Integer getResult() {
		return result;
	}

	public Byte getType() {
		return type;
	}

	public void setHomeDatas(List<RankingHomeData> homeDatas) {
		this.homeDatas = homeDatas;
	}

	public void setMark(Byte mark) {
		this.mark = mark;
	}

	public void setMaxpage(Short maxpage) {
		this.maxpage = maxpage;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// The list is appended through its own toString, so every entry's text appears inline, and
		// a null list prints as null.
		StringBuilder builder = new StringBuilder();
		builder.append("QueryRankingHomeDataResp [type=").append(type)
				.append(", mark=").append(mark).append(", maxpage=")
				.append(maxpage).append(", homeDatas=").append(homeDatas)
				.append(", result=").append(result).append(", msg=")
				.append(msg).append("]");
		return builder.toString();
	}

}
