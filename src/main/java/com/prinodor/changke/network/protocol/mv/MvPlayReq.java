package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * mv播放请求
 */
@TlvMsg(moduleId = 0x3000, msgCode = 0xb)
public class MvPlayReq extends TlvReqSignal {
	/**
	 * 文件类型
	 */
	@TlvSignalField(tag = 0x3)
	private Byte fileType;
	/**
	 * 资源id
	 */
	@TlvSignalField(tag = 0x4, unsigned = Unsigned.UINT32)
	private Long id;
	/**
	 * MV文件ID
	 */
	@TlvSignalField(tag = 0x1, unsigned = Unsigned.UINT32)
	private Long mvId;
	/**
	 * 用户ID
	 */
	@TlvSignalField(tag = 0x2, unsigned = Unsigned.UINT32)
	private Long userId;

	/**
	 * @return the fileType
	 */
	public Byte getFileType() {
		// Fields are declared in tag order 0x3, 0x4, 0x1, 0x2, and each is matched by its tag.
		// fileType carries no unsigned setting.
		return fileType;
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		// id (tag 0x4) is the resource id and is separate from mvId (tag 0x1). Both are UINT32 in
		// a Long, like userId.
		return id;
	}

	/**
	 * @return the mvId
	 */
	public Long getMvId() {
		return mvId;
	}

	/**
	 * @return the userId
	 */
	public Long getUserId() {
		return userId;
	}

	/**
	 * @param fileType
	 *            the fileType to set
	 */
	public void setFileType(Byte fileType) {
		this.fileType = fileType;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @param mvId
	 *            the mvId to set
	 */
	public void setMvId(Long mvId) {
		this.mvId = mvId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(Long userId) {
		this.userId = userId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// id prints last although it is declared second.
		return "MvPlayReq{" +
				"fileType=" + fileType +
				", mvId=" + mvId +
				", userId=" + userId +
				", id=" + id +
				'}';
	}
}
