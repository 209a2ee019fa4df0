/*
 * Names a single comment to delete by its id. It is sent under module 0x3000, which is the same
 * module number that the music requests write in decimal as 12288.
 */
package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 删除歌评请求: code 0x17, answered by DelMvCommentResp (0x18).
 */
@TlvMsg(moduleId = 0x3000, msgCode = 0x17)
public class DelMvCommentReq extends TlvReqSignal {

    /**
     * Marked UINT32, and ids above 2147483647 still fit because the field is a Long.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long commentId;

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    @Override
    public String toString() {
        return "DelMvCommentReq{commentId=" + commentId +
                '}';
    }
}
