/*
 * Holds a search request: a keyword, a user id, a last fans count, a last time, a page size and a
 * sort type, each bound to a numbered tag by @TlvSignalField. The class only stores these values
 * and prints them for logs. It extends TlvReqSignal, and @TlvMsg keys it to module 0x3000, code
 * 0x31.
 */
package com.prinodor.changke.network.protocol.search;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * MusicianSearchResp in this package uses code 0x32 under the same module id, one above this
 * request.
 */
@TlvMsg(moduleId = 0x3000, msgCode = 0x31)
public class MusicianSearchReq extends TlvReqSignal {
    @TlvSignalField(tag = 1)
    private String keyword;
    /**
     * This userId declares no unsigned attribute, whereas MvSearchReq marks its userId as UINT32.
     */
    @TlvSignalField(tag = 2)
    private Long userId;
    @TlvSignalField(tag = 3)
    private Integer lastFansCount;
    @TlvSignalField(tag = 4)
    private Long lastTime;
    @TlvSignalField(tag = 5)
    private Integer pageSize;
    /**
     * All fields are boxed types, so each reads null until a setter fills it; sortType has no
     * default here, unlike the 0x01 in MvSearchReq.
     */
    @TlvSignalField(tag = 6)
    private Byte sortType;

    public MusicianSearchReq() {
    }

    public String getKeyword() {
        return keyword;
    }

    public Integer getLastFansCount() {
        return lastFansCount;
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

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLastFansCount(Integer lastFansCount) {
        this.lastFansCount = lastFansCount;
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
        return "MusicianSearchReq{" +
                "keyword='" + keyword + '\'' +
                ", userId=" + userId +
                ", lastFansCount=" + lastFansCount +
                ", lastTime=" + lastTime +
                ", pageSize=" + pageSize +
                ", sortType=" + sortType +
                '}';
    }
}
