/*
 * Response for module 0x8000, code 8, the code after RelationReq's 7. It returns a result byte and
 * a message, and, for both directions between two users, each id with an int state. Under tags 1
 * to 6, userId pairs with state and byUserId pairs with concern.
 */
package com.prinodor.changke.network.protocol.concern;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

@TlvMsg(moduleId = 0x8000, msgCode = 8)
public class RelationResp extends TlvSignal {

	/**
	 * 操作结果
	 */
	@TlvSignalField(tag = 1)
	private byte result;

	/**
	 * 成功或失败提示
	 */
	@TlvSignalField(tag = 2)
	private String msg;

	/**
	 * 被查询用户ID
	 */
	@TlvSignalField(tag = 3)
	private Long userId;

	/**
	 * 被关联用户 在userId关注列表中的状态
	 */
	@TlvSignalField(tag = 4)
	private int state;

	/**
	 * 查询的用户
	 */
	@TlvSignalField(tag = 5)
	private Long byUserId;

	/**
	 * byUserId 在userId 关注列表中的状态
	 */
	@TlvSignalField(tag = 6)
	private int concern;

	public Long getByUserId() {
		return byUserId;
	}

	public int getConcern() {
		return concern;
	}

	public String getMsg() {
		return msg;
	}

	public byte getResult() {
		return result;
	}

	public int getState() {
		return state;
	}

	public Long getUserId() {
		return userId;
	}

	public void setByUserId(Long byUserId) {
		this.byUserId = byUserId;
	}

	public void setConcern(int concern) {
		this.concern = concern;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(byte result) {
		this.result = result;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// Wraps msg in single quotes, so a null msg prints as 'null'; all other values print
		// unquoted.
		return "RelationResp{" +
				"result=" + result +
				", msg='" + msg + '\'' +
				", userId=" + userId +
				", state=" + state +
				", byUserId=" + byUserId +
				", concern=" + concern +
				'}';
	}
}
