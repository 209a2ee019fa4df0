/*
 * Builds a request with module 12288 and code 135. userId sits on tag 1, and the paging values
 * page and pageSize sit on tags 2 and 3. It extends TlvReqSignal, while the reply classes beside
 * it extend TlvSignal.
 */
package com.prinodor.changke.network.protocol.music;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * @类描述：获取收藏的歌单列表
 */
@TlvMsg(moduleId = 12288, msgCode = 135)
public class GetSongListLikeReq extends TlvReqSignal {

    @TlvSignalField(tag = 2)
    private Integer page;

    @TlvSignalField(tag = 3)
    private Integer pageSize;

    /**
     * userId is marked UINT32 and held in a Long, so ids above 2147483647, up to 4294967295, keep
     * their value.
     */
    @TlvSignalField(tag = 1, unsigned= Unsigned.UINT32)
    private Long userId;//:用户id

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Long getUserId() {
        return userId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // userId prints first, which follows tag order rather than declaration order. Null values
        // appear as null.
        StringBuilder builder = new StringBuilder();
        builder.append("GetSongListLikeReq [userId=");
        builder.append(userId);
        builder.append(", page=");
        builder.append(page);
        builder.append(", pageSize=");
        builder.append(pageSize);
        builder.append("]");
        return builder.toString();
    }
}
