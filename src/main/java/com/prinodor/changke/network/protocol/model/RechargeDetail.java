/*
 * Carries one recharge record as a @TlvVoMsg value object, with each field bound to a numeric tag
 * from 1 to 7 through @TlvSignalField and exposed by plain getters and setters.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;

@TlvVoMsg
public class RechargeDetail extends TlvSignal {
	@TlvSignalField(tag = 1)
	private Long userId;
	@TlvSignalField(tag = 2)
	private Integer type;
	@TlvSignalField(tag = 3)
	private String typeName;
	@TlvSignalField(tag = 4)
	private Integer amount;
	@TlvSignalField(tag = 5)
	private String transactionId;
	/**
	 * payStatus is a String here, whereas RoomInfo keeps its payStatus as a Byte, so the two
	 * cannot be swapped without converting.
	 */
	@TlvSignalField(tag = 6)
	private String payStatus;
	@TlvSignalField(tag = 7)
	private Long createTime;
	public Integer getAmount() {
		return amount;
	}
	public Long getCreateTime() {
		return createTime;
	}
	public String getPayStatus() {
		return payStatus;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public Integer getType() {
		return type;
	}
	
	public String getTypeName() {
		return typeName;
	}

	public Long getUserId() {
		return userId;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// StringBuilder.append(Object) writes null as the text null, so the method does not fail
		// when fields are unset.
		StringBuilder builder = new StringBuilder();
		builder.append("RechargeDetail [userId=");
		builder.append(userId);
		builder.append(", type=");
		builder.append(type);
		builder.append(", typeName=");
		builder.append(typeName);
		builder.append(", amount=");
		builder.append(amount);
		builder.append(", transactionId=");
		builder.append(transactionId);
		builder.append(", payStatus=");
		builder.append(payStatus);
		builder.append(", createTime=");
		builder.append(createTime);
		builder.append("]");
		return builder.toString();
	}
	
	
}
