/*
 * Carries a paged song-list query as tagged TLV fields, with an optional search keyword. A caller
 * fills the fields through the setters before sending. No field is checked or given a default
 * here, so any field left unset stays null.
 */
package com.prinodor.changke.network.protocol.music;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 歌单列表查询: code 129, answered by GetSongListResp (130). type 2 with a keyword searches.
 */
@TlvMsg(moduleId = 12288, msgCode = 129)
public class GetSongListReq extends TlvReqSignal {

    /**
     * Tags 1 to 4 here number the fields in a different order from GetSongListDetailReq, where
     * page is tag 4, because tags are counted per message.
     */
    @TlvSignalField(tag = 1)
    private Integer page;

    @TlvSignalField(tag = 2)
    private Integer pageSize;

    @TlvSignalField(tag = 3)
    private Byte type;

    /**
     * keyword is sent as plain text, with no trimming or length check here.
     */
    @TlvSignalField(tag = 4)
    private String keyword;

    public String getKeyword() {
        return keyword;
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

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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

    @Override
    public String toString() {
        // keyword is wrapped in single quotes, so leading or trailing spaces stay visible in logs.
        return "GetSongListReq{page=" + page +
                ", pageSize=" + pageSize +
                ", type=" + type +
                ", keyword='" + keyword + '\'' +
                '}';
    }
}
