/*
 * Carries a short MV summary as a TLV value object with five tagged fields. The two ids are
 * declared as unsigned 32-bit values and held in Long, because a uint32 can reach 4294967295,
 * above the int maximum of 2147483647.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvVoMsg
public class MVSimpleInfo extends TlvSignal {
	/**
	 * userId has no getter or setter in this class; toString is the only member shown here that
	 * reads it.
	 */
	@TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
	private Long userId;
	@TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
	private Long mvId;
	@TlvSignalField(tag=3)
	private String mvName;
	@TlvSignalField(tag=4)
	private Integer playCount;
	@TlvSignalField(tag=5)
	private String picurl;
	
	public Long getMvId() {
		return mvId;
	}
	public String getMvName() {
		return mvName;
	}
	public String getPicurl() {
		return picurl;
	}
	public Integer getPlayCount() {
		return playCount;
	}
	public void setMvId(Long mvId) {
		this.mvId = mvId;
	}
	public void setMvName(String mvName) {
		this.mvName = mvName;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public void setPlayCount(Integer playCount) {
		this.playCount = playCount;
	}
	@Override
	public String toString() {
		return "MVSimpleInfo [userId=" + userId + ", mvId=" + mvId
				+ ", mvName=" + mvName + ", playCount=" + playCount
				+ ", picurl=" + picurl + "]";
	}
	
	
}
