/*
 * Response to an MV play request, bound to module 0x3000 and code 0xc, holding a Byte result at
 * tag 0x1 and a description at tag 0x2.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * mv播放返回
 */
@TlvMsg(moduleId = 0x3000, msgCode = 0xc)
public class MvPlayResp extends TlvSignal {
	/**
	 * 结果说明
	 */
	@TlvSignalField(tag = 0x2)
	private String msg;
	/**
	 * 结果
	 */
	@TlvSignalField(tag = 0x1)
	private Byte result;

	public String getMsg() {
		return msg;
	}

	public Byte getResult() {
		return result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(Byte result) {
		this.result = result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Only result is written into the text; msg is left out of the logged form.
		builder.append("UpMvLikeResp [result=").append(result).append("]");
		return builder.toString();
	}
}
