/*
 * Reply to a dynamic comment, sent as TlvMsg code 0x14 in module 0x7000, holding a result flag and
 * the dynamicId the comment belongs to.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 动态评论回复
 * 
 * 
 */
@TlvMsg(msgCode = 0x14, moduleId = 0x7000)
public class DynamicCommentResp extends TlvSignal {
	/**
	 * result is a boxed Byte, so a reply that never calls setResult reads null rather than 0.
	 */
	@TlvSignalField(tag = 0x01, unsigned = Unsigned.UINT32)
	private Byte result;// 结果返回 0 表示失败 1表示成功
	@TlvSignalField(tag = 0x02)
	private Long dynamicId;// 动态ID

	public Long getDynamicId() {
		return dynamicId;
	}

	public Byte getResult() {
		return result;
	}

	public void setDynamicId(Long pDynamicId) {
		dynamicId = pDynamicId;
	}

	public void setResult(Byte pResult) {
		result = pResult;
	}

	@Override
	public String toString() {
		return "DynamicCommentResp{" + "result=" + result + ", dynamicId=" + dynamicId + '}';
	}
}
