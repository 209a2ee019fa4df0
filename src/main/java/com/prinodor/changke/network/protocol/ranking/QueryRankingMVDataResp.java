/*
 * Response carrying one page of MV ranking entries, matched through module 0x2400 and message code
 * 0x04. It uses the same tag layout as the other ranking responses: type and mark, the page count,
 * a list of RankingMVData, a result byte and a message.
 */
package com.prinodor.changke.network.protocol.ranking;

import com.prinodor.changke.network.protocol.model.RankingMVData;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 0x2400, msgCode = 0x04)
public class QueryRankingMVDataResp extends TlvSignal {

	/**
	 * MV, MUSICAIN and MUSIC hold 1, 2 and 3, the type values DataType uses for its MV, MUSICIAN
	 * and HOMEV_MUSIC constants.
	 */
	public static int MV = 0x01;

	public static int MUSICAIN = 0x02;

	public static int MUSIC = 0x03;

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
	private List<RankingMVData> data;
	// 结果 1成功 0失败
	@TlvSignalField(tag = 5)
	private Byte result;
	// 消息
	@TlvSignalField(tag = 6)
	private String msg;

	public List<RankingMVData> getData() {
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

	public void setData(List<RankingMVData> data) {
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
		// The list is appended through its own toString. msg is single-quoted while the numeric
		// fields are not, and a null field prints as null.
		final StringBuilder sb = new StringBuilder("QueryRankingMVDataResp{");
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
