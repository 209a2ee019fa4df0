/*
 * Holds a list of TopicInfo entries, a count and a result code under tags 1 to 3, marked with
 * moduleId 28672 and msgCode 81. Here result sits at tag 3, not at tag 1 as in the other
 * responses. The count is a separate field and is not computed from the list, so a page of 10
 * entries may come with size 250.
 */
package com.prinodor.changke.network.protocol.musicirle;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

/**
 * 音像圈全部话题resp
 *
 */
@TlvMsg(moduleId=28672,msgCode=81) 
public class AllTopicResp extends TlvSignal {
	
	/**
	 * 话题列表
	 */
	@TlvSignalField(tag=1)
	private List<TopicInfo> listTopic;
	
	/**
	 * 音像圈所有话题的数量
	 */
	@TlvSignalField(tag=2)
	private int size;
	
	/**
	 * 结果
	 */
	@TlvSignalField(tag=3)
	private int result;

	/**
	 * Returns the stored list reference itself, or null if setListTopic was never called.
	 */
	public List<TopicInfo> getListTopic() {
		return listTopic;
	}

	public int getResult() {
		return result;
	}

	public int getSize() {
		return size;
	}

	public void setListTopic(List<TopicInfo> listTopic) {
		this.listTopic = listTopic;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public String toString() {
		return "AllTopicResp [listTopic=" + listTopic + ", size=" + size
				+ ", result=" + result + "]";
	}

}
