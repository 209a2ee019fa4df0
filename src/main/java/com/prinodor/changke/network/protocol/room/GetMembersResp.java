package com.prinodor.changke.network.protocol.room;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.util.List;

/**
 * Reply class in module 24576 with code 36. The error code and message use tags 208 and 209, as
 * the other responses here do.
 */
@TlvMsg(moduleId = 24576, msgCode = 36)
public class GetMembersResp extends TlvSignal {

	@TlvSignalField(tag = 3)
	private List<MemberInfo> memberList;
	/**
	 * UINT32 values run up to 4294967295, above Integer.MAX_VALUE (2147483647), so they are held
	 * in a Long.
	 */
	@TlvSignalField(tag = 208, unsigned =Unsigned.UINT32 )
	private Long result;  //错误码
	@TlvSignalField(tag = 209)
	private String msg;   //错误信息

	/**
	 * @return the memberList
	 */
	public List<MemberInfo> getMemberList() {
		// Returns the stored list itself, so a caller's changes show up in this object.
		return memberList;
	}

	/**
	 * @return the result
	 */
	public Long getResult() {
		return result;
	}

	/**
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * @param memberList the memberList to set
	 */
	public void setMemberList(List<MemberInfo> memberList) {
		this.memberList = memberList;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(Long result) {
		this.result = result;
	}

	/**
	 * @param msg the msg to set
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "GetMembersResp{" +
				"result=" + result +
				", msg='" + msg + '\'' +
				", memberList=" + memberList +
				'}';
	}
}
