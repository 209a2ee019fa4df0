/*
 * Reply with one page of comments for a dynamic (code 0x18, module 0x7000): a result flag, the
 * CommentInfo list and a comment count.
 */
package com.prinodor.changke.network.protocol.status;

import com.prinodor.changke.network.protocol.model.CommentInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.util.List;

/**
 * 展示动态评论回复
 * 
 * 
 */
@TlvMsg(msgCode = 0x18, moduleId = 0x7000)
public class ShowCommentResp extends TlvSignal {
    /**
     * result is a boxed Byte and reads null until setResult runs.
     */
    @TlvSignalField(tag = 0x01, unsigned = Unsigned.UINT32)
    private Byte result;// 结果

    @TlvSignalField(tag = 0x02)
    private List<CommentInfo> comments;// 评论列表

    /**
     * No method in this class reads or writes size, and toString leaves it out; when a list is
     * present, getComments().size() gives the count of returned comments.
     */
    @TlvSignalField(tag = 0x03)
    private int size;// 评论数量

    public List<CommentInfo> getComments() {
        return comments;
    }

    public Byte getResult() {
        return result;
    }

    public void setComments(List<CommentInfo> pComments) {
        comments = pComments;
    }

    public void setResult(Byte pResult) {
        result = pResult;
    }

    @Override
    public String toString() {
        return "ShowCommentResp{" + "result=" + result + ", comments=" + comments + '}';
    }
}
