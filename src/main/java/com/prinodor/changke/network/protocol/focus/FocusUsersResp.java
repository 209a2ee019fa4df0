/*
 * Response for module 0x8000, code 4, the code after FocusUsersReq's 3, returning a result, a list
 * of UserConcernInfo and a message under tags 1 to 3.
 */
package com.prinodor.changke.network.protocol.focus;

import com.prinodor.changke.network.protocol.model.UserConcernInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.util.List;

@TlvMsg(moduleId = 0x8000, msgCode = 4)
public class FocusUsersResp extends TlvSignal {

	/**
	 * Marked UINT32 and held in a Long, so the full unsigned range 0 to 4294967295 fits.
	 */
	@TlvSignalField(tag = 1 ,unsigned=Unsigned.UINT32)
	private Long result;//返回结果
	
	/**
	 * Stays null until set; getUserinfo returns this same list reference, so changes made by a
	 * caller show up in this message.
	 */
	@TlvSignalField(tag = 2 )
	private List<UserConcernInfo> userinfo; //用户列表
	
	@TlvSignalField(tag = 3 )
	private String msg;

	public String getMsg() {
		return msg;
	}

	public Long getResult() {
		return result;
	}

	public List<UserConcernInfo> getUserinfo() {
		return userinfo;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(Long result) {
		this.result = result;
	}

	public void setUserinfo(List<UserConcernInfo> userinfo) {
		this.userinfo = userinfo;
	}

	@Override
	public String toString() {
		// Wraps msg in single quotes, so a null msg prints as 'null'.
		return "FocusUsersResp{" +
				"result=" + result +
				", userinfo=" + userinfo +
				", msg='" + msg + '\'' +
				'}';
	}
}
