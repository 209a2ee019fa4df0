/*
 * Reply to a like request (code 0x16, module 0x7000), echoing the dynamicId and the isLike value
 * next to a result flag.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 动态点赞回复
 * 
 * 
 */
@TlvMsg(msgCode = 0x16, moduleId = 0x7000)
public class DynamicLiveResp extends TlvSignal {
	/**
	 * result is a boxed Byte and reads null until setResult runs, while isLike below is a
	 * primitive int that starts at 0.
	 */
	@TlvSignalField(tag = 0x01, unsigned = Unsigned.UINT32)
	private Byte result;// 结果 0 表示失败 1表示成功
	@TlvSignalField(tag = 0x02)
	private Long dynamicId;// 动态ID
	@TlvSignalField(tag = 0x03)
	private int isLike;// 0点赞1取消

	public Long getDynamicId() {
		return dynamicId;
	}

	public int getIsLike() {
		return isLike;
	}

	public Byte getResult() {
		return result;
	}

	public void setDynamicId(Long pDynamicId) {
		dynamicId = pDynamicId;
	}

	public void setIsLike(int pIsLike) {
		isLike = pIsLike;
	}

	public void setResult(Byte pResult) {
		result = pResult;
	}

	@Override
	public String toString() {
		return "DynamicLiveResp{" + "result=" + result + ", dynamicId=" + dynamicId + ", isLike=" + isLike + '}';
	}
}
