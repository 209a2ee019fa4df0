/*
 * Holds a search request: a keyword, a last play count, a last time, a page size, a file type, a
 * sort type and an unsigned user id, bound to tags 1 to 7 by @TlvSignalField. @TlvMsg places it at
 * module 0x3000, code 0x21, and MvSearchResp uses 0x22. The class only stores these values and
 * prints them.
 */
package com.prinodor.changke.network.protocol.search;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvMsg(moduleId = 0x3000, msgCode = 0x21)
public class MvSearchReq extends TlvReqSignal {
    @TlvSignalField(tag = 1)
    private String keyword;
    @TlvSignalField(tag = 2)
    private Integer lastPlayCount;
    @TlvSignalField(tag = 3)
    private Long lastTime;
    @TlvSignalField(tag = 4)
    private Integer pageSize;
    /**
     * fileType and sortType start at 0x01, so a request built with the no-argument constructor
     * carries those values unless a setter replaces them. Passing null to either setter clears the
     * default as well.
     */
    @TlvSignalField(tag = 5)
    private Byte fileType = 0x01;
    @TlvSignalField(tag = 6)
    private Byte sortType = 0x01;
    /**
     * UINT32 marks userId as an unsigned 32-bit value. A Long is used because ids above
     * 2147483647, up to 4294967295, do not fit in a signed int.
     */
    @TlvSignalField(tag = 7, unsigned = Unsigned.UINT32)
    private Long userId;


    public MvSearchReq() {
    }

    public Byte getFileType() {
        return fileType;
    }

    public String getKeyword() {
        return keyword;
    }

    public Integer getLastPlayCount() {
        return lastPlayCount;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Byte getSortType() {
        return sortType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setFileType(Byte fileType) {
        this.fileType = fileType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLastPlayCount(Integer lastPlayCount) {
        this.lastPlayCount = lastPlayCount;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortType(Byte sortType) {
        this.sortType = sortType;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "MvSearchReq{" +
                "keyword='" + keyword + '\'' +
                ", lastPlayCount=" + lastPlayCount +
                ", lastTime=" + lastTime +
                ", pageSize=" + pageSize +
                ", fileType=" + fileType +
                ", sortType=" + sortType +
                ", userId=" + userId +
                '}';
    }
}
