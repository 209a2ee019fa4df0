/*
 * Reply with a page of an expert's posts (code 0x08, module 0x7000), laid out tag for tag like
 * FeedOnselfResp: result, a FeedInfo list, a row count and a message.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.protocol.model.FeedInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

/**
 * 查看达人的发布回复
 * 
 * 
 */
@TlvMsg(msgCode = 0x08, moduleId = 0x7000)
public class FeedValidateResp extends TlvSignal {
	/**
	 * Going by the field comment, any result of 0 or below means no FeedInfo came back, so result
	 * -1 and result 0 both leave nothing in the list to show.
	 */
	@TlvSignalField(tag = 0x01)
	private long result; // 返回值 大于<=0表示没有feedInfo信息

	@TlvSignalField(tag = 0x02)
	private List<FeedInfo> arryFeedInfo; // 资源信息数组

	/**
	 * size is an int and result a long; both are 0 in a new object, and the list is null.
	 */
	@TlvSignalField(tag = 0x03)
	private int size; // 返回的条数

	@TlvSignalField(tag = 0x04)
	private String massage; // 需要显示的信息

	public List<FeedInfo> getArryFeedInfo() {
		return arryFeedInfo;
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

	public void setArryFeedInfo(List<FeedInfo> pArryFeedInfo) {
		arryFeedInfo = pArryFeedInfo;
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
		return "FeedValidateResp [result=" + result + ", arryFeedInfo=" + arryFeedInfo + ", size=" + size + ", massage=" + massage + "]";
	}
}
