/*
 * Describes a request with module 12288 and code 115 that carries paging, filter and user fields,
 * each bound to a TlvSignalField tag from 1 to 12. Callers fill it through the setters, and every
 * field is a boxed type that stays null until set. Fields are declared out of tag order, so the
 * tag number in each annotation identifies a value, not its position in the class.
 */
package com.prinodor.changke.network.protocol.music;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

@TlvMsg(moduleId = 12288, msgCode = 115)
public class GetPlayListReq extends TlvReqSignal {

    /**
     * fileType is declared first but uses tag 4, and tags 1 to 3 follow it, so keep each
     * annotation's tag intact when moving fields around.
     */
    @TlvSignalField(tag = 4)
    private Byte fileType;
    @TlvSignalField(tag = 1)
    private Integer type;
    @TlvSignalField(tag = 2)
    private Long lastTime;
    @TlvSignalField(tag = 3)
    private Integer pageSize;
    /**
     * Fields marked UINT32 are held in Long because an unsigned 32-bit value reaches 4294967295,
     * beyond Integer's maximum of 2147483647. The same applies to mvId and targetUserId.
     */
    @TlvSignalField(tag = 5, unsigned= Unsigned.UINT32)
    private Long userId;
    @TlvSignalField(tag = 6, unsigned= Unsigned.UINT32)
    private Long mvId;
    @TlvSignalField(tag = 7)
    private String mvStyle;
    @TlvSignalField(tag = 8)
    private String keyword;
    @TlvSignalField(tag = 9)
    private Integer lastPlayCount;
    /**
     * sortType is a Byte, so it must fit in -128 to 127.
     */
    @TlvSignalField(tag = 10)
    private Byte sortType;
    /**
     * page is a Short and can hold at most 32767, while pageSize is an Integer.
     */
    @TlvSignalField(tag = 11)
    private Short page;
    @TlvSignalField(tag = 12, unsigned= Unsigned.UINT32)
    private Long targetUserId;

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

    public Long getMvId() {
        return mvId;
    }

    public String getMvStyle() {
        return mvStyle;
    }

    public Short getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Byte getSortType() {
        return sortType;
    }

    public Long getTargetUserId() {
        return targetUserId;
    }

    public Integer getType() {
        return type;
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

    public void setMvId(Long mvId) {
        this.mvId = mvId;
    }

    public void setMvStyle(String mvStyle) {
        this.mvStyle = mvStyle;
    }

    public void setPage(Short page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortType(Byte sortType) {
        this.sortType = sortType;
    }

    public void setTargetUserId(Long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, not tag order. String fields are wrapped in single
        // quotes, and a null string prints as null inside them.
        return "GetPlayListReq{" +
                "fileType=" + fileType +
                ", type=" + type +
                ", lastTime=" + lastTime +
                ", pageSize=" + pageSize +
                ", userId=" + userId +
                ", mvId=" + mvId +
                ", mvStyle='" + mvStyle + '\'' +
                ", keyword='" + keyword + '\'' +
                ", lastPlayCount=" + lastPlayCount +
                ", sortType=" + sortType +
                ", page=" + page +
                ", targetUserId=" + targetUserId +
                '}';
    }
}
