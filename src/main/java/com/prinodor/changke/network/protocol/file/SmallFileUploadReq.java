/*
 * Plain holder for an upload's file extension, byte size and raw content; unlike the protocol
 * classes beside it, it carries no Tlv annotations.
 */
package com.prinodor.changke.network.protocol.file;

import java.util.Arrays;

public class SmallFileUploadReq {
	
	private String extName;
	/**
	 * Set on its own, and nothing keeps it equal to content.length.
	 */
	private long size;
	private byte[] content;
	public byte[] getContent() {
		return content;
	}
	public String getExtName() {
		return extName;
	}
	public long getSize() {
		return size;
	}
	public void setContent(byte[] content) {
		this.content = content;
	}
	public void setExtName(String extName) {
		this.extName = extName;
	}
	public void setSize(long size) {
		this.size = size;
	}
	
	@Override
	public String toString() {
		// Arrays.toString prints every byte, so large content gives a very long string; null
		// content prints as null.
		return "SmallFileUploadReq [extName=" + extName + ", size=" + size + ", content=" + Arrays.toString(content) + "]";
	}
}
