/*
 * Reply to a details request (code 0x36, module 0x7000), carrying a status number, one FeedInfo, a
 * like count and a message text that callers read through the getters.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.protocol.model.FeedInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 查看动态详情回复
 * 
 * 
 */
@TlvMsg(msgCode = 0x36, moduleId = 0x7000)
public class DynamicDetailsResp extends TlvSignal {
	/**
	 * result is a primitive long, so a new object starts at 0, the value the field comment gives
	 * for no dynamic, until setResult runs.
	 */
	@TlvSignalField(tag = 0x01)
	private long result; // 返回值 >0表示有个人信息 等于0 表示无动态信息 <0 表示出错

	@TlvSignalField(tag = 0x02)
	private FeedInfo feedInfo; // 单个动态信息

	/**
	 * size is a primitive int and is 0 in a new object.
	 */
	@TlvSignalField(tag = 0x03)
	private int size; // 点赞的人数

	@TlvSignalField(tag = 0x04)
	private String massage;

	public FeedInfo getFeedInfo() {
		return feedInfo;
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

	public void setFeedInfo(FeedInfo pFeedInfo) {
		feedInfo = pFeedInfo;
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
		return "DynamicDetailsResp{" + "result=" + result + ", feedInfo=" + feedInfo + ", size=" + size + ", massage='" + massage + '\'' + '}';
	}
}
