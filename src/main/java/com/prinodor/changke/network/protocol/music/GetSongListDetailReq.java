/*
 * Holds the fields of a song-list detail request for the TLV layer, which finds the message
 * through its TlvMsg module and code and each field through its TlvSignalField tag. The class only
 * stores and returns values and makes no checks, so which fields the server reads depends on the
 * type that was set.
 */
package com.prinodor.changke.network.protocol.music;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 歌单详情查询: code 131, answered by GetSongListDetailResp (132). type 2 pages the hot lists instead of one list by id.
 */
@TlvMsg(moduleId = 12288, msgCode = 131)
public class GetSongListDetailReq extends TlvReqSignal {

    /**
     * Marked UINT32, so the value travels as an unsigned 32-bit number; a Long covers the whole
     * range 0 to 4294967295, which an Integer could not.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long userId;

    /**
     * Unlike userId, id has no unsigned marking, so it goes through the default conversion for a
     * Long.
     */
    @TlvSignalField(tag = 2)
    private Long id;

    /**
     * A boxed Byte, so an unset type stays null rather than 0.
     */
    @TlvSignalField(tag = 3)
    private Byte type;

    /**
     * page and pageSize are boxed Integers that stay null until their setters are called.
     */
    @TlvSignalField(tag = 4)
    private Integer page;

    @TlvSignalField(tag = 5)
    private Integer pageSize;

    public Long getId() {
        return id;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Byte getType() {
        return type;
    }

    public Long getUserId() {
        return userId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // String concatenation prints any unset field as the text null, for example userId=null.
        return "GetSongListDetailReq{userId=" + userId +
                ", id=" + id +
                ", type=" + type +
                ", page=" + page +
                ", pageSize=" + pageSize +
                '}';
    }
}
