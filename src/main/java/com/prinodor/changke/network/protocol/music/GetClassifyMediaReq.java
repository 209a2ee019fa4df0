/*
 * Request for category media lists, sent under module 12288 and code 13. Callers fill its five
 * fields through the setters, and each field is written as a TLV element with tags 1 to 5.
 */
package com.prinodor.changke.network.protocol.music;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 分类歌单列表查询: code 13, answered by GetClassifyMediaResp (14). id and type come from the TypeInfo of the category.
 */
@TlvMsg(moduleId = 12288, msgCode = 13)
public class GetClassifyMediaReq extends TlvReqSignal {

    /**
     * Carried as unsigned 32-bit, hence a Long rather than an Integer.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long userId;

    /**
     * Tags 2 to 5 carry no unsigned setting, unlike tag 1.
     */
    @TlvSignalField(tag = 2)
    private Integer id;

    @TlvSignalField(tag = 3)
    private Byte type;

    /**
     * page and pageSize are passed through as the caller sets them; nothing here checks their
     * range.
     */
    @TlvSignalField(tag = 4)
    private Integer page;

    @TlvSignalField(tag = 5)
    private Integer pageSize;

    public Integer getId() {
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

    public void setId(Integer id) {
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
        return "GetClassifyMediaReq{userId=" + userId +
                ", id=" + id +
                ", type=" + type +
                ", page=" + page +
                ", pageSize=" + pageSize +
                '}';
    }
}
