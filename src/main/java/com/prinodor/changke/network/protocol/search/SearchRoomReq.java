/*
 * Carries a room search: a keyword, the searching user's id, a page number and size, and a sort
 * type byte, under tags 1 to 5. Only userId is marked UINT32. page, pageSize and sortType are
 * signed boxed values that stay null until set.
 */
package com.prinodor.changke.network.protocol.search;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * Module 0x3000, code 0x33; SearchRoomResp answers with 0x34.
 */
@TlvMsg(moduleId = 0x3000, msgCode = 0x33)
public class SearchRoomReq extends TlvReqSignal {

    /**
     * The keyword is tag 1 here, while GetSongListReq puts its keyword at tag 4, because tags are
     * numbered per message.
     */
    @TlvSignalField(tag = 1)
    private String keyword;

    /**
     * Marked UINT32 and held as a Long, so ids up to 4294967295 fit.
     */
    @TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
    private Long userId;

    @TlvSignalField(tag = 3)
    private Integer page;

    @TlvSignalField(tag = 4)
    private Integer pageSize;

    /**
     * A Byte holds only -128 to 127, so (byte) 200 would be stored as -56; the values sortType may
     * take are not listed here.
     */
    @TlvSignalField(tag = 5)
    private Byte sortType;

    public String getKeyword() {
        return keyword;
    }

    public Integer getPage() {
        return page;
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

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage(Integer page) {
        this.page = page;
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
        // The keyword is quoted so that surrounding spaces stay visible, and the other fields
        // print bare.
        return "SearchRoomReq{keyword='" + keyword + '\'' +
                ", userId=" + userId +
                ", page=" + page +
                ", pageSize=" + pageSize +
                ", sortType=" + sortType +
                '}';
    }
}
