/*
 * Response carrying one page of musician ranking entries, matched through module 0x2400 and
 * message code 0x02. Tags 1 and 2 echo the requested type and mark, and tag 3 gives the page
 * count. Tag 4 holds the RankingMusicianData list, and tags 5 and 6 give the result byte and its
 * description.
 */
package com.prinodor.changke.network.protocol.ranking;

import com.prinodor.changke.network.protocol.model.RankingMusicianData;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 0x2400, msgCode = 0x02)
public class QueryRankingMusicianDataResp extends TlvSignal {
	// 类型
	@TlvSignalField(tag = 1)
	private Byte type;
	@TlvSignalField(tag = 2)
	private Byte mark;
	// 最大页数
	@TlvSignalField(tag = 3)
	private Short maxpage;
	// 数据列表
	@TlvSignalField(tag = 4)
	private List<RankingMusicianData> data;
	// 结果 1成功 0失败
	@TlvSignalField(tag = 5)
	private Byte result;
	// 结果描述
	@TlvSignalField(tag = 6)
	private String msg;

	public List<RankingMusicianData> getData() {
		return data;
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

	public Byte getResult() {
		return result;
	}

	public Byte getType() {
		return type;
	}

	public void setData(List<RankingMusicianData> data) {
		this.data = data;
	}

	public void setMark(Byte mark) {
		this.mark = mark;
	}

	public void setMaxpage(Short maxpage) {
		this.maxpage = maxpage;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// The list is appended through its own toString, so each entry's text appears inline. msg
		// is single-quoted, and a null field prints as null.
		final StringBuilder sb = new StringBuilder(
				"QueryRankingMusicianDataResp{");
		sb.append("type=").append(type);
		sb.append(", mark=").append(mark);
		sb.append(", maxpage=").append(maxpage);
		sb.append(", data=").append(data);
		sb.append(", result=").append(result);
		sb.append(", msg='").append(msg).append('\'');
		sb.append('}');
		return sb.toString();
	}

}
