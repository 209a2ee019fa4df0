/*
 * Paged request for a dynamic's comments (code 0x17, module 0x7000), in which commentId serves as
 * a cursor rather than a page index.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;

/**
 * 展示动态评论请求
 * 
 */

@TlvMsg(msgCode = 0x17, moduleId = 0x7000)
public class ShowCommentReq extends TlvReqSignal {

    @TlvSignalField(tag = 0x01)
    private Long dynamicId;// 动态信息ID

    /**
     * For example, the first call sends 0 and a later call sends the ID the field comment points
     * to, not a page number. As a boxed Integer, commentId reads null until setCommentId runs.
     */
    @TlvSignalField(tag = 0x02)
    private Integer commentId;// 评论ID 从0开始请求 后面就从对应id开始

    /**
     * pageSize is a primitive int, so a request built without setPageSize carries 0.
     */
    @TlvSignalField(tag = 0x03)
    private int pageSize;// 每页数量

    public Integer getCommentId() {
        return commentId;
    }

    public Long getDynamicId() {
        return dynamicId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCommentId(Integer pCommentId) {
        commentId = pCommentId;
    }

    public void setDynamicId(Long pDynamicId) {
        dynamicId = pDynamicId;
    }

    public void setPageSize(int pPageSize) {
        pageSize = pPageSize;
    }

    @Override
    public String toString() {
        return "ShowCommentReq{" + "dynamicId=" + dynamicId + ", commentId=" + commentId
                + ", pageSize=" + pageSize + '}';
    }
}
