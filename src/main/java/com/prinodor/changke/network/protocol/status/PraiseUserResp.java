/*
 * Reply that lists the users who liked the caller's items (code 0x22, module 0x7000). It carries a
 * status count, a message, the number of likers, the PraiseUserInfo list, and an actionType
 * telling whether the likes were on a post or on a comment.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.protocol.model.PraiseUserInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

import java.util.List;

/**
 * 查看赞过我的人
 * 
 * 
 */
@TlvMsg(msgCode = 0x22, moduleId = 0x7000)
public class PraiseUserResp extends TlvSignal {
	/**
	 * result is a boxed Long and may be null. size and actionType are primitive ints that start at
	 * 0, which for actionType is the plain-like value.
	 */
	@TlvSignalField(tag = 0x01)
	private Long result; // 返回的条数，0表示没有查询到数据 -1：ERROR_ENCRYP_CIPHER加密密钥无效

	@TlvSignalField(tag = 0x02)
	private String massage; // 需要显示的信息
	@TlvSignalField(tag = 0x03)
	private int size; // 点赞的人数
	@TlvSignalField(tag = 0x04)
	private List<PraiseUserInfo> praiseList;// 点赞用户的信息
	@TlvSignalField(tag = 0x05)
	private int actionType;// 点赞类型，0表示点赞命令，1表示评论的点赞命令

	public int getActionType() {
		return actionType;
	}

	public String getMassage() {
		return massage;
	}

	public List<PraiseUserInfo> getPraiseList() {
		return praiseList;
	}

	public Long getResult() {
		return result;
	}

	public int getSize() {
		return size;
	}

	public void setActionType(int pActionType) {
		actionType = pActionType;
	}

	public void setMassage(String pMassage) {
		massage = pMassage;
	}

	public void setPraiseList(List<PraiseUserInfo> pPraiseList) {
		praiseList = pPraiseList;
	}

	public void setResult(Long pResult) {
		result = pResult;
	}

	public void setSize(int pSize) {
		size = pSize;
	}

	@Override
	public String toString() {
		// actionType is not part of this string, so two replies that differ only in actionType log
		// the same text.
		return "PraiseUserResp [result=" + result + ", massage=" + massage
				+ ", size=" + size + ", praiseList=" + praiseList + "]";
	}
}
