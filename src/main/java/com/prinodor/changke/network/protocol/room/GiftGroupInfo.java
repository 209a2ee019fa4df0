/*
 * Describes one gift group: a gift id, a group name and a group count, under tags 1 to 3. It is
 * marked @TlvVoMsg rather than given a message code, and GiftInfo uses it as the element type of
 * its groupList.
 */
package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 礼物组信息类
 *
 */
@TlvVoMsg
public class GiftGroupInfo extends TlvSignal {

	/**
	 * 礼物Id
	 */
	@TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
	private Long giftId;

	/**
	 * 礼物组名
	 */
	@TlvSignalField(tag = 2)
	private String groupName;
	/**
	 * 礼物组数量
	 */
	@TlvSignalField(tag = 3)
	private Integer groupNum;

	/**
	 * Has no tag annotation, so it sits outside the tagged fields; it starts false and is left out
	 * of toString.
	 */
	private boolean isChecked = false;

	public Long getGiftId() {
		return giftId;
	}

	public String getGroupName() {
		return groupName;
	}

	public Integer getGroupNum() {
		return groupNum;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setGiftId(Long giftId) {
		this.giftId = giftId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupNum(Integer groupNum) {
		this.groupNum = groupNum;
	}

	@Override
	public String toString() {
		// Prints only the three tagged fields; null values append as the text null.
		StringBuilder builder = new StringBuilder();
		builder.append("GiftGroupInfo [giftId=");
		builder.append(giftId);
		builder.append(", groupName=");
		builder.append(groupName);
		builder.append(", groupNum=");
		builder.append(groupNum);
		builder.append("]");
		return builder.toString();
	}

}
