/*
 * Combines one user's profile fields at tags 1 to 7 with a nested MVSimpleInfo at tag 8 and a list
 * of AudioSimpleInfo at tag 9. Getters and setters pass values and references straight through,
 * with no copying or checks. The nested object and the list are therefore shared with whoever set
 * or reads them.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.util.List;

/**
 * 排行首页数据
 */
@TlvVoMsg
public class RankingHomeData extends TlvSignal {

	/**
	 * This is the only field in the class marked Unsigned.UINT32. Holding it in a Long keeps
	 * values above 2147483647, up to 4294967295, positive, which an int could not do.
	 */
	@TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
	private Long userId;// 用户id
	@TlvSignalField(tag = 2)
	private String nickname;// 昵称
	@TlvSignalField(tag = 3)
	private String headurl;// 头像url
	@TlvSignalField(tag = 4)
	private Byte isattestation;// 是否认证用户
	@TlvSignalField(tag = 5)
	private String tag;// 会员签名
	@TlvSignalField(tag = 6)
	private String description;// 会员描述
	@TlvSignalField(tag = 7)
	private Byte isconcern;// 是否已关注
	@TlvSignalField(tag = 8)
	private MVSimpleInfo mvSimpleInfo;
	@TlvSignalField(tag = 9)
	private List<AudioSimpleInfo> audioSimpleInfos;


	public List<AudioSimpleInfo> getAudioSimpleInfos() {
		return audioSimpleInfos;
	}

	public String getDescription() {
		return description;
	}

	public String getHeadurl() {
		return headurl;
	}

	/**
	 * The accessors spell this isAttestation while the field is isattestation, so a search for one
	 * spelling misses the other.
	 */
	public Byte getIsAttestation() {
		return isattestation;
	}

	public Byte getIsconcern() {
		return isconcern;
	}

	public MVSimpleInfo getMvSimpleInfo() {
		return mvSimpleInfo;
	}

	public String getNickname() {
		return nickname;
	}

	public String getTag() {
		return tag;
	}

	public Long getUserId() {
		return userId;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through
	 * getAudioSimpleInfos. Null is accepted and is returned as it is.
	 */
	public void setAudioSimpleInfos(List<AudioSimpleInfo> audioSimpleInfos) {
		this.audioSimpleInfos = audioSimpleInfos;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}

	public void setIsAttestation(Byte isattestation) {
		this.isattestation = isattestation;
	}

	public void setIsconcern(Byte isconcern) {
		this.isconcern = isconcern;
	}

	public void setMvSimpleInfo(MVSimpleInfo mvSimpleInfo) {
		this.mvSimpleInfo = mvSimpleInfo;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "RankingHomeData [userId=" + userId + ", nickname=" + nickname + ", headurl=" + headurl
				+ ", isattestation=" + isattestation + ", tag=" + tag + ", description=" + description + ", isconcern="
				+ isconcern + ", mvSimpleInfo=" + mvSimpleInfo + ", audioSimpleInfos=" + audioSimpleInfos + "]";
	}


}
