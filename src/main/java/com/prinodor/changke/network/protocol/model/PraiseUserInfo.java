/*
 * Holds one user entry as six tagged fields, with tags 1 to 6 in declaration order, each with a
 * plain getter and setter and no checks.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

@TlvVoMsg
public class PraiseUserInfo extends TlvSignal {
	@TlvSignalField(tag = 1)
	private Long userId;
	@TlvSignalField(tag = 2)
	private String name;// 昵称
	@TlvSignalField(tag = 3)
	private String icon;// 图像
	@TlvSignalField(tag = 4)
	private String descrip;// 头衔
	@TlvSignalField(tag = 5)
	private String createTime;// 点赞时间
	/**
	 * authentic is a boxed Integer, so it reads null until it is set, and unboxing it to int in
	 * that state throws a NullPointerException.
	 */
	@TlvSignalField(tag = 6)
	private Integer authentic;

	public Integer getAuthentic() {
		return authentic;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDescrip() {
		return descrip;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public Long getUserId() {
		return userId;
	}

	public void setAuthentic(Integer authentic) {
		this.authentic = authentic;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDescrip(String descrip) {
		this.descrip = descrip;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}


	/**
	 * Leaves out authentic, so two instances that differ only in that field print the same text.
	 */
	@Override
	public String toString() {
		return "PraiseUserInfo [ userId=" + userId + ", name=" + name + ", icon=" + icon + ", descrip=" + descrip
				+ ", createTime=" + createTime + "]";
	}

}
