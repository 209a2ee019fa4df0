/*
 * Reply with a page of the user's own posts (code 0x04, module 0x7000): a FeedInfo list under tag
 * 0x02, two count fields and a message text. Going by their field comments, result and size both
 * hold the number of rows returned.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.protocol.model.FeedInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

/**
 * 查看自己的发布回复
 * 
 * 
 */
@TlvMsg(msgCode = 0x04, moduleId = 0x7000)
public class FeedOnselfResp extends TlvSignal {
	/**
	 * A reply built with no setters has result and size at 0 and the list null, not an empty list,
	 * so code that reads getArryFeedOnselfInfo has to allow for null.
	 */
	@TlvSignalField(tag = 0x01)
	private long result; // 返回的条数，0表示没有查询到数据

	@TlvSignalField(tag = 0x02)
	private List<FeedInfo> arryFeedOnselfInfo; // 自己发布的资源信息

	@TlvSignalField(tag = 0x03)
	private int size; // 返回的条数

	@TlvSignalField(tag = 0x04)
	private String massage; // 需要显示的信息

	public List<FeedInfo> getArryFeedOnselfInfo() {
		return arryFeedOnselfInfo;
	}

	public String getMassage() {
		return massage;
	}

	public long getResult() {
		return result;
	}

	public int getSize() {
		return size;
	}

	public void setArryFeedOnselfInfo(List<FeedInfo> pArryFeedOnselfInfo) {
		arryFeedOnselfInfo = pArryFeedOnselfInfo;
	}

	public void setMassage(String pMassage) {
		massage = pMassage;
	}

	public void setResult(long pResult) {
		result = pResult;
	}

	public void setSize(int pSize) {
		size = pSize;
	}

	@Override
	public String toString() {
		return "FeedOnselfResp [result=" + result + ", arryFeedOnselfInfo="
				+ arryFeedOnselfInfo + ", size=" + size + ", massage="
				+ massage + "]";
	}
}
