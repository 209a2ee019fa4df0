/*
 * Holds a result code and a single TopicInfo under tags 1 and 2, marked with moduleId 28672 and
 * msgCode 96.
 */
package com.prinodor.changke.network.protocol.musicirle;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 获取话题单条信息
 *
 */
@TlvMsg(moduleId=28672,msgCode=96) 
public class FindTopicInfoResp extends TlvSignal{

	/**
	 * 结果
	 */
	@TlvSignalField(tag = 1)
	private int result;
	
	/**
	 * 话题信息
	 */
	@TlvSignalField(tag = 2)
	private TopicInfo info;

	/**
	 * Null until setInfo runs, since nothing here creates a default TopicInfo.
	 */
	public TopicInfo getInfo() {
		return info;
	}

	public int getResult() {
		return result;
	}

	public void setInfo(TopicInfo info) {
		this.info = info;
	}

	public void setResult(int result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// Embeds TopicInfo.toString, so that object's fields appear inline; a null info prints as
		// "null".
		return "FindTopicInfoResp [result=" + result + ", info=" + info + "]";
	}

}
