/*
 * Holds one musician entry of a ranking as a @TlvVoMsg value object. Each field is bound to a
 * fixed numeric tag through @TlvSignalField, and the class adds only accessors and a toString on
 * top of TlvSignal.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvVoMsg
public class RankingMusicianData extends TlvSignal {
	/**
	 * Marked UINT32, so the id can run up to 4294967295, above Integer.MAX_VALUE of 2147483647; a
	 * Long is needed to hold the upper half of that range without it going negative.
	 */
	@TlvSignalField(tag=1, unsigned = Unsigned.UINT32)
	private Long userid;
	@TlvSignalField(tag=2)
	private String nickname;
	/**
	 * The three Byte fields at tags 3, 6 and 8 are boxed, so each stays null until a value is
	 * assigned; callers must check for null before unboxing them.
	 */
	@TlvSignalField(tag=3)
	private Byte isattestation;
	@TlvSignalField(tag=4)
	private Integer fanscount;
	@TlvSignalField(tag=5)
	private String resourceurl;
	@TlvSignalField(tag=6)
	private Byte isrecommend;
	@TlvSignalField(tag=7)
	private String description;
	@TlvSignalField(tag=8)
	private Byte isconcern;
	@TlvSignalField(tag=9)
	private String tag;
	public String getDescription() {
		return description;
	}
	public Integer getFanscount() {
		return fanscount;
	}
	public Byte getIsattestation() {
		return isattestation;
	}
	public Byte getIsconcern() {
		return isconcern;
	}
	public Byte getIsrecommend() {
		return isrecommend;
	}
	public String getNickname() {
		return nickname;
	}
	public String getResourceurl() {
		return resourceurl;
	}
	public String getTag() {
		return tag;
	}
	public Long getUserid() {
		return userid;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setFanscount(Integer fanscount) {
		this.fanscount = fanscount;
	}
	public void setIsattestation(Byte isattestation) {
		this.isattestation = isattestation;
	}
	public void setIsconcern(Byte isconcern) {
		this.isconcern = isconcern;
	}
	public void setIsrecommend(Byte isrecommend) {
		this.isrecommend = isrecommend;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setResourceurl(String resourceurl) {
		this.resourceurl = resourceurl;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setUserid(Long userid) {
		this.userid = userid;
	}
	@Override
	public String toString() {
		// Null fields print as the word null, since string concatenation turns a null reference
		// into that text.
		return "RankingMusicianData [userid=" + userid + ", nickname="
				+ nickname + ", isattestation=" + isattestation + ", fanscount="
				+ fanscount + ", resourceurl=" + resourceurl + ", isrecommend="
				+ isrecommend + ", description=" + description + ", isconcern="
				+ isconcern + ", tag=" + tag + "]";
	}
	
	
}
